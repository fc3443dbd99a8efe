package client;

import com.google.common.base.Function;

/**
 * A pack's name, for the log line that lists the packs being loaded.
 */
class PackNameFunction implements Function<ResourcePack, String>
{
    final MultiResourceManager manager;

    PackNameFunction(MultiResourceManager manager)
    {
        this.manager = manager;
    }

    @Override
    public String apply(ResourcePack pack)
    {
        return pack.getName();
    }
}
