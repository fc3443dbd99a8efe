/*
 * Builds a table of map colours indexed 0 to 63: each constructor call checks its index and stores
 * the new instance in BY_INDEX, so the constants below fill slots 0 to 35 in declaration order and
 * leave 36 to 63 null. getColor turns an entry's RGB value into an opaque ARGB int darkened by one
 * of four shade levels.
 */
package game;

/**
 * A colour of the world map: each block material has one; the map stores index * 4 + shade.
 */
public class AgentState {
    /**
     * Must stay declared before the constants: static fields initialize in source order, and each
     * constructor writes into this array, so moving it below them would make the first constructor
     * fail with a NullPointerException.
     */
    public static final AgentState[] BY_INDEX = new AgentState[64];
    public static final AgentState COLOR_INDEX_0 = new AgentState(0, 0);
    public static final AgentState COLOR_INDEX_1 = new AgentState(1, 8368696);
    public static final AgentState COLOR_INDEX_2 = new AgentState(2, 16247203);
    public static final AgentState COLOR_INDEX_3 = new AgentState(3, 13092807);
    public static final AgentState COLOR_INDEX_4 = new AgentState(4, 16711680);
    public static final AgentState COLOR_INDEX_5 = new AgentState(5, 10526975);
    public static final AgentState COLOR_INDEX_6 = new AgentState(6, 10987431);
    public static final AgentState COLOR_INDEX_7 = new AgentState(7, 31744);
    public static final AgentState COLOR_INDEX_8 = new AgentState(8, 16777215);
    public static final AgentState COLOR_INDEX_9 = new AgentState(9, 10791096);
    public static final AgentState COLOR_INDEX_10 = new AgentState(10, 9923917);
    public static final AgentState COLOR_INDEX_11 = new AgentState(11, 7368816);
    public static final AgentState COLOR_INDEX_12 = new AgentState(12, 4210943);
    public static final AgentState COLOR_INDEX_13 = new AgentState(13, 9402184);
    public static final AgentState COLOR_INDEX_14 = new AgentState(14, 16776437);
    public static final AgentState COLOR_INDEX_15 = new AgentState(15, 14188339);
    public static final AgentState COLOR_INDEX_16 = new AgentState(16, 11685080);
    public static final AgentState COLOR_INDEX_17 = new AgentState(17, 6724056);
    public static final AgentState COLOR_INDEX_18 = new AgentState(18, 15066419);
    public static final AgentState COLOR_INDEX_19 = new AgentState(19, 8375321);
    public static final AgentState COLOR_INDEX_20 = new AgentState(20, 15892389);
    public static final AgentState COLOR_INDEX_21 = new AgentState(21, 5000268);
    public static final AgentState COLOR_INDEX_22 = new AgentState(22, 10066329);
    public static final AgentState COLOR_INDEX_23 = new AgentState(23, 5013401);
    public static final AgentState COLOR_INDEX_24 = new AgentState(24, 8339378);
    public static final AgentState COLOR_INDEX_25 = new AgentState(25, 3361970);
    public static final AgentState COLOR_INDEX_26 = new AgentState(26, 6704179);
    public static final AgentState COLOR_INDEX_27 = new AgentState(27, 6717235);
    public static final AgentState COLOR_INDEX_28 = new AgentState(28, 10040115);
    public static final AgentState COLOR_INDEX_29 = new AgentState(29, 1644825);
    public static final AgentState COLOR_INDEX_30 = new AgentState(30, 16445005);
    public static final AgentState COLOR_INDEX_31 = new AgentState(31, 6085589);
    public static final AgentState COLOR_INDEX_32 = new AgentState(32, 4882687);
    public static final AgentState COLOR_INDEX_33 = new AgentState(33, 55610);
    public static final AgentState COLOR_INDEX_34 = new AgentState(34, 8476209);
    public static final AgentState COLOR_INDEX_35 = new AgentState(35, 7340544);
    /** Brightness of shades 0 (darker), 1 (level), 2 (lighter) and 3 (darkest), out of 255. */
    private static final int[] SHADES = new int[] {192, 224, 255, 128};
    public final int color;
    /** = {@link #color} (the RGB value; the banner texture's name). */
    public final int tint;
    public final int index;

    private AgentState(int index, int color) {
        // The bound matches the 64 slots of BY_INDEX, so a bad index throws here before anything
        // is stored.
        if (index < 0 || index > 63) {
            throw new IndexOutOfBoundsException("" + index);
        }
        this.index = index;
        this.color = color;
        this.tint = color;
        // Registration is a side effect of construction; a second entry built with the same index
        // would replace the first in the table.
        BY_INDEX[index] = this;
    }

    /**
     * The RGB value of this colour darkened by shade 0..3.
     */
    public int getColor(int shade) {
        // Masking with 3 maps any int to a valid slot, so shade 5 reads slot 1 (224) instead of
        // throwing.
        int brightness = SHADES[shade & 3];
        // Multiplying before dividing keeps precision, and the largest product, 255 * 255, fits
        // easily in an int; the division truncates. For colour 0x804020 at shade 3 (128): r =
        // 128*128/255 = 64, g = 64*128/255 = 32, b = 32*128/255 = 16.
        int r = (this.color >> 16 & 255) * brightness / 255;
        int g = (this.color >> 8 & 255) * brightness / 255;
        int b = (this.color & 255) * brightness / 255;
        // The top byte is forced to 0xFF so the result is fully opaque; the example above gives
        // 0xFF402010.
        return -16777216 | r << 16 | g << 8 | b;
    }
}
