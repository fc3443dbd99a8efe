package client;

/**
 * What a score update does: sets a player's score, or removes it.
 */
public enum ProfileAction {
    /**
     * Adding or reordering constants changes their ordinals, which any use of ordinal() depends
     * on.
     */
    CHANGE,
    REMOVE;
}
