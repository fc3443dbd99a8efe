/*
 * Supplies the chicken renderer's texture and an interpolated wing value on top of the
 * DimensionSettings base class. The base calls getTexture and getAgeInTicks with a general entity
 * type. Each override casts that entity to ChickenEntity and forwards it to a typed helper. The
 * texture location is built once when the class loads and is shared by every instance.
 */
package game;

import client.Entity;
import client.LivingEntity2;
import client.ResourceLocation;
import client.RenderManager;
import client.DimensionSettings;
import client.ModelBase2;

public class ChickenRenderer extends DimensionSettings
{
    private static final String TEXTURE_PATH;
    private static final ResourceLocation TEXTURE;

    // The texture path is stored masked and unmasked on class load
    static {
        char[] chars = "".toCharArray();
        int i = 0;
        // Each character is XORed with a key picked by its index modulo 5, so the keys repeat
        // every five characters; for example, index 6 falls into case 1 and uses key 14.
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 8;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 77;
                    break;
                case 3:
                    key = 51;
                    break;
                default:
                    key = 7;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        }
        TEXTURE_PATH = new String(chars).intern();
        // TEXTURE is built from TEXTURE_PATH, so it has to be assigned after the loop has finished
        // writing the path.
        TEXTURE = new ResourceLocation(ChickenRenderer.TEXTURE_PATH);
    }
    
    public ChickenRenderer(final RenderManager renderManager, final ModelBase2 model, final float shadowSize) {
        super(renderManager, model, shadowSize);
    }
    
    protected ResourceLocation getEntityTexture(final ChickenEntity entity) {
        return ChickenRenderer.TEXTURE;
    }
    
    protected float getWingAngle(final ChickenEntity livingBase, final float partialTicks) {
        // Interpolates linearly between the previous and current tick; for example, oWings 1,
        // wings 3 and partialTicks 0.5 give 2.
        final float rotation = livingBase.oWings + (livingBase.wings - livingBase.oWings) * partialTicks;
        final float spread = livingBase.oFlapSpeed + (livingBase.flapSpeed - livingBase.oFlapSpeed) * partialTicks;
        // Adding 1 to the sine before scaling by spread means a spread of 0 always gives 0,
        // whatever the rotation.
        return (MathUtil.sin(rotation) + 1.0f) * spread;
    }
    
    @Override
    protected float getAgeInTicks(final LivingEntity2 entity, final float partialTicks) {
        // The cast throws ClassCastException if the base passes an entity that is not a
        // ChickenEntity.
        return this.getWingAngle((ChickenEntity)entity, partialTicks);
    }
    
    @Override
    protected ResourceLocation getTexture(final Entity entity) {
        return this.getEntityTexture((ChickenEntity)entity);
    }
}
