package game;

/**
 * The wood kinds of the jungle's trees, as metadata: the jungle log, and the oak leaves of the jungle bush.
 */
public enum TreeBlocks {
    LOG(WoodType.JUNGLE),
    LEAVES(WoodType.OAK);

    private final WoodType type;

    TreeBlocks(WoodType type) {
        this.type = type;
    }

    /** The metadata of the wood kind (what the tree generators take). */
    public int toState() {
        // This is the wood type's metadata, so LEAVES gives oak's value, not jungle's.
        return this.type.getMetadata();
    }
}
