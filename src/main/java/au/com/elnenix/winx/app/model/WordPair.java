package au.com.elnenix.winx.app.model;

import au.com.elnenix.winx.core.model.CompoundWord;

/**
 * This class encapsulates the actual word pair for the game starting with the reference word.
 */
public class WordPair {

    /**
     * getAnswer reads the answer from first only.
     */
    public CompoundWord first;
    public CompoundWord second;

}
