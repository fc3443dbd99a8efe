package game;

/**
 * A colour of the world map: each block material has one; the map stores index * 4 + shade.
 */
public class AgentState {
    public static final AgentState[] BY_INDEX = new AgentState[64];
    public static final AgentState COLOR_INDEX_0 = new AgentState(0, 0);
    public static final AgentState COLOR_INDEX_1 = new AgentState(1, 0);
    public static final AgentState COLOR_INDEX_2 = new AgentState(2, 0);
    public static final AgentState COLOR_INDEX_3 = new AgentState(3, 0);
    public static final AgentState COLOR_INDEX_4 = new AgentState(4, 0);
    public static final AgentState COLOR_INDEX_5 = new AgentState(5, 0);
    public static final AgentState COLOR_INDEX_6 = new AgentState(6, 0);
    public static final AgentState COLOR_INDEX_7 = new AgentState(7, 0);
    public static final AgentState COLOR_INDEX_8 = new AgentState(8, 0);
    public static final AgentState COLOR_INDEX_9 = new AgentState(9, 0);
    public static final AgentState COLOR_INDEX_10 = new AgentState(10, 0);
    public static final AgentState COLOR_INDEX_11 = new AgentState(11, 0);
    public static final AgentState COLOR_INDEX_12 = new AgentState(12, 0);
    public static final AgentState COLOR_INDEX_13 = new AgentState(13, 0);
    public static final AgentState COLOR_INDEX_14 = new AgentState(14, 0);
    public static final AgentState COLOR_INDEX_15 = new AgentState(15, 0);
    public static final AgentState COLOR_INDEX_16 = new AgentState(16, 0);
    public static final AgentState COLOR_INDEX_17 = new AgentState(17, 0);
    public static final AgentState COLOR_INDEX_18 = new AgentState(18, 0);
    public static final AgentState COLOR_INDEX_19 = new AgentState(19, 0);
    public static final AgentState COLOR_INDEX_20 = new AgentState(20, 0);
    public static final AgentState COLOR_INDEX_21 = new AgentState(21, 0);
    public static final AgentState COLOR_INDEX_22 = new AgentState(22, 0);
    public static final AgentState COLOR_INDEX_23 = new AgentState(23, 0);
    public static final AgentState COLOR_INDEX_24 = new AgentState(24, 0);
    public static final AgentState COLOR_INDEX_25 = new AgentState(25, 0);
    public static final AgentState COLOR_INDEX_26 = new AgentState(26, 0);
    public static final AgentState COLOR_INDEX_27 = new AgentState(27, 0);
    public static final AgentState COLOR_INDEX_28 = new AgentState(28, 0);
    public static final AgentState COLOR_INDEX_29 = new AgentState(29, 0);
    public static final AgentState COLOR_INDEX_30 = new AgentState(30, 0);
    public static final AgentState COLOR_INDEX_31 = new AgentState(31, 0);
    public static final AgentState COLOR_INDEX_32 = new AgentState(32, 0);
    public static final AgentState COLOR_INDEX_33 = new AgentState(33, 0);
    public static final AgentState COLOR_INDEX_34 = new AgentState(34, 0);
    public static final AgentState COLOR_INDEX_35 = new AgentState(35, 0);
    /** Brightness of shades 0 (darker), 1 (level), 2 (lighter) and 3 (darkest), out of 255. */
    private static final int[] SHADES = new int[] {192, 224, 255, 128};
    public final int color;
    public final int index;

    private AgentState(int index, int color) {
        if (index < 0 || index > 63) {
            throw new IndexOutOfBoundsException("" + index);
        }
        this.index = index;
        this.color = color;
        BY_INDEX[index] = this;
    }

    /**
     * The RGB value of this colour darkened by shade 0..3.
     */
    public int getColor(int shade) {
        int brightness = SHADES[shade & 3];
        int r = (this.color >> 16 & 255) * brightness / 255;
        int g = (this.color >> 8 & 255) * brightness / 255;
        int b = (this.color & 255) * brightness / 255;
        return -16777216 | r << 16 | g << 8 | b;
    }
}
