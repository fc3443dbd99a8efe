/*
 * Renders one entity type with a BoxSize model and two added layers, and returns the same texture
 * for every entity. The texture id is built once at class load and wrapped in a ResourceLocation
 * that all instances share.
 */
package client;

import game.PairedSizeConfig;
import game.ScaledEntityRenderer;

public class FishingBobberRenderer extends ScaledEntityRenderer {
    private static final String TEXTURE_ID;
    private static final ResourceLocation TEXTURE;

    public FishingBobberRenderer(RenderManager renderManager) {
        super(renderManager, new BoxSize(), 0.5F, 1.0F);
        this.addLayer(new ArmItemLayer(this));
        this.addLayer(new PairedSizeConfig(this, this));
    }

    protected ResourceLocation getTexture(SpawnTypeB entity) {
        return TEXTURE;
    }

    protected ResourceLocation getTextureOf(Entity3 entity) {
        // Both texture lookups cast to SpawnTypeB, so an entity of another type throws
        // ClassCastException.
        return this.getTexture((SpawnTypeB)entity);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return this.getTexture((SpawnTypeB)entity);
    }

    static {
        // Decodes the string constant with a repeating five-value XOR key.
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 59;
                    break;
                case 1:
                    key = 92;
                    break;
                case 2:
                    key = 12;
                    break;
                case 3:
                    key = 83;
                    break;
                default:
                    key = 55;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        // The decoding runs once per class load, and the interned result is kept in static finals.
        TEXTURE_ID = new String(chars).intern();
        TEXTURE = new ResourceLocation(TEXTURE_ID);
    }
}
