/*
 * Renders PolarBearLikeEntity instances through the model and shadow size passed to BaseSelector,
 * with one extra PolarBearLikeRenderer layer added at construction and a single static texture.
 */
package client;

import game.PolarBearLikeEntity;
import game.PolarBearLikeRenderer;

public class PolarBearRenderer extends BaseSelector {

    private static final ResourceLocation TEXTURE=new ResourceLocation(PolarBearRenderer.TEXTURE_PATH);

    public PolarBearRenderer(RenderManager renderManager, ModelBase2 modelBase, float shadowSize) {
        super(renderManager, modelBase, shadowSize);

        addLayer(new PolarBearLikeRenderer(this));
    }

    protected ResourceLocation getTexture(final PolarBearLikeEntity entity) {

        return TEXTURE;
    }

    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {

        // Casts to PolarBearLikeEntity, so any other entity type throws ClassCastException.
        return getTexture((PolarBearLikeEntity) entity);
    }

    private static final String TEXTURE_PATH="";
}
