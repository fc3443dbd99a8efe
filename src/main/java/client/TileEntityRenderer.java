/*
 * Base class for tile-entity renderers. Each renderer gets a dispatcher through setContext, and
 * its helpers reach the texture manager, world and font renderer through it. Ten texture locations
 * are built once from strings unmasked in the static block, and three extra names point to the
 * same array.
 */
package client;

import game.TileEntity;
import game.World;

public abstract class TileEntityRenderer
{
    private static final String[] STRINGS = {"", "", "", "", "", "", "", "", "", ""};

    /**
     * Declared before TEXTURES, so the strings are unmasked before TEXTURES builds its locations;
     * putting it after would build them from masked text.
     */
    static
    {
        // Each string is XOR-masked with a repeating five-value key
        for (int n = 0; n < STRINGS.length; n++)
        {
            char[] buffer = STRINGS[n].toCharArray();

            for (int i = 0; i < buffer.length; i++)
            {
                buffer[i] ^= (char)keyAt(i);
            }

            STRINGS[n] = new String(buffer).intern();
        }
    }

    protected static final ResourceLocation[] TEXTURES = new ResourceLocation[] {new ResourceLocation(STRINGS[1]), new ResourceLocation(STRINGS[9]), new ResourceLocation(STRINGS[5]), new ResourceLocation(STRINGS[2]), new ResourceLocation(STRINGS[0]), new ResourceLocation(STRINGS[6]), new ResourceLocation(STRINGS[4]), new ResourceLocation(STRINGS[8]), new ResourceLocation(STRINGS[7]), new ResourceLocation(STRINGS[3])};
    /**
     * Null until setContext runs, and bindTexture, getWorld and getFontRenderer all read it
     * without a check.
     */
    protected TileEntityRenderDispatcher context;
    /** The same dispatcher under the name some renderers read. */
    protected TileEntityRenderDispatcher dispatcher;

    public abstract void render(TileEntity tileEntity, double x, double y, double z, float partialTicks, int destroyStage);

    protected void bindTexture(ResourceLocation location)
    {
        TextureManager texturemanager = this.context.textureManager;

        // With no texture manager the bind is skipped and no error is raised.
        if (texturemanager != null)
        {
            texturemanager.bindTexture(location);
        }
    }

    protected World getWorld()
    {
        return this.context.world;
    }

    public void setContext(TileEntityRenderDispatcher context)
    {
        this.context = context;
        // Both fields hold the same reference; setting only one would leave subclasses that read
        // the other with null.
        this.dispatcher = context;
    }

    public FontRenderer3 getFontRenderer()
    {
        return this.context.getFontRenderer();
    }

    private static int keyAt(int index)
    {
        // Same scheme as other classes but with its own five key values; index 5 wraps back to 38.
        switch (index % 5)
        {
            case 0:
                return 38;
            case 1:
                return 28;
            case 2:
                return 19;
            case 3:
                return 95;
            default:
                return 73;
        }
    }

    // Other name callers use for the destroy-stage textures.
    protected static final ResourceLocation[] destroyStages = TEXTURES;
    /**
     * These aliases share one array object, so a change to an element through any name shows up
     * under all of them.
     */
    protected static final ResourceLocation[] DESTROY_STAGES = TEXTURES;
    protected static final ResourceLocation[] destroyStageTextures = TEXTURES;
}
