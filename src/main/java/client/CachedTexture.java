package client;

class CachedTexture
{

    public long timestamp;
    public ResourceLocation location;

    private CachedTexture()
    {
    }

    // Accessor constructor used by code outside this class.
    CachedTexture(Object unused)
    {
        this();
    }
}
