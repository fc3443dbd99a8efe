/*
 * Renders a fleece layer over a sheep-like entity by binding a texture, setting a tint and drawing
 * a SheepModel posed from the parent renderer's model. The tint is the entity's fleece colour, or
 * a blend cycling through the dye colours when its custom name equals strings[0]. The static
 * initializer supplies both the texture path and that name.
 */
package client;

import game.DyeColor;
import game.FleeceGrazer;
import game.SheepModel;

public class WoolLayer implements EntityRenderer2
{

    private static final ResourceLocation TEXTURE;
    private final DimensionSettings renderer;
    private final SheepModel model = new SheepModel();

    public WoolLayer(DimensionSettings parent)
    {
        renderer = parent;
    }

    public void renderLayer(FleeceGrazer entity, float limbSwing, float limbSwingAmount, float partialTicks,
                            float ageInTicks, float headYaw, float headPitch, float scale)
    {
        // With Config.flag at 0, a sheared or invisible entity draws nothing, and the texture is
        // bound only after both checks pass. With any other value those checks and the binding are
        // skipped, and flag keeps the sheared result.
        int x = Config.flag;
        boolean flag = entity.isSheared();
        if(x == 0)
        {
            if(flag)
            {
                return;
            }
            flag = entity.isInvisible();
        }
        if(x == 0)
        {
            if(flag)
            {
                return;
            }
            renderer.bindTexture(TEXTURE);
            flag = entity.hasCustomName();
        }
        if(flag)
        {
            boolean named = strings[0].equals(entity.getCustomName());
            if(x == 0 && !named)
            {
                float aF[] = FleeceGrazer.getColorComponents(entity.getFleeceColor());
                GlStateManager3.color(aF[0], aF[1], aF[2]);
            } else
            {
                // Blends between two consecutive colours over a 25-tick cycle.
                int i = entity.ticksExisted / 25 + entity.getEntityId();
                int k = DyeColor.values().length;
                // Example: with ticksExisted 60 and entity id 3, i is 5, so colours 5 and 6
                // (modulo the colour count) blend with f9 = (10 + partialTicks) / 25, about 0.4 at
                // partialTicks 0.
                int l = i % k;
                int i1 = (i + 1) % k;
                float f9 = ((float)(entity.ticksExisted % 25) + partialTicks) / 25F;
                float aF[] = FleeceGrazer.getColorComponents(DyeColor.byMetadata(l));
                float aF1[] = FleeceGrazer.getColorComponents(DyeColor.byMetadata(i1));
                GlStateManager3.color((aF[0] * (1.0F - f9)) + (aF1[0] * f9), (aF[1] * (1.0F - f9)) + (aF1[1] * f9), (aF[2] * (1.0F - f9)) + (aF1[2] * f9));
                // When Config.flag is nonzero the blend is overwritten by the plain fleece colour.
                if(x != 0)
                {
                    float fleece[] = FleeceGrazer.getColorComponents(entity.getFleeceColor());
                    GlStateManager3.color(fleece[0], fleece[1], fleece[2]);
                }
            }
        } else
        {
            float aF[] = FleeceGrazer.getColorComponents(entity.getFleeceColor());
            GlStateManager3.color(aF[0], aF[1], aF[2]);
        }
        // Takes the parent model's attributes before animating and rendering with the same
        // arguments.
        model.copyAttributes(renderer.getModel());
        model.setAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
        model.render(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
    }

    @Override
    public boolean shouldCombineTextures()
    {
        return true;
    }

    @Override
    public void render(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks,
                              float ageInTicks, float headYaw, float headPitch, float scale)
    {
        // Throws ClassCastException for entities that are not FleeceGrazer.
        renderLayer((FleeceGrazer)entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, headYaw, headPitch, scale);
    }
    
    private static final String[] strings;
    
    static {
        // Decodes the XOR-masked string table.
    	String[] values = new String[2];
        // Two passes fill values[0] and then values[1]; stage becomes 0 after the first pass, so
        // the second pass leaves the loop.
        int index = 0;
        String encoded = "";
        int stage = -1;
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            while (pos < length) {
                int key;
                // Each character is combined with one of five keys, chosen by its position modulo
                // 5.
                switch (pos % 5) {
                case 0:
                    key = 34;
                    break;
                case 1:
                    key = 1;
                    break;
                case 2:
                    key = 63;
                    break;
                case 3:
                    key = 81;
                    break;
                default:
                    key = 39;
                    break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            }
            values[index] = new String(chars).intern();
            if (stage == 0) {
                break;
            }
            index = 1;
            encoded = "";
            stage = 0;
        }
        strings = values;
        // strings[1] becomes the texture path; strings[0] is the name tested in renderLayer.
        TEXTURE = new ResourceLocation(strings[1]);
    }
}
