package client;

/** Where a component sits across its grid cell: at the left, at the right, centred, or filling the cell's width. */
public enum Alignment implements Cell2 {
    Left,
    Right,
    Center,
    Fill
}
