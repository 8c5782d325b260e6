/*
 * Tracks one play session: the current word pair, the letters typed so far, the reveals left, and
 * the result being built. pressKey edits input and reports when enough letters are typed.
 * isValidPrefix, getMaskedInput and getWordScore read that input against getAnswer, the last part
 * of the first word's tuple in upper case. isLastPair also records the elapsed time into result
 * the first time the final pair is reached, so startTime must be set before then.
 */
package au.com.elnenix.winx.app.service;

import au.com.elnenix.winx.app.model.GameData;
import au.com.elnenix.winx.app.model.Result;
import au.com.elnenix.winx.app.model.WordPair;

/**
 * Business logic for maintaining and calculating the score and the state of the current session.
 */
public class GameSession {

    public long startTime;
    public long lastTime;
    public int revealsLeft;
    public int timeBonus;
    public Result result;
    public WordPair current;
    public String input;
    public int index;
    public GameData data;
    public boolean answerCorrect;

    public final int typedLength() {
        return isInputEmpty() ? 0 : input.length();
    }

    public final boolean isIncomplete() {
        return typedLength() < getAnswer().length();
    }

    /**
     * A null input does not count as empty here.
     */
    public final boolean isInputEmpty() {
        return input != null && input.isEmpty();
    }

    public final boolean isLastPair() {
        // The elapsed time is written only while it is still zero, so later calls keep the first
        // measurement.
        boolean value = index + 1 == data.pairs.size();
        if (value) {
            if (result.elapsedMillis == 0) {
                result.elapsedMillis = System.currentTimeMillis() - startTime;
            }
        }
        return value;
    }

    public final String getAnswer() {
        return current.first.getTuple().getLast().toUpperCase();
    }

    /**
     * Pads to the answer length with bullets; for example, answer BOOK with input BO gives "BO••".
     */
    public final String getMaskedInput() {
        final String input = this.input;
        final String answer = getAnswer();
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < answer.length(); i++) {
            builder.append(i < typedLength() ? "" + input.charAt(i) : "\u2022");
        }
        return builder.toString();
    }

    public final int getWordScore() {
        // Example: 3 reveals left on a correct answer gives 40; a wrong answer gives 0.
        return answerCorrect ? 10 * revealsLeft + 10 : 0;
    }

    /**
     * Compares ignoring case against the same-length start of the answer: with answer BOOK, "bo"
     * is true, while "BOOKS" and "" are false.
     */
    public final boolean isValidPrefix(String input) {
        boolean result = false;
        if (input != null && !input.isEmpty()) {
            String answer = getAnswer();
            if (input.length() <= answer.length()) {
                result = input.equalsIgnoreCase(answer.substring(0, input.length()));
            }
        }
        return result;
    }

    /**
     * The arrow key deletes the last letter. Any other key is taken while the input is shorter
     * than the answer or is not a valid prefix. In insertAnywhere mode, a wrong last letter that
     * the new key would not fix is replaced instead of extended: answer BOOK, input BOOX, key K
     * gives BOOK. Returns true once the typed length reaches the answer length.
     */
    public final boolean pressKey(final String ch) {
        String current = this.input;
        if (ch.equals("\u2190")) {
            if (!isInputEmpty()) {
                this.input = current.substring(0, current.length() - 1);
            }
        } else if (isIncomplete() || !isValidPrefix(this.input)) {
            if (data.insertAnywhere) {
                if (!isInputEmpty() && !isValidPrefix(this.input) && !isValidPrefix(current + ch)) {
                    // Replace the last wrong letter
                    this.input = current.substring(0, current.length() - 1) + ch;
                } else {
                    this.input = current + ch;
                }
            } else {
                this.input = current + ch;
            }
        }
        return !isIncomplete();
    }
}
