package game;

/**
 * The side of a door its hinges are on, seen from the way it faces.
 */
public enum Hinge {
    LEFT,
    RIGHT
}
