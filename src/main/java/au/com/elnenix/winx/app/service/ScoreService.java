package au.com.elnenix.winx.app.service;

import au.com.elnenix.winx.app.model.Score;

import java.util.ArrayList;

/**
 * Utility class which helps with score text parsing.
 */
public class ScoreService {

    /**
     * @param value result value
     * @return an array of score values
     */
    public static ArrayList<Score> parseScores(String value) {
        // Return list
        final ArrayList<Score> scores = new ArrayList<>();

        // Null or empty text gives an empty list.
        if (value != null && value.length() > 0) {
            // Scores are separated by %
            final String[] scoreArray = value.split("\\%");

            // For each score, construct an object and parse the values
            for (int x = 0; x < scoreArray.length; x++) {
                String s = scoreArray[x];
                Score score = null;
                if (s != null) {
                    // Parse by the separator for the fields @
                    final String[] values = s.split("\\@");

                    // Set the score fields
                    score = new Score();
                    // A short or non-numeric entry throws. Points and bonus must fit in an int.
                    score.points = Integer.parseInt(values[0]);
                    score.timeMillis = Long.parseLong(values[1]);
                    score.bonus = Integer.parseInt(values[2]);
                }
                scores.add(score);
            }
        }
        return scores;
    }
}
