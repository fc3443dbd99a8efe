package game;

import java.util.ArrayList;
import java.util.List;
import Lorvilix.Blocks;

/**
 * The kinds of flower. There are two flower blocks, a yellow one and a red one; each kind belongs to one of them,
 * and its metadata is its position among the kinds of its block.
 */
public enum FlowerType {
    DANDELION(FlowerColor.YELLOW, 0),
    POPPY(FlowerColor.RED, 0),
    BLUE_ORCHID(FlowerColor.RED, 1),
    ALLIUM(FlowerColor.RED, 2),
    HOUSTONIA(FlowerColor.RED, 3),
    RED_TULIP(FlowerColor.RED, 4),
    ORANGE_TULIP(FlowerColor.RED, 5),
    WHITE_TULIP(FlowerColor.RED, 6),
    PINK_TULIP(FlowerColor.RED, 7),
    OXEYE_DAISY(FlowerColor.RED, 8);

    /** The same kind under the other name callers use. */
    public static final FlowerType ROSE = POPPY;

    private final FlowerColor color;
    private final int meta;

    FlowerType(FlowerColor color, int meta) {
        this.color = color;
        this.meta = meta;
    }

    public FlowerColor getColor() {
        return this.color;
    }

    /**
     * The same value as getColor: a kind's group is the block of its colour.
     */
    public FlowerColor getGroup() {
        return this.color;
    }

    public int getMeta() {
        return this.meta;
    }

    /**
     * The kinds of the block of that colour, in metadata order.
     */
    public static List<FlowerType> byColor(FlowerColor color) {
        List<FlowerType> types = new ArrayList<>();
        for (FlowerType type : values()) {
            if (type.color == color) {
                types.add(type);
            }
        }
        return types;
    }

    /**
     * The kind of the block of that colour with the metadata; an unknown metadata gives the block's first kind.
     */
    public static FlowerType byColorAndMeta(FlowerColor color, int meta) {
        FlowerType first = null;
        for (FlowerType type : values()) {
            if (type.color == color) {
                if (first == null) {
                    first = type;
                }
                if (type.meta == meta) {
                    return type;
                }
            }
        }
        return first;
    }

    /**
     * The two flower blocks.
     */
    public enum FlowerColor {
        YELLOW,
        RED;

        /**
         * The flower block of this colour.
         */
        public AbstractHeadBlock getBlock() {
            return this == YELLOW ? Blocks.block40 : Blocks.block41;
        }
    }
}
