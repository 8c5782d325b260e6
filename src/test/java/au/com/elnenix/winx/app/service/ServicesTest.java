/*
 * Tests the static game and score helpers: building ten linked word pairs from a generated map,
 * refusing a map that is too small, and parsing and ordering a stored score string.
 */
package au.com.elnenix.winx.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.elnenix.winx.app.Maps;
import au.com.elnenix.winx.app.exception.WinxException;
import au.com.elnenix.winx.app.model.GameData;
import au.com.elnenix.winx.app.model.Score;
import au.com.elnenix.winx.app.model.WordPair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

public class ServicesTest {

    @Test
    public void gameDataHasTenDistinctLinkedPairs() throws Exception {
        GameData data = GameDataService.createGameData(Maps.ring(11), true);
        assertEquals(10, data.pairs.size());
        assertTrue(data.insertAnywhere);
        HashSet<String> questions = new HashSet<>();
        for (WordPair pair : data.pairs) {
            // Each pair shares one word: the last part of the first word equals the first part of
            // the second.
            assertEquals(pair.first.getTuple().getLast(), pair.second.getTuple().getFirst());
            questions.add(pair.first.getTuple().getFirst());
        }
        // Ten distinct first words show that no question word repeats.
        assertEquals(10, questions.size());
    }

    @Test(expected = WinxException.class)
    public void fewerThanTenWordsThrow() throws Exception {
        // Nine words are too few to make ten pairs.
        GameDataService.createGameData(Maps.ring(9), false);
    }

    @Test
    public void scoresParseAndSortBestFirst() {
        assertTrue(ScoreService.parseScores(null).isEmpty());
        // Each entry is points@time@bonus followed by %, and the parsed list keeps the string's
        // order.
        ArrayList<Score> scores = ScoreService.parseScores("10@300@5%10@200@5%5@100@10%20@400@1%");
        assertEquals(4, scores.size());
        assertEquals(10, scores.get(0).points);
        assertEquals(300, scores.get(0).timeMillis);
        assertEquals(5, scores.get(0).bonus);

        Collections.sort(scores);
        // 21 first; of the sums of 15, more points first, then the earlier time.
        assertEquals(400, scores.get(0).timeMillis);
        // 10@200 precedes 10@300 on time, and both precede 5@100 on points despite its earlier
        // time.
        assertEquals(200, scores.get(1).timeMillis);
        assertEquals(300, scores.get(2).timeMillis);
        assertEquals(100, scores.get(3).timeMillis);
    }
}
