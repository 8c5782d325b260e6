/*
 * Pairs the word map with the word link map so both are serialized as one object. Two containers
 * are equal only when both maps are equal. Both fields must be non-null for equals and hashCode.
 */
package au.com.elnenix.winx.core.model;

import java.io.Serializable;

/**
 * Contains the word map and the word link map
 */
public class MapContainer implements Serializable {

    static final long serialVersionUID = 1L;

    private CompoundWordMap compoundWordMap;

    private WordLinkMap wordLinkMap;

    public CompoundWordMap getCompoundWordMap() {
        return compoundWordMap;
    }

    public WordLinkMap getWordLinkMap() {
        return wordLinkMap;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof MapContainer)) {
            return false;
        }

        MapContainer other = (MapContainer) obj;

        if (!compoundWordMap.equals(other.compoundWordMap)) {
            return false;
        }

        if (!wordLinkMap.equals(other.wordLinkMap)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = compoundWordMap.hashCode();
        // For example, map hashes 4 and 7 give 31*4+7 = 131.
        result = 31 * result + wordLinkMap.hashCode();
        return result;
    }
}
