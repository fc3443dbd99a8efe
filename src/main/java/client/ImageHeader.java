package client;

import java.io.IOException;

/**
 * A texture the texture manager keeps under a name: it loads (or makes) its image into its GL texture.
 */
public interface ImageHeader
{
    void setFilter(boolean blur, boolean mipmap);

    /** Sets the filter until popFilter, keeping the one before. */
    void pushFilter(boolean blur, boolean mipmap);

    /**
     * Restores the filter saved by the last pushFilter, so calls must pair.
     */
    void popFilter();

    void loadTexture(ResourceManager resourceManager) throws IOException;

    int getGlTextureId();
}
