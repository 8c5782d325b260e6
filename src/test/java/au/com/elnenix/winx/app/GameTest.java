/*
 * Plays WinxActivity through its real buttons and letter grid under Robolectric. The session data
 * comes from an eleven-word ring, so every question's answer and the word after it follow from
 * Maps.WORDS. Each test starts a new activity from SessionService.currentData, types by clicking
 * grid cells, and reads outcomes from labels and from game.session.
 */
package au.com.elnenix.winx.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import au.com.elnenix.winx.app.service.GameDataService;
import au.com.elnenix.winx.app.service.SessionService;
import au.com.elnenix.winx.app.service.SettingsService;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The game, begun behind the word map's check with data handed over as the loading screen hands
 * it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private WinxActivity game;

    @Before
    public void begin() throws Exception {
        // Eleven words make one ring in which word k links to word k+1, wrapping from DUST back to
        // SUN.
        SessionService.currentData = GameDataService.createGameData(Maps.ring(11), true);
        game = Robolectric.setupActivity(WinxActivity.class);
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private void type(String letters) {
        GridView grid = game.findViewById(R.id.gridView);
        for (char c : letters.toCharArray()) {
            // Each letter is found among the grid's items by its text; a letter that is not on the
            // grid gives position -1.
            int position = game.gridAdapter.items.indexOf("" + c);
            grid.performItemClick(null, position, position);
        }
    }

    private String answer() {
        return game.session.getAnswer();
    }

    @Test
    public void playsTenPairsToTheResult() {
        // The question is the first half of the current compound word. In the ring its answer is
        // the next word and the shown result word is the one after, so SUN gives FLOWER and then
        // POT.
        String question = game.session.current.first.getTuple().getFirst();
        int k = Arrays.asList(Maps.WORDS).indexOf(question);
        assertEquals("1 Of 10 ", text(R.id.gameNumberLabel));
        assertEquals(Maps.WORDS[(k + 1) % 11], answer());
        // Replacing the empty string puts a space between every character and at both ends, and
        // trim drops the ends, so SUN becomes S U N.
        assertEquals(question.replace("", " ").trim(), text(R.id.questionWord));
        assertEquals(Maps.WORDS[(k + 2) % 11], text(R.id.resultWord).replace(" ", ""));

        // No submit click follows, because typing the full answer is expected to mark it correct
        // straight away.
        type(answer());
        assertEquals("C O R R E C T !", text(R.id.resultType));
        assertEquals(View.VISIBLE, game.findViewById(R.id.helpLayerLock).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.keyboardLayer).getVisibility());
        assertTrue(game.session.timeBonus > 0);
        // A correct answer scores 30 plus the time bonus.
        assertEquals("" + (30 + game.session.timeBonus), text(R.id.entryScoreLabel));

        for (int pair = 2; pair <= 10; pair++) {
            game.findViewById(R.id.nextButton).performClick();
            assertEquals(pair + " Of 10 ", text(R.id.gameNumberLabel));
            // The guard keeps the first letter wrong even if an answer begins with Q.
            type("Q".equals(answer().substring(0, 1)) ? "Z" : "Q");
            game.findViewById(R.id.localSubmitButton).performClick();
            assertEquals("I N C O R R E C T !", text(R.id.resultType));
        }
        // Nine wrong pairs follow the one correct pair, and the click after the tenth opens
        // ResultActivity with correctCount 1.
        assertEquals("9", text(R.id.wrongCount));
        game.findViewById(R.id.nextButton).performClick();
        Intent result = shadowOf(game).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, SessionService.currentResult.correctCount);
        assertTrue(game.isFinishing());
    }

    @Test
    public void revealFillsALetterAndClearEmpties() {
        game.findViewById(R.id.localHintButton).performClick();
        assertEquals(answer().substring(0, 1), game.session.input);
        // Revealing fills the answer's first letter, the label's count shows 1, and the timer
        // still reads 0.
        assertEquals("Reveal (1)", text(R.id.localHint));
        assertEquals("0", text(R.id.timerText));

        game.findViewById(R.id.localClearButton).performClick();
        assertEquals("", game.session.input);
        assertFalse(game.session.getMaskedInput().matches(".*[A-Z].*"));
    }

    @Test
    public void soundButtonCyclesTheFlags() {
        View toggle = game.findViewById(R.id.localToggleSoundButton);
        // Each row holds the sound and vibration flags after one more click, so the fourth click
        // brings both back to true.
        boolean[][] cycle = {{true, false}, {false, true}, {false, false}, {true, true}};
        for (boolean[] flags : cycle) {
            toggle.performClick();
            assertEquals(flags[0], SettingsService.readFlag("pref_last_game_sound"));
            assertEquals(flags[1], SettingsService.readFlag("pref_last_game_vib"));
        }
    }

    @Test
    public void exitAsksThenQuitsToTheStartScreen() {
        game.findViewById(R.id.exitButton).performClick();
        // The dialog appears through the main looper, so the looper is idled before the dialog is
        // looked up and again after cancelling.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(au.com.elnenix.winx.core.R.id.id_diag_cancel_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(game).getNextStartedActivity());

        game.findViewById(R.id.exitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(au.com.elnenix.winx.core.R.id.id_diag_confirm_btn).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertNull(SessionService.currentData);
        assertNull(game.session);
        assertTrue(game.isFinishing());
    }
}
