package client;

import game.WorldInfo;
import game.GameType;

public final class BooleanBox {

    private final long seed;
    private final GameType generatorType;
    private final boolean mapFeaturesEnabled;
    private final boolean hardcore;
    private String label;
    private final BiomeType biomeType;

    private boolean flag1;
    private boolean flag2;

    public BooleanBox(long seed, GameType generatorType, boolean mapFeaturesEnabled, boolean hardcore, BiomeType biomeType) {
        this.label = "";
        this.seed = seed;
        this.generatorType = generatorType;
        this.mapFeaturesEnabled = mapFeaturesEnabled;
        this.hardcore = hardcore;
        this.biomeType = biomeType;
    }

    public BooleanBox(WorldInfo settings) {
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

    public GameType getGeneratorType() {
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

    public static GameType fromId(int id) {
        return GameType.byId(id);
    }

    public String getLabel() {
        return label;
    }
}
