/*
 * Maps each word id to the set of ids linked to it, in a synchronized HashMap. Equality and
 * hashing defer to that map, and the word count is its number of keys.
 */
package au.com.elnenix.winx.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Maps word ids to the ids of their linked words.
 */
public class WordLinkMap implements Serializable {

    static final long serialVersionUID = 1L;

    private Map<Integer, Set<Integer>> wordLinkMap = Collections.synchronizedMap(new HashMap<Integer, Set<Integer>>());

    public Set getLinkedIds(int wordId) {
        // Returns the stored set itself, not a copy, so changes to it change this map. An id with
        // no entry gives null.
        return wordLinkMap.get(wordId);
    }

    public int getWordCount() {
        return wordLinkMap.keySet().size();
    }

    public ArrayList getWordIds() {
        // The new list is separate from the map, but its order follows the HashMap's unspecified
        // key order.
        return new ArrayList(wordLinkMap.keySet());
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof WordLinkMap)) {
            return false;
        }

        WordLinkMap other = (WordLinkMap) obj;

        if (!wordLinkMap.equals(other.wordLinkMap)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return wordLinkMap.hashCode();
    }

}
