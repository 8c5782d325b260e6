package au.com.elnenix.winx.app.service;

import java.util.Random;

/**
 * Service class which maintains a singleton instance of random generator.
 * It is used every time when a new set of word pairs need to be created
 * randomly at each new instance of the game.
 */
public class RandomService {

    /**
     * Null until GameDataService creates it; a seeded instance assigned here makes the draws
     * repeatable.
     */
    public static Random random;
}
