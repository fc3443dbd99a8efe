/*
 * Each overridden getter asks the wrapped WorldInfo at call time, so changes made to the delegate
 * directly still show through the wrapper. Each overridden setter has an empty body, which leaves
 * both the delegate and the wrapper's own inherited state untouched. Methods of WorldInfo that are
 * not overridden here run on the wrapper's superclass state, not on the delegate. A getter added
 * to WorldInfo later must be overridden here to keep forwarding.
 */
package client;

import game.BlockPos3;
import game.WorldInfo;
import game.Difficulty;
import game.ColorType;

/**
 * Read-only view of another {@link WorldInfo}: getters forward to the wrapped instance, setters are ignored.
 */
public class DelegatingWrapper extends WorldInfo {

    /**
     * Because the field is final, a wrapper always views the one instance it was built with.
     */
    private final WorldInfo delegate;

    /**
     * The delegate must be non-null. It is not checked here, and every forwarding method
     * dereferences it.
     */
    public DelegatingWrapper(WorldInfo delegate) {
        this.delegate = delegate;
    }

    @Override
    public CompoundTag getTagData() {
        return delegate.getTagData();
    }

    @Override
    public CompoundTag mergeTagData(CompoundTag tag) {
        // Unlike the setters, this call is not blocked: the tag goes to the delegate, and whatever
        // the delegate does with it applies.
        return delegate.mergeTagData(tag);
    }

    @Override
    public long getSeed() {
        return delegate.getSeed();
    }

    @Override
    public int getSpawnX() {
        return delegate.getSpawnX();
    }

    @Override
    public int getSpawnY() {
        return delegate.getSpawnY();
    }

    @Override
    public int getSpawnZ() {
        return delegate.getSpawnZ();
    }

    @Override
    public long getWorldTime() {
        return delegate.getWorldTime();
    }

    @Override
    public long getDayTime() {
        return delegate.getDayTime();
    }

    @Override
    public long getLastPlayed() {
        return delegate.getLastPlayed();
    }

    @Override
    public CompoundTag getPlayerTag() {
        return delegate.getPlayerTag();
    }

    @Override
    public String getLevelName() {
        return delegate.getLevelName();
    }

    @Override
    public int getVersion() {
        return delegate.getVersion();
    }

    @Override
    public long getSizeOnDisk() {
        return delegate.getSizeOnDisk();
    }

    @Override
    public boolean isThundering() {
        return delegate.isThundering();
    }

    @Override
    public int getRainTime() {
        return delegate.getRainTime();
    }

    @Override
    public boolean isRaining() {
        return delegate.isRaining();
    }

    @Override
    public int getThunderTime() {
        return delegate.getThunderTime();
    }

    @Override
    public ColorType getGameType() {
        return delegate.getGameType();
    }

    /**
     * The value is dropped. Nothing changes, so a later getSpawnX still reports the delegate's
     * value.
     */
    @Override
    public void setSpawnX(int x) {}

    @Override
    public void setSpawnY(int y) {}

    @Override
    public void setSpawnZ(int z) {}

    @Override
    public void setWorldTime(long time) {}

    @Override
    public void setDayTime(long time) {}

    /**
     * A spawn given as a block position is dropped as well, just like the per-axis setters.
     */
    @Override
    public void setSpawn(BlockPos3 pos) {}

    @Override
    public void setLevelName(String name) {}

    @Override
    public void setVersion(int version) {}

    @Override
    public void setRaining(boolean raining) {}

    @Override
    public void setRainTime(int time) {}

    @Override
    public void setThundering(boolean thundering) {}

    @Override
    public void setThunderTime(int time) {}

    @Override
    public boolean isHardcore() {
        return delegate.isHardcore();
    }

    @Override
    public boolean isAllowCommands() {
        return delegate.isAllowCommands();
    }

    @Override
    public BiomeType getTerrainType() {
        return delegate.getTerrainType();
    }

    @Override
    public void setTerrainType(BiomeType type) {}

    @Override
    public boolean isMapFeaturesEnabled() {
        return delegate.isMapFeaturesEnabled();
    }

    @Override
    public void setMapFeaturesEnabled(boolean flag) {}

    @Override
    public boolean isInitialized() {
        return delegate.isInitialized();
    }

    @Override
    public void setInitialized(boolean initialized) {}

    @Override
    public FavoriteList getGameRules() {
        // The object is passed back as the delegate returns it. No read-only wrapper is added
        // here.
        return delegate.getGameRules();
    }

    @Override
    public Difficulty getDifficulty() {
        return delegate.getDifficulty();
    }

    @Override
    public void setDifficulty(Difficulty difficulty) {}

    @Override
    public boolean isDifficultyLocked() {
        return delegate.isDifficultyLocked();
    }

    /**
     * The lock flag is dropped too, so isDifficultyLocked keeps reporting the delegate's state.
     */
    @Override
    public void setDifficultyLocked(boolean flag) {}
}
