/*
 * Holds a first and a last string. equals and hashCode need both to be non-null, and toString
 * joins them as first then last with a comma.
 */
package au.com.elnenix.winx.core.model;

import java.io.Serializable;

/**
 * Container class to hold a first and a last string
 */
public class WordTuple implements Serializable {

    static final long serialVersionUID = 1L;

    private String first;

    private String last;

    public String getFirst() {
        return first;
    }

    public String getLast() {
        return last;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        WordTuple other = (WordTuple) obj;
        if (!this.first.equals(other.first)) {
            return false;
        }

        if (!this.last.equals(other.last)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The result is 31*first + last. For example, hashes 2 and 5 give 31*2+5 = 67.
        int result = 31 * first.hashCode();
        result = result + last.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return first + "," + last;
    }

}
