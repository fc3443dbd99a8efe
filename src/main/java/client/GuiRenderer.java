/*
 * Renders a layer over a BlockCarrierEntity. It binds a fixed texture, switches to additive
 * blending and pins the second texture unit's coordinates. It then renders the owner's model and
 * layer, and finally restores blend and alpha state. The generic render entry point casts its
 * argument and forwards to the typed one.
 */
package client;

import game.BlockCarrierEntity;

public class GuiRenderer implements EntityRenderer2
{
    private static final String texturePath = decode("");
    private static final ResourceLocation resourceLocation = new ResourceLocation(texturePath);
    private final DimensionSettings renderer;

    public GuiRenderer(DimensionSettings renderer)
    {
        this.renderer = renderer;
    }

    // Decodes the obfuscated string constant.
    private static String decode(String encoded)
    {
        // Each character is XORed with a key chosen by its index modulo 5, so the key pattern
        // repeats every five characters; an empty input returns an empty string.
        char[] chars = encoded.toCharArray();
        int i = 0;

        while (i < chars.length) {
            int key;

            switch (i % 5)
            {
                case 0:
                    key = 98;
                    break;
                case 1:
                    key = 83;
                    break;
                case 2:
                    key = 69;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 108;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
            i++;
        }

        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }

    public void render(BlockCarrierEntity entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        this.renderer.bindTexture(resourceLocation);
        GlStateManager3.enableBlend();
        GlStateManager3.disableLighting();
        // Factors of 1 and 1 add the source colour to what is already drawn.
        GlStateManager3.blendFunc(1, 1);
        GlStateManager3.enableTexture2D();

        // The sneaking state alone decides whether this layer writes to the depth buffer.
        if (entitylivingbaseIn.isSneaking())
        {
            GlStateManager3.depthMask(false);
        }
        else
        {
            GlStateManager3.depthMask(true);
        }

        // The value is split into low and high 16-bit parts: 61680 % 65536 is 61680 and 61680 /
        // 65536 is 0, so the coordinates set are (61680, 0).
        int i = 61680;
        int j = i % 65536;
        int k = i / 65536;
        GlStateManager2.setTextureCoords(GlStateManager2.texture1Unit, (float)j / 1.0F, (float)k / 1.0F);
        GlStateManager3.enableLighting();
        // White at full alpha lets the texture colours pass through unchanged.
        GlStateManager3.color4f(1.0F, 1.0F, 1.0F, 1.0F);

        this.renderer.getModel().render(entitylivingbaseIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.renderer.renderLayer(entitylivingbaseIn, partialTicks);

        // Undoes the blending enabled above and re-enables alpha testing for later draws.
        GlStateManager3.disableBlend();
        GlStateManager3.enableAlphaTest();
    }

    @Override
    public boolean shouldRenderLast()
    {
        return false;
    }

    @Override
    public void render(LivingEntity2 entityIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        // Any entity that is not a BlockCarrierEntity makes this cast throw ClassCastException.
        this.render((BlockCarrierEntity) entityIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }
}
