package au.com.elnenix.winx.app.service;

import au.com.elnenix.winx.app.exception.WinxException;
import au.com.elnenix.winx.app.model.GameData;
import au.com.elnenix.winx.app.model.WordPair;
import au.com.elnenix.winx.core.model.CompoundWordMap;
import au.com.elnenix.winx.core.model.MapContainer;
import au.com.elnenix.winx.core.model.WordLinkMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

/**
 * The service class which randomly picks pairs of words from the data and
 * places it in a GameData object for later use by the UI components.
 */
public class GameDataService {

    /**
     * 
     * @param wordBubble - the complete object graph with words
     * @param insertAnywhere - if true is passed, insert any letter at any position of the word to get the answer.
     * @return GameData - the data as list in word pairs
     * @throws WinxException or some other runtime exception otherwise
     */
    public static GameData createGameData(MapContainer wordBubble, boolean insertAnywhere)
            throws WinxException {
        // Always returns exactly 10 pairs or throws.
        final GameData data = new GameData();
        data.insertAnywhere = insertAnywhere;

        final WordLinkMap wordLinksMap = wordBubble.getWordLinkMap();
        final CompoundWordMap wordsMap = wordBubble.getCompoundWordMap();

        // size returns the total # of words
        final int size = wordLinksMap.getWordCount();

        // Input check
        if (10 > size) {
            throw new WinxException("Invalid Size/Max values");
        }

        final HashSet<Integer> sampleSet = new HashSet<Integer>();

        // Collect a sample of words randomly
        while (10 > sampleSet.size()) {
            // The shared generator is created lazily the first time it is needed.
            if (RandomService.random == null) {
                RandomService.random = new Random();
            }
            // Duplicate draws are absorbed by the set, so the loop repeats until 10 distinct
            // indices in [0, size) exist.
            sampleSet.add(RandomService.random.nextInt(size));
        }

        // Put the sample of words into a list
        final List<Integer> sample = new ArrayList<Integer>(sampleSet);

        // Collect the actual words and links
        List<Integer> allKeys = wordLinksMap.getWordIds();

        // Next, collect a random linked word from each key in this sample
        for (Integer i : sample) {
            // Get the key from array of keys using the index in the sample
            Integer key = allKeys.get(i);

            // Collect each id in its map
            // Get the linked words as a list
            List<Integer> linkedList = new ArrayList<Integer>(wordLinksMap.getLinkedIds(key));

            // A random key - second key is the linked word
            if (RandomService.random == null) {
                RandomService.random = new Random();
            }
            // A word with no links gives nextInt(0), which throws IllegalArgumentException.
            int random = RandomService.random.nextInt(linkedList.size());
            int link = linkedList.get(random);

            // Pair of words
            WordPair pair = new WordPair();
            pair.first = wordsMap.getWordById(key);
            pair.second = wordsMap.getWordById(link);

            // Add to the game data
            data.pairs.add(pair);
        }

        return data;
    }
}
