/*
 * Builds test word maps in memory, writing private fields by reflection as deserialisation fills
 * them, so that tests can run a game without loading data.
 */
package au.com.elnenix.winx.app;

import au.com.elnenix.winx.core.model.CompoundWord;
import au.com.elnenix.winx.core.model.CompoundWordMap;
import au.com.elnenix.winx.core.model.MapContainer;
import au.com.elnenix.winx.core.model.WordLinkMap;
import au.com.elnenix.winx.core.model.WordTuple;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Builds word maps with their fields set as deserialisation sets them.
 */
public final class Maps {

    public static final String[] WORDS = {"SUN", "FLOWER", "POT", "LUCK", "DAY", "BREAK", "FAST", "FOOD", "CHAIN", "SAW", "DUST"};

    /**
     * The first n words of WORDS in a ring: word k is WORDS[k]|WORDS[k+1] and links to word k+1.
     */
    @SuppressWarnings("unchecked")
    public static MapContainer ring(int n) throws Exception {
        CompoundWordMap words = new CompoundWordMap();
        WordLinkMap links = new WordLinkMap();
        // Fills the maps that the constructors created. An n of 0 leaves them empty, and an n
        // above 11 runs past WORDS; with n = 11, word 10 is DUST joined with SUN and links to 0.
        for (int k = 0; k < n; k++) {
            ((Map<Integer, CompoundWord>) get(words, "wordIdMap")).put(k, word(k, WORDS[k], WORDS[(k + 1) % n]));
            ((Map<Integer, Set<Integer>>) get(links, "wordLinkMap")).put(k, Collections.singleton((k + 1) % n));
        }
        MapContainer map = new MapContainer();
        set(map, "compoundWordMap", words);
        set(map, "wordLinkMap", links);
        return map;
    }

    public static CompoundWord word(int id, String first, String last) throws Exception {
        WordTuple tuple = new WordTuple();
        set(tuple, "first", first);
        set(tuple, "last", last);
        // The stored word is the plain join, so SUN and FLOWER give SUNFLOWER.
        CompoundWord word = new CompoundWord();
        set(word, "word", first + last);
        set(word, "id", id);
        set(word, "tuple", tuple);
        return word;
    }

    private static Object get(Object target, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's own class, so an inherited or
        // renamed field throws NoSuchFieldException.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
