/*
 * Renderer for FleeceGrazer entities that takes its model and shadow size from the caller, adds a
 * wool layer, and returns one texture fixed in the static initializer for every entity.
 */
package game;

import client.BaseSelector;
import client.ModelBase2;
import client.ResourceLocation;
import client.Entity;
import client.RenderManager;
import client.WoolLayer;

public class MobRenderer4 extends BaseSelector {
    private static final ResourceLocation TEXTURE;



    public MobRenderer4(RenderManager renderManager,
                        ModelBase2 model,
                        float shadowSize) {
        super(renderManager, model, shadowSize);
        // The layer is given this renderer, so it draws with the same model and entity.
        this.addLayer(new WoolLayer(this));
    }

    
    protected ResourceLocation getTexture(FleeceGrazer entity) {
        return TEXTURE;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        // Any entity that is not a FleeceGrazer makes this cast throw ClassCastException.
        return this.getTexture((FleeceGrazer)entity);
    }

    static {
        // XOR-decodes the texture path
        char[] MasterKey = "".toCharArray();
        for (int i = 0; i < MasterKey.length; i++) {
            MasterKey[i] = (char) (MasterKey[i] ^ (i % 5 == 0 ? 24 : (i % 5) == 1 ? 104 : (i % 5) == 2 ? 85 : (i % 5) == 3 ? 99 : 71));
        }
        TEXTURE = new ResourceLocation(new String(MasterKey).intern());
    }
}
