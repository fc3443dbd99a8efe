package game;

import com.google.common.base.Predicate;

import client.PropertyKey;

/**
 * The acacia and dark oak leaves (Blocks.leaves2). Metadata: the wood in bits 0-1, bit 2 set when the leaves never decay (placed by a player), bit 3 when a
 * decay check is due.
 */
public class NewLeafBlock extends WoodLeavesBlock {
    public static final PropertyKey VARIANT = PropertyKey.create("variant", WoodType.class, new Predicate() {
        @Override
        public boolean apply(Object type) {
            // Only wood types with metadata 4 or above are valid variants of this block.
            return ((WoodType) type).getMetadata() >= 4;
        }
    });

    public NewLeafBlock() {
        // Acacia is the default variant.
        super(WoodType.ACACIA, 4);
    }

    @Override
    protected PropertyKey variant() {
        return VARIANT;
    }
}
