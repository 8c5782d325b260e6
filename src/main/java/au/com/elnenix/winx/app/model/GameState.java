package au.com.elnenix.winx.app.model;

/**
 * States of the game for driving business logic of the UI components.
 */
public enum GameState {
    /**
     * Declaration order fixes ordinal() and compareTo; reordering changes both.
     */
    IN_ERROR, IN_PROGRESS, PAUSED, STARTED, FINISHED
}
