package client;

/**
 * The texture remapping of the graphics-options layer (used while {@link Log#isRemapEnabled()}): the texture a
 * location is drawn with. The code holds no remapping rule, so each location keeps its own texture.
 */
public class TextureRemapper
{
    public static ResourceLocation remap(ResourceLocation location)
    {
        // Returns the very object given, so every location maps to itself.
        return location;
    }
}
