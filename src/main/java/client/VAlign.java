package client;

/** Where a component sits up and down its grid cell: at the top, at the bottom, centred, or filling the cell's height. */
public enum VAlign implements Cell2 {
    /**
     * valueOf needs these exact mixed-case spellings.
     */
    Top,
    Bottom,
    Center,
    Fill
}
