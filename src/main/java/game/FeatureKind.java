package game;

/**
 * The kinds of fish (the fish items' damage value): cod, salmon, clownfish and pufferfish, with what each gives
 * when eaten raw and, for the kinds that can be cooked, cooked. The pufferfish is the poisonous one. The food values
 * are chosen here (nothing in the code gives them): cooked fish feed more than raw; the two kinds that have a cooked
 * model are the ones that cook.
 */
public enum FeatureKind {
    /**
     * Meta values must stay distinct, because byMetadata returns the first match.
     */
    COD(0, "cod", 2, 0.1F, 5, 0.6F),
    SALMON(1, "salmon", 2, 0.1F, 6, 0.8F),
    CLOWNFISH(2, "clownfish", 1, 0.1F),
    PUFFERFISH(3, "pufferfish", 1, 0.1F);

    /** The kind that poisons whoever eats it. */
    public static final FeatureKind POISONOUS = PUFFERFISH;

    private final int meta;
    private final String name;
    private final int healAmount;
    private final float saturation;
    private final int cookedHealAmount;
    private final float cookedSaturation;
    private final boolean cookable;

    FeatureKind(int meta, String name, int healAmount, float saturation, int cookedHealAmount, float cookedSaturation) {
        this.meta = meta;
        this.name = name;
        this.healAmount = healAmount;
        this.saturation = saturation;
        this.cookedHealAmount = cookedHealAmount;
        this.cookedSaturation = cookedSaturation;
        this.cookable = true;
    }

    FeatureKind(int meta, String name, int healAmount, float saturation) {
        this.meta = meta;
        this.name = name;
        this.healAmount = healAmount;
        this.saturation = saturation;
        // Kinds that cannot be cooked hold 0 for both cooked values, so check hasCookedForm before
        // using them.
        this.cookedHealAmount = 0;
        this.cookedSaturation = 0.0F;
        this.cookable = false;
    }

    public int getMeta() {
        return this.meta;
    }

    public int getMetadata() {
        return this.meta;
    }

    public String getName() {
        return this.name;
    }

    public int getHealAmount() {
        return this.healAmount;
    }

    public float getSaturation() {
        return this.saturation;
    }

    public int getCookedHealAmount() {
        return this.cookedHealAmount;
    }

    public float getCookedSaturation() {
        return this.cookedSaturation;
    }

    /**
     * The same flag as isSmeltable.
     */
    public boolean hasCookedForm() {
        return this.cookable;
    }

    /** Whether the furnace turns the raw fish into the cooked one. */
    public boolean isSmeltable() {
        return this.cookable;
    }

    public static FeatureKind byMetadata(int meta) {
        for (FeatureKind kind : values()) {
            if (kind.meta == meta) {
                return kind;
            }
        }
        // Any unknown damage value falls back to COD rather than failing.
        return COD;
    }

    /** The kind of a fish stack, by its damage value. */
    public static FeatureKind getKind(ItemStack stack) {
        return byMetadata(stack.getMetadata());
    }
}
