/*
 * Draws villagers with a villager model and a head layer bound to the model's head part. The
 * texture is chosen by profession and the scale by age. applyScale also writes the inherited
 * shadowSize field, which keeps its value between renders, so every path through it sets that
 * field. The base renderer's overrides cast the entity to Villager before delegating.
 */
package game;

import client.BaseSelector;
import client.ResourceLocation;
import client.Entity;
import client.LivingEntity2;
import client.Config;
import client.GlStateManager3;
import client.RenderManager;
import client.HeadLayer;
import client.VillagerModel;
import client.ModelBase2;

public class VillagerRenderer extends BaseSelector {
    private static final String[] TEXTURE_PATHS = {
            "",
            "",
            "",
            "",
            "",
            ""
    };
    /**
     * Professions map to the paths out of index order. Reordering the array changes which
     * profession gets which texture.
     */
    private static final ResourceLocation TEXTURE_DEFAULT = new ResourceLocation(VillagerRenderer.TEXTURE_PATHS[4]);
    private static final ResourceLocation TEXTURE_PROFESSION_0 = new ResourceLocation(VillagerRenderer.TEXTURE_PATHS[1]);
    private static final ResourceLocation TEXTURE_PROFESSION_1 = new ResourceLocation(VillagerRenderer.TEXTURE_PATHS[5]);
    private static final ResourceLocation TEXTURE_PROFESSION_2 = new ResourceLocation(VillagerRenderer.TEXTURE_PATHS[0]);
    private static final ResourceLocation TEXTURE_PROFESSION_3 = new ResourceLocation(VillagerRenderer.TEXTURE_PATHS[2]);
    private static final ResourceLocation TEXTURE_PROFESSION_4 = new ResourceLocation(VillagerRenderer.TEXTURE_PATHS[3]);

    public VillagerRenderer(RenderManager renderManagerIn) {
        super(renderManagerIn, new VillagerModel(0.0F), 0.5F);
        // The head layer takes the head part of the model created in the super call, so the model
        // must exist first.
        this.addLayer(new HeadLayer(this.getVillagerModel().head));
    }

    public VillagerModel getVillagerModel() {
        // The cast holds because the constructor passes a VillagerModel. The getModel override
        // below returns this same object.
        return (VillagerModel) super.getModel();
    }

    protected ResourceLocation getTexture(Villager entity) {
        switch (entity.getProfession()) {
            case 0:
                return VillagerRenderer.TEXTURE_PROFESSION_0;
            case 1:
                return VillagerRenderer.TEXTURE_PROFESSION_1;
            case 2:
                return VillagerRenderer.TEXTURE_PROFESSION_2;
            case 3:
                return VillagerRenderer.TEXTURE_PROFESSION_3;
            case 4:
                return VillagerRenderer.TEXTURE_PROFESSION_4;
            // Negative professions and those above 4 fall back to the default texture.
            default:
                return VillagerRenderer.TEXTURE_DEFAULT;
        }
    }

    // Children are drawn at half size with a smaller shadow.
    protected void applyScale(Villager entitylivingbaseIn, float partialTickTime) {
        // Adults are drawn at 0.9375, which is 15/16.
        float f = 0.9375F;

        if(Config.flag == 0) {
            // A growing age of 0 or more counts as adult: shadow 0.5, scale 0.9375, early return.
            if (entitylivingbaseIn.getGrowingAge() >= 0) {
                this.shadowSize = 0.5F;
                GlStateManager3.scale(f, f, f);
                return;
            }
            // Children scale to 0.46875 with shadow 0.25.
            f = (float) ((double) f * 0.5D);
            this.shadowSize = 0.25F;
        }
        // With the flag set, every villager gets the adult shadow and scale whatever its age.
        // Resetting shadowSize here keeps a child's 0.25 from carrying over.
        if(Config.flag != 0) this.shadowSize = 0.5F;

        GlStateManager3.scale(f, f, f);
    }

    @Override
    protected void preRenderCallback(LivingEntity2 entitylivingbaseIn, float partialTickTime) {
        this.applyScale((Villager) entitylivingbaseIn, partialTickTime);
    }

    @Override
    public ModelBase2 getModel() {
        return this.getVillagerModel();
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return this.getTexture((Villager) entity);
    }
}
