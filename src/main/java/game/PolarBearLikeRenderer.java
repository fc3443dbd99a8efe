/*
 * Draws a PolarBearLikeEntity by binding one fixed texture through the supplied DimensionSettings,
 * copying that object's state into a PartModel and rendering the model with the pose arguments.
 * The interface render method casts the generic entity and forwards to the typed overload, which
 * draws nothing for entities that report themselves not renderable.
 */
package game;

import client.EntityRenderer2;
import client.LivingEntity;
import client.ResourceLocation;
import client.TextureManager;
import client.DimensionSettings;
import client.LivingEntity2;

/**
 * Renders the model of a renderable PolarBearLikeEntity with a fixed texture.
 */
public class PolarBearLikeRenderer implements EntityRenderer2
{
    private static final String TEXTURE_PATH = "";
    private static final ResourceLocation TEXTURE = new ResourceLocation(TEXTURE_PATH);
    private final DimensionSettings textures;
    private final PartModel model = new PartModel(.5f);

    public PolarBearLikeRenderer(DimensionSettings textures)
    {
        this.textures = textures;
    }

    public void render(PolarBearLikeEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
    		float netHeadYaw, float headPitch, float sGlobal, float alpha)
    {
        if(entity.isRenderable())
        {
            // Binding and copying the state come before model.render so the model draws with this
            // texture and the current settings state.
            textures.bind(TEXTURE);
            model.setState(textures.getState());
            model.render(entity, limbSwing, limbSwingAmount, netHeadYaw, headPitch, sGlobal, alpha);
        }
    }

    @Override
    public boolean shouldCombineTextures()
    {
        return false;
    }

    @Override
    public void render(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks,
    		float netHeadYaw, float headPitch, float sGlobal, float alpha)
    {
        // The cast throws ClassCastException if this renderer is handed any entity that is not a
        // PolarBearLikeEntity.
        render((PolarBearLikeEntity) entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, sGlobal,
                alpha);
    }
}
