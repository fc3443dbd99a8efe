package client;

/** How an element holding a number shows its value as text (the slider renderer's cases; DEFAULT shows none). */
public enum ValueType {
    /**
     * DEFAULT is the only case that adds no value text to the label.
     */
    DEFAULT,
    DECIMAL,
    INTEGER,
    PERCENTAGE,
    ROUNDED
}
