/*
 * Renders a living entity with an ActorModel, a head-item layer and one fixed texture that the
 * static initializer builds once. The constructor hands the model and a 0.5 shadow size to
 * BaseSelector. getModel narrows the model through getTypedModel. getEntityTexture casts the
 * entity to LivingEntity and asks getTexture, which returns the same texture for every entity.
 */
package game;

import client.BaseSelector;
import client.LivingEntity;
import client.ModelBase2;
import client.ResourceLocation;
import client.Entity;
import client.RenderManager;
import client.HeadItemLayer;

public class ActorRenderer extends BaseSelector {
    private static final ResourceLocation TEXTURE;



    public ActorRenderer(RenderManager renderManager) {
        super(renderManager, new ActorModel(), 0.5F);
        this.addLayer(new HeadItemLayer(this));
    }

    
    protected ResourceLocation getTexture(LivingEntity entity) {
        return TEXTURE;
    }

    public ActorModel getTypedModel() {
        // The cast holds only while the stored model is the ActorModel given in the constructor.
        return (ActorModel)super.getModel();
    }

    @Override
    public ModelBase2 getModel() {
        return this.getTypedModel();
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return this.getTexture((LivingEntity)entity);
    }

    static {
        // XOR-decodes the texture path
        char[] MasterKey = "".toCharArray();
        for (int i = 0; i < MasterKey.length; i++) {
            MasterKey[i] = (char) (MasterKey[i] ^ (i % 5 == 0 ? 49 : (i % 5) == 1 ? 61 : (i % 5) == 2 ? 116 : (i % 5) == 3 ? 81 : 126));
        }
        TEXTURE = new ResourceLocation(new String(MasterKey).intern());
    }
}
