package au.com.elnenix.winx.app.model;

/**
 * Represents the final result of the game.
 */
public class Result {

    public int correctCount;
    public int wrongCount;
    public int bonusCount;
    /**
     * Zero means not yet recorded; GameSession.isLastPair fills it only once.
     */
    public long elapsedMillis;

    public Score score;

    /**
     * Set once ResultActivity has stored the score, so that a later resume stores it no more.
     */
    public boolean scoreStored;

}
