package client;

import java.util.concurrent.Callable;

/**
 * The class of a texture that failed to load, for the crash report.
 */
class NamedCallable implements Callable<String>
{
    final TextureManager manager;
    private final ImageHeader texture;

    NamedCallable(TextureManager manager, ImageHeader texture)
    {
        this.manager = manager;
        this.texture = texture;
    }

    @Override
    public String call()
    {
        // Gives the runtime class of the texture, so the report tells which kind of image failed.
        return this.texture.getClass().getName();
    }
}
