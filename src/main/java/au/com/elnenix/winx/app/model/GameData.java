package au.com.elnenix.winx.app.model;

import java.util.ArrayList;

/**
 * Value object which contains a plain list of pairs for the game.
 */
public class GameData {

    public final ArrayList<WordPair> pairs = new ArrayList<>();
    /**
     * Boxed flag, null until set. createGameData always assigns it before pressKey unboxes it.
     */
    public Boolean insertAnywhere;

}
