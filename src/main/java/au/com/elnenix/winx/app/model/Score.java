package au.com.elnenix.winx.app.model;

/**
 * Represents a score by errors, hints and time taken.
 */
public class Score implements Comparable<Score> {

    public long timeMillis;
    public long hints;
    public long errors;

    /**
     * A smaller errors+hints sum compares greater. On a tie, fewer hints compares greater, then
     * the longer time. Example: errors 1, hints 2 and errors 3, hints 0 both sum 3, so the one
     * with 0 hints compares greater.
     */
    @Override
    public final int compareTo(Score another) {
        // "compare by error and hint" then "by hint" then "by time" if the previous conditions are equal
        int result = Long.valueOf(another.errors + another.hints).compareTo(errors + hints);
        if (result == 0) {
            result = Long.valueOf(another.hints).compareTo(hints);
            if (result == 0) {
                result =  Long.valueOf(timeMillis).compareTo(another.timeMillis);
            }
        }
        return result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        Score score = (Score) object;

        return errors == score.errors && hints == score.hints && timeMillis == score.timeMillis;
    }

    /**
     * Uses the same three fields as equals, so equal scores hash equally.
     */
    @Override
    public final int hashCode() {
        int result = (int) (timeMillis ^ (timeMillis >>> 32));
        result = 31 * result + (int) (errors ^ (errors >>> 32));
        result = 31 * result + (int) (hints ^ (hints >>> 32));
        return result;
    }

}
