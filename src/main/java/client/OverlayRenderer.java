/*
 * A render layer that draws a FleeceGrazer's model a second time with TEXTURE bound, tinted by the
 * grazer's fleece dye colour. Grazers without fleece and invisible grazers are skipped. The
 * generic render entry point casts to FleeceGrazer, so this layer must only be attached to those
 * entities.
 */
package client;

import game.FleeceGrazer;
import game.DyeColor;
import game.TileEntity2;

public class OverlayRenderer implements EntityRenderer2 {
    private static final ResourceLocation TEXTURE;
    private final MobRenderer renderer;
    private final static String PATH = "";

    static {
        TEXTURE = new ResourceLocation(PATH);
    }

    public OverlayRenderer(MobRenderer renderer) {
        this.renderer = renderer;
    }

    public void renderLayer(FleeceGrazer grazer, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (grazer.hasFleece() && !grazer.isInvisible()) {
            renderer.bindTexture(TEXTURE);
            // The fleece colour goes to its metadata and back to a DyeColor before its RGB
            // components are looked up. Those components are set as the GL colour, so the model
            // render that follows is tinted.
            int color = grazer.getFleeceColor().getMetadata();
            float[] rgb = FleeceGrazer.getColorComponents(DyeColor.byMetadata(color));
            GlStateManager3.color(rgb[0], rgb[1], rgb[2]);
            renderer.getModel().render(grazer, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        }
    }

    @Override
    public void render(LivingEntity2 entityTile, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        renderLayer((FleeceGrazer) entityTile, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    @Override
    public boolean shouldCombineTextures() {
        return true;
    }
}
