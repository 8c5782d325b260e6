/*
 * Keeps CompoundWords keyed by integer id in a synchronized HashMap, so each single call on it
 * holds the map's lock. Equality and hashing defer to the map, so two instances are equal when
 * their id-to-word entries are equal.
 */
package au.com.elnenix.winx.core.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Container class to hold words by id in a Java Map
 */
public class CompoundWordMap implements Serializable {

    static final long serialVersionUID = 1L;

    private Map<Integer, CompoundWord> wordIdMap = Collections.synchronizedMap(new HashMap<Integer, CompoundWord>());

    public CompoundWord getWordById(int id) {
        // The int is boxed to an Integer key, and an unknown id gives null.
        return wordIdMap.get(id);
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof CompoundWordMap)) {
            return false;
        }

        CompoundWordMap other = (CompoundWordMap) obj;

        if (!wordIdMap.equals(other.wordIdMap)) {
            return false;
        }

        return true;

    }

    @Override
    public int hashCode() {
        return wordIdMap.hashCode();
    }

}
