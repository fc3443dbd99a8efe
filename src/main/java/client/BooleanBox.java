/*
 * Holds world-creation settings: a seed, generator type, map-features and hardcore switches and a
 * biome type, all fixed at construction, plus a changeable label and two flags. It is built either
 * from raw values or by copying the same five values out of a WorldInfo. Setters return this, so
 * calls can be chained. The members at the end read and write the same state under other names, so
 * both names always agree.
 */
package client;

import game.WorldInfo;
import game.ColorType;

public final class BooleanBox {

    private final long seed;
    private final ColorType generatorType;
    private final boolean mapFeaturesEnabled;
    private final boolean hardcore;
    /**
     * The only changeable text; setLabel stores its argument as given, null included, and
     * getGeneratorSettings returns it.
     */
    private String label;
    private final BiomeType biomeType;

    /**
     * Both flags start false and can only be switched on; no method here clears them.
     */
    private boolean flag1;
    private boolean flag2;

    public BooleanBox(long seed, ColorType generatorType, boolean mapFeaturesEnabled, boolean hardcore, BiomeType biomeType) {
        this.label = "";
        this.seed = seed;
        this.generatorType = generatorType;
        this.mapFeaturesEnabled = mapFeaturesEnabled;
        this.hardcore = hardcore;
        this.biomeType = biomeType;
    }

    public BooleanBox(WorldInfo settings) {
        // Reads the five values from settings in the main constructor's parameter order before
        // delegating.
        this(settings.getSeed(), settings.getGeneratorType(), settings.isMapFeaturesEnabled(), settings.isHardcore(), settings.getBiomeType());
    }

    public BooleanBox setFlagTwo() {
        flag2 = true;
        return this;
    }

    public BooleanBox setFlagOne() {
        flag1 = true;
        return this;
    }

    public BooleanBox setLabel(String label) {
        this.label = label;
        return this;
    }

    public boolean isFlagTwo() {
        return flag2;
    }

    public long getSeed() {
        return seed;
    }

    public ColorType getGeneratorType() {
        return generatorType;
    }

    public boolean isHardcore() {
        return hardcore;
    }

    public boolean isMapFeaturesEnabled() {
        return mapFeaturesEnabled;
    }

    public BiomeType getBiomeType() {
        return biomeType;
    }

    public boolean isFlagOne() {
        return flag1;
    }

    /**
     * Static lookup that ignores instance state and hands the id straight to ColorType.byId.
     */
    public static ColorType fromId(int id) {
        return ColorType.byId(id);
    }

    public String getLabel() {
        return label;
    }

    // Other names its callers use for the members above.

    public ColorType getGameType() {
        return this.getGeneratorType();
    }

    public boolean isMapFeatures() {
        return this.isMapFeaturesEnabled();
    }

    public String getGeneratorSettings() {
        return this.getLabel();
    }

    public boolean isAllowCommands() {
        // Reports flag two, so it always equals isFlagTwo.
        return this.isFlagTwo();
    }

    /**
     * Turns on flag two, not flag one, and returns this for chaining.
     */
    public BooleanBox enable() {
        return this.setFlagTwo();
    }
}
