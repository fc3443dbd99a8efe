package client;

/**
 * Told when a texture atlas gathers its sprites, to register the ones it needs.
 */
public interface TextureStitchListener
{
    void onStitch(BlockRenderState atlas);

    /**
     * Registering is the same call as onStitch, so an implementer only needs to write onStitch.
     */
    default void registerSprites(BlockRenderState atlas)
    {
        this.onStitch(atlas);
    }
}
