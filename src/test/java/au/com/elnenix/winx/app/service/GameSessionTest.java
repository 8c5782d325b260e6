/*
 * Tests GameSession's typing, masking, prefix checks, scoring and end timing without any game
 * flow. The session helper fills the data, current pair, result and input fields directly, and
 * each test then drives pressKey or reads the getters. No state is shared, because every test
 * builds its own session.
 */
package au.com.elnenix.winx.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import au.com.elnenix.winx.app.Maps;
import au.com.elnenix.winx.app.model.GameData;
import au.com.elnenix.winx.app.model.Result;
import au.com.elnenix.winx.app.model.WordPair;

import org.junit.Test;

public class GameSessionTest {

    /** A session at the pair SUN|FLOWER to FLOWER|POT, so the answer is FLOWER. */
    private static GameSession session(boolean holdFocus) throws Exception {
        GameSession session = new GameSession();
        session.data = new GameData();
        // When true, a wrong letter replaces the last typed letter instead of being appended, as
        // the second test shows.
        session.data.insertAnywhere = holdFocus;
        session.current = new WordPair();
        session.current.first = Maps.word(0, "sun", "flower");
        session.current.second = Maps.word(1, "flower", "pot");
        session.data.pairs.add(session.current);
        // Adding the same pair twice gives a two-entry list, so index 1 is the last pair for the
        // timing test.
        session.data.pairs.add(session.current);
        session.result = new Result();
        session.input = "";
        return session;
    }

    @Test
    public void typingBackspaceAndMask() throws Exception {
        GameSession session = session(false);
        assertEquals("FLOWER", session.getAnswer());
        assertFalse(session.pressKey("F"));
        assertFalse(session.pressKey("L"));
        // The mask shows the two typed letters, then one bullet for each of the four letters of
        // FLOWER still to type.
        assertEquals("FL\u2022\u2022\u2022\u2022", session.getMaskedInput());
        // The left arrow acts as backspace, taking FL back to F.
        session.pressKey("\u2190");
        assertEquals("F", session.input);
        // With insertAnywhere false, a wrong letter is appended just like a right one.
        assertFalse(session.pressKey("X"));
        assertEquals("FX", session.input);
        for (String key : new String[] {"O", "W", "E"}) {
            session.pressKey(key);
        }
        // This returns true at the sixth letter even though FXOWER is wrong, so true marks a full
        // word, not a correct one.
        assertTrue(session.pressKey("R"));
        assertEquals(6, session.typedLength());
    }

    @Test
    public void holdFocusReplacesAWrongLastLetter() throws Exception {
        GameSession session = session(true);
        session.pressKey("F");
        session.pressKey("X");
        session.pressKey("Y");
        assertEquals("FY", session.input);
        // L replaces the wrong Y, and FL is then a valid prefix, so O is appended rather than
        // replacing.
        session.pressKey("L");
        assertEquals("FL", session.input);
        session.pressKey("O");
        assertEquals("FLO", session.input);
    }

    @Test
    public void prefixIgnoresCaseAndRejectsEmptyOrLonger() throws Exception {
        GameSession session = session(false);
        assertTrue(session.isValidPrefix("flo"));
        assertFalse(session.isValidPrefix("FLX"));
        assertFalse(session.isValidPrefix(""));
        assertFalse(session.isValidPrefix(null));
        assertFalse(session.isValidPrefix("FLOWERS"));
    }

    @Test
    public void bonusCountsRevealsLeftOnlyWhenCorrect() throws Exception {
        GameSession session = session(false);
        session.revealsLeft = 2;
        assertEquals(0, session.getWordScore());
        session.answerCorrect = true;
        // The score is ten points plus ten per reveal left: 10 + 2 × 10 = 30, and 10 with none
        // left.
        assertEquals(30, session.getWordScore());
        session.revealsLeft = 0;
        assertEquals(10, session.getWordScore());
    }

    @Test
    public void lastPairStampsTheTimeOnce() throws Exception {
        GameSession session = session(false);
        session.startTime = System.currentTimeMillis() - 5000;
        session.index = 0;
        assertFalse(session.isLastPair());
        assertEquals(0, session.result.elapsedMillis);
        session.index = 1;
        assertTrue(session.isLastPair());
        long stamped = session.result.elapsedMillis;
        assertTrue(stamped >= 5000);
        // A zeroed start would give a far larger elapsed time if the time were stamped again, so
        // the unchanged value shows it is set only once.
        session.startTime = 0;
        session.isLastPair();
        assertEquals(stamped, session.result.elapsedMillis);
    }
}
