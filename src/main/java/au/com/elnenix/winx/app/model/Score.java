package au.com.elnenix.winx.app.model;

/**
 * Represents a score by points, bonus and time taken.
 */
public class Score implements Comparable<Score> {

    public long timeMillis;
    public long points;
    public long bonus;

    /**
     * A smaller bonus+points sum compares greater. On a tie, fewer points compares greater, then
     * the longer time. Example: bonus 1, points 2 and bonus 3, points 0 both sum 3, so the one
     * with 0 points compares greater.
     */
    @Override
    public final int compareTo(Score another) {
        // "compare by bonus and points" then "by points" then "by time" if the previous conditions are equal
        int result = Long.valueOf(another.bonus + another.points).compareTo(bonus + points);
        if (result == 0) {
            result = Long.valueOf(another.points).compareTo(points);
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

        return bonus == score.bonus && points == score.points && timeMillis == score.timeMillis;
    }

    /**
     * Uses the same three fields as equals, so equal scores hash equally.
     */
    @Override
    public final int hashCode() {
        int result = (int) (timeMillis ^ (timeMillis >>> 32));
        result = 31 * result + (int) (bonus ^ (bonus >>> 32));
        result = 31 * result + (int) (points ^ (points >>> 32));
        return result;
    }

}
