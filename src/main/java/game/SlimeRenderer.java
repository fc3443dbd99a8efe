/*
 * Draws a JumpingMob with a RodRingModel and a texture location built once in the static
 * initializer. Before each draw, preRenderCallback casts the entity and scales the matrix by the
 * mob's size and its interpolated squish, so a squishing mob widens on one set of axes and
 * stretches on the other. getEntityTexture always resolves to that single texture through
 * getSlimeTexture.
 */
package game;

import client.JumpingMob;
import client.BaseSelector;
import client.GlStateManager3;
import client.ResourceLocation;
import client.Entity;
import client.LivingEntity2;
import client.RenderManager;

public class SlimeRenderer extends BaseSelector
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

            // The key repeats every five characters, chosen by i % 5.
            switch (i % 5)
            {
                case 0:
                    key = 16;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 45;
                    break;
                case 3:
                    key = 42;
                    break;
                default:
                    key = 120;
                    break;
            }

            chars[i] = (char)(chars[i] ^ key);
            ++i;
        }

        TEXTURE_PATH = new String(chars).intern();
        TEXTURE = new ResourceLocation(SlimeRenderer.TEXTURE_PATH);
    }

    public SlimeRenderer(RenderManager rm)
    {
        // The model is created once per renderer, and 0.25 is the shadow radius.
        super(rm, new RodRingModel(), 0.25F);
    }

    /**
     * Scales the entity before it is drawn.
     */
    @Override
    protected void preRenderCallback(LivingEntity2 entity, float partialTicks)
    {
        // A non-JumpingMob entity fails here with a ClassCastException.
        this.scaleSlime((JumpingMob)entity, partialTicks);
    }

    /**
     * Returns the slime texture.
     */
    protected ResourceLocation getSlimeTexture(JumpingMob slime)
    {
        return TEXTURE;
    }

    protected void scaleSlime(JumpingMob slime, float partialTicks)
    {
        int size = slime.getSize();
        // Squish is interpolated between oSquish and squish, divided by size * 0.5 + 1, increased
        // by 1 and inverted. For size 2 and squish 0.5: 0.5 / 2 = 0.25, then 1 / 1.25 = 0.8. A
        // squish of 0 gives 1, which means no distortion.
        float squash = 1.0F / ((slime.oSquish + (slime.squish - slime.oSquish) * partialTicks) / (size * 0.5F + 1.0F) + 1.0F);
        float scale = size;
        // The y axis uses the inverse of the x and z factor, so one axis stretches when the others
        // shrink. With the numbers above, x and z get 0.8 * 2 = 1.6 and y gets 2 / 0.8 = 2.5.
        GlStateManager3.scale(squash * scale, 1.0F / squash * scale, squash * scale);
    }

    /**
     * Return the location of an entity's texture.
     */
    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        return this.getSlimeTexture((JumpingMob)entity);
    }
}
