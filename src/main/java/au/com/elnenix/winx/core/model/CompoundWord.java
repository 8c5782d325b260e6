/*
 * Holds a word with its id and a WordTuple of first and last parts. Equality and hashing use all
 * three fields, so none of them may be null when equals or hashCode runs. toString gives the word
 * followed by the tuple, separated by commas.
 */
package au.com.elnenix.winx.core.model;

import java.io.Serializable;

/**
 * Container class to store word data.
 */
public class CompoundWord implements Serializable {

    static final long serialVersionUID = 1L;

    private String word;

    private Integer id;

    private WordTuple tuple;

    public WordTuple getTuple() {
        return tuple;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        CompoundWord other = (CompoundWord) obj;
        if (!this.id.equals(other.id)) {
            return false;
        }

        if (!this.tuple.equals(other.tuple)) {
            return false;
        }

        if (!this.word.equals(other.word)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The result is 31*(31*word + id) + tuple. For example, hashes 1, 2 and 3 give 31*(31+2)+3
        // = 1026, and overflow wraps silently.
        int result = 31 * word.hashCode();
        result = 31 * (result + id.hashCode());
        result = result + tuple.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return word + "," + tuple;
    }

}
