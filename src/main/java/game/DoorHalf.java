package game;

/**
 * The two halves of a door, each its own block.
 */
public enum DoorHalf {
    /**
     * An upper half sets bit 3 of the door metadata.
     */
    UPPER,
    LOWER
}
