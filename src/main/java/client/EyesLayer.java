/*
 * Draws a creature's model a second time as an additive, fully lit overlay with a fixed texture,
 * then restores the lightmap, blend and alpha-test state for later layers. render casts the entity
 * to Critter and hands off to renderEyes, which draws through the owning renderer's model.
 */
package client;

import game.Critter;

public class EyesLayer implements EntityRenderer2 {
    private static final ResourceLocation texture;
    private static final String texturePath;
    private final CreatureRenderer2 renderer;
    
    public EyesLayer(final CreatureRenderer2 renderer) {
        this.renderer = renderer;
    }
    
    public void renderEyes(final Critter entity, final float n, final float n2, final float n3, final float n4, final float n5, final float n6, final float n7) {
        this.renderer.bindTexture(EyesLayer.texture);
        GlStateManager3.enableBlend();
        GlStateManager3.disableAlphaTest();
        // Factors 1,1 add the overlay colour onto what is already drawn, so black texels leave the
        // model unchanged.
        GlStateManager3.blendFunc(1, 1);
        // When the entity is invisible the overlay writes no depth, so it cannot hide geometry
        // drawn after it.
        if (entity.isInvisible()) {
            GlStateManager3.depthMask(false);
        }
        else {
            GlStateManager3.depthMask(true);
        }
        final int fullBright = 61680;
        // The packed value splits into low and high 16-bit halves: 61680 gives 61680 and 0.
        final int n8 = fullBright % 65536;
        final int n9 = fullBright / 65536;
        GlStateManager2.setLightmapCoords(GlStateManager2.texture1Unit, n8 / 1.0f, n9 / 1.0f);
        GlStateManager3.color(1.0f, 1.0f, 1.0f, 1.0f);
        // The model receives every argument except n3, which is used only for the brightness
        // below.
        this.renderer.getModel().render(entity, n, n2, n4, n5, n6, n7);
        // Puts back the entity's own lightmap coordinates at n3, split the same way, so later
        // layers are not drawn fully lit.
        final int brightness = entity.getBrightnessForRender(n3);
        final int n12 = brightness % 65536;
        final int n13 = brightness / 65536;
        GlStateManager2.setLightmapCoords(GlStateManager2.texture1Unit, n12 / 1.0f, n13 / 1.0f);
        this.renderer.setLightmap(entity, n3);
        GlStateManager3.disableBlend();
        GlStateManager3.enableAlphaTest();
    }
    
    @Override
    public boolean isTranslucent() {
        return false;
    }
    
    @Override
    public void render(final LivingEntity2 entity, final float n, final float n2, final float n3, final float n4, final float n5, final float n6, final float n7) {
        this.renderEyes((Critter) entity, n, n2, n3, n4, n5, n6, n7);
    }
    
    static {
        // XOR-decodes the texture path with a five-key cycle.
        final char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 32;
                    break;
                case 1:
                    key = 48;
                    break;
                case 2:
                    key = 26;
                    break;
                case 3:
                    key = 21;
                    break;
                default:
                    key = 49;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        texturePath = new String(chars).intern();
        // The texture location is fixed once, at class load, from the decoded path.
        texture = new ResourceLocation(EyesLayer.texturePath);
    }
}
