package game;

import java.util.concurrent.Callable;

/**
 * Builds a one-line description of a world's terrain type (id, name, version) and its map-features
 * flag, exposed as a Callable.
 */
class DescriptionCallable implements Callable
{
    final WorldInfo info;
    private static final String format = "".intern();

    DescriptionCallable(WorldInfo info)
    {
        this.info = info;
    }

    public String describe()
    {
        // The argument order (id, name, version, flag) must match the placeholders in format.
        return String.format(format, new Object[] {Integer.valueOf(this.info.getTerrainType().getId()), this.info.getTerrainType().getName(), Integer.valueOf(this.info.getTerrainType().getVersion()), Boolean.valueOf(this.info.isMapFeaturesEnabled())});
    }

    @Override
    public Object call()
    {
        return this.describe();
    }
}
