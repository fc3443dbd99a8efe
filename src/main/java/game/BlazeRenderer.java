/*
 * Draws a Mob2 entity whose size scales both its shadow and its model, with a GelLayer registered,
 * and squashes or stretches it between ticks from its squish values. The overloads taking Entity,
 * Entity3 or LivingEntity2 cast to Mob2 and delegate to the typed versions, so any other entity
 * type fails with ClassCastException. The single texture is built from a path rebuilt in the
 * static initialiser.
 */
package game;

import client.LivingEntity2;
import client.ModelBase2;
import client.GelLayer;
import client.Entity3;
import client.Entity;
import client.ResourceLocation;
import client.GlStateManager3;
import client.RenderManager;
import client.DimensionSettings;

public class BlazeRenderer extends DimensionSettings
{
    private static final String path;
    /**
     * Shared by every instance; getEntityTexture returns it whatever the entity.
     */
    private static final ResourceLocation TEXTURE;
    
    public BlazeRenderer(final RenderManager renderManager, final ModelBase2 modelBase, final float shadow) {
        super(renderManager, modelBase, shadow);
        this.addLayer(new GelLayer(this));
    }
    
    public void doRender(final Mob2 slime, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        // Shadow radius grows linearly with size, so a size-4 entity gets 1.0; it is set before
        // delegating to super.doRender.
        super.shadowSize = 0.25f * slime.getSize();
        super.doRender(slime, x, y, z, yaw, partialTicks);
    }
    
    protected void preRenderCallback(final Mob2 scale, final float partialTicks) {
        final float size = scale.getSize();
        // Interpolates squish by partialTicks and damps it for larger sizes: size 2, oSquish 0,
        // squish 0.4 and partialTicks 0.5 give 0.2 / 2 = 0.1.
        final float squish = (scale.oSquish + (scale.squish - scale.oSquish) * partialTicks) / (size * 0.5f + 1.0f);
        final float factor = 1.0f / (squish + 1.0f);
        // Positive squish narrows x and z and stretches y: with 0.1 and size 2, factor is about
        // 0.909, so x and z scale to about 1.82 and y to 2.2.
        GlStateManager3.scale(factor * size, 1.0f / factor * size, factor * size);
    }
    
    protected ResourceLocation getEntityTexture(final Mob2 entity) {
        return BlazeRenderer.TEXTURE;
    }
    
    public void doRender(final Entity3 entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        this.doRender((Mob2)entity, x, y, z, yaw, partialTicks);
    }
    
    @Override
    protected void preRenderCallback(final LivingEntity2 entity, final float partialTicks) {
        this.preRenderCallback((Mob2)entity, partialTicks);
    }
    
    @Override
    public void doRender(final LivingEntity2 entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        this.doRender((Mob2)entity, x, y, z, yaw, partialTicks);
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        return this.getEntityTexture((Mob2)entity);
    }
    
    @Override
    public void doRender(final Entity entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        this.doRender((Mob2)entity, x, y, z, yaw, partialTicks);
    }
    
    static {
        // Decodes the texture path with a repeating five-value XOR key.
        final char[] chars = "".toCharArray();
        final int length = chars.length;
        int index = 0;
        while (index < length) {
            int n = 0;
            // The key value is picked by index modulo 5, so index 7 uses the same value as index
            // 2.
            switch (index % 5) {
                case 0: {
                    n = 19;
                    break;
                }
                case 1: {
                    n = 119;
                    break;
                }
                case 2: {
                    n = 41;
                    break;
                }
                case 3: {
                    n = 3;
                    break;
                }
                default: {
                    n = 80;
                    break;
                }
            }
            chars[index] = (char)(chars[index] ^ n);
            ++index;
        }
        // The rebuilt path is interned and wrapped once, at class load, into the shared TEXTURE.
        path = new String(chars).intern();
        TEXTURE = new ResourceLocation(BlazeRenderer.path);
    }
}
