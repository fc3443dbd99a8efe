package client;

import java.util.List;
import game.Item4;
import game.ItemStack;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.StructureUtil;

/**
 * A weighted chest-loot entry (item, metadata, count range, weight) under the name the dungeon generator uses; the
 * loot itself is StructureUtil's.
 */
public class WeightedChestContent extends StructureUtil {

    /**
     * Passes its arguments to StructureUtil unchanged; this class keeps no state of its own.
     */
    public WeightedChestContent(Item4 item, int metadata, int minCount, int maxCount, int weight) {
        super(item, metadata, minCount, maxCount, weight);
    }

    public WeightedChestContent(ItemStack stack, int minCount, int maxCount, int weight) {
        super(stack, minCount, maxCount, weight);
    }

    /** The entries with the extra ones appended (a new list). */
    public static List appendEntries(List entries, StructureUtil[] extra) {
        // Delegates to the combine it inherits from StructureUtil, under the name the dungeon
        // generator calls.
        return combine(entries, extra);
    }
}
