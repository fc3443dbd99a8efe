package game;

/** The kinds of raw fish (the fish item's damage value): cod, salmon, clownfish, pufferfish. */
public enum FishType {
    COD(0),
    SALMON(1),
    CLOWNFISH(2),
    PUFFERFISH(3);

    private final int metadata;

    FishType(int metadata) {
        this.metadata = metadata;
    }

    public int getMetadata() {
        return this.metadata;
    }

    public static FishType byMetadata(int metadata) {
        for (FishType type : values()) {
            if (type.metadata == metadata) {
                return type;
            }
        }
        return COD;
    }
}
