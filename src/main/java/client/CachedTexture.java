package client;

class CachedTexture
{

    public long lastUsed;
    public ResourceLocation texture;

    private CachedTexture()
    {
    }

    // Accessor constructor used by code outside this class.
    CachedTexture(Object unused)
    {
        this();
    }
}
