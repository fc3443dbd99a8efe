/*
 * Draws an Ambient entity as an animated model with a fixed texture. doRender casts the entity to
 * Ambient and passes it to renderAmbient, which moves the matrix to the entity's position, binds
 * the texture, computes a spin and bob value from elapsed time, draws the model, restores the
 * matrix and then runs the superclass render. The texture location is built once in the static
 * initializer from a character array transformed in place, and getEntityTexture returns it through
 * getAmbientTexture.
 */
package game;

import client.GlStateManager3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.ModelBase2;
import client.ResourceLocation;
import client.Entity;
import client.CrystalModel;
import client.RenderManager;
import client.EntityRenderer;

public class CrystalRenderer extends EntityRenderer
{

    private static final String TEXTURE_PATH;
    private static final ResourceLocation TEXTURE;

    static
    {
        char[] chars = "".toCharArray();
        int i = 0;

        // Decodes the string in place; the first character is always processed
        while (i < chars.length) {
            int key;

            // The key repeats every five characters, chosen by i % 5; for example index 7 gives 7
            // % 5 = 2 and uses 34.
            switch (i % 5)
            {
                case 0:
                    key = 125;
                    break;
                case 1:
                    key = 41;
                    break;
                case 2:
                    key = 34;
                    break;
                case 3:
                    key = 7;
                    break;
                default:
                    key = 110;
                    break;
            }

            chars[i] = (char)(chars[i] ^ key);
            ++i;
        }

        TEXTURE_PATH = new String(chars).intern();
        TEXTURE = new ResourceLocation(CrystalRenderer.TEXTURE_PATH);
    }

    private ModelBase2 model = new CrystalModel(0.0F, true);

    public CrystalRenderer(RenderManager manager)
    {
        super(manager);
        // Radius of the shadow the base renderer draws under the entity.
        this.shadowSize = 0.5F;
    }

    public void renderAmbient(Ambient entity, double x, double y, double z, float yaw, float partialTicks)
    {
        // Adding the fraction of the current tick keeps the animation smooth between whole ticks.
        float time = entity.ticksExisted + partialTicks;
        // The push here and the pop below keep the translation from leaking into later draws, so
        // super.doRender runs with the untranslated matrix.
        GlStateManager3.pushMatrix();

        GlStateManager3.translate((float)x, (float)y, (float)z);
        bindTexture(TEXTURE);

        // sin/2 + 0.5 maps the wave to 0..1, and the next line turns b into (b + b²) * 0.2, so the
        // range is 0..0.4; for b = 0.5 that is (0.5 + 0.25) * 0.2 = 0.15.
        float bob = MathHelper.sin(time * 0.2F) / 2.0F + 0.5F;
        bob = (bob + bob * bob) * 0.2F;

        // The time is scaled by 3 for the model's second argument, and 0.0625 (1/16) is the
        // model's unit scale.
        this.model.render(entity, 0.0F, time * 3.0F, bob, 0.0F, 0.0F, 0.0625F);

        GlStateManager3.popMatrix();
        super.doRender(entity, x, y, z, yaw, partialTicks);
    }

    protected ResourceLocation getAmbientTexture(Ambient entity)
    {
        return TEXTURE;
    }

    /**
     * Return the location of an entity's texture.
     */
    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        return this.getAmbientTexture((Ambient)entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        // Any entity that is not an Ambient fails here with a ClassCastException.
        renderAmbient((Ambient)entity, x, y, z, yaw, partialTicks);
    }
}
