package client;

import game.DyeColor;

public class WoolLayer implements RenderLayer
{

    private static final ResourceLocation TEXTURE;
    private final DimensionSettings renderer;
    private final OverlayModel model = new OverlayModel();

    public WoolLayer(DimensionSettings parent)
    {
        renderer = parent;
    }

    public void renderLayer(SheepEntity entity, float limbSwing, float limbSwingAmount, float partialTicks,
                            float ageInTicks, float headYaw, float headPitch, float scale)
    {
        int x = ControlFlow.flag;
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
                float aF[] = SheepEntity.getColorRgb(entity.getFleeceColor());
                GlStateManager3.color(aF[0], aF[1], aF[2]);
            } else
            {
                // Blends between two consecutive colours over a 25-tick cycle.
                int i = entity.ticksExisted / 25 + entity.getEntityId();
                int k = DyeColor.values().length;
                int l = i % k;
                int i1 = (i + 1) % k;
                float f9 = ((float)(entity.ticksExisted % 25) + partialTicks) / 25F;
                float aF[] = SheepEntity.getColorRgb(DyeColor.byMetadata(l));
                float aF1[] = SheepEntity.getColorRgb(DyeColor.byMetadata(i1));
                GlStateManager3.color((aF[0] * (1.0F - f9)) + (aF1[0] * f9), (aF[1] * (1.0F - f9)) + (aF1[1] * f9), (aF[2] * (1.0F - f9)) + (aF1[2] * f9));
                if(x != 0)
                {
                    float fleece[] = SheepEntity.getColorRgb(entity.getFleeceColor());
                    GlStateManager3.color(fleece[0], fleece[1], fleece[2]);
                }
            }
        } else
        {
            float aF[] = SheepEntity.getColorRgb(entity.getFleeceColor());
            GlStateManager3.color(aF[0], aF[1], aF[2]);
        }
        model.copyAttributes(renderer.getModel());
        model.setAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
        model.render(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
    }

    @Override
    public boolean combinesTextures()
    {
        return true;
    }

    @Override
    public void doRenderLayer(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks,
                              float ageInTicks, float headYaw, float headPitch, float scale)
    {
        renderLayer((SheepEntity)entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, headYaw, headPitch, scale);
    }
    
    private static final String[] strings;
    
    static {
        // Decodes the XOR-masked string table.
    	String[] values = new String[2];
        int index = 0;
        String encoded = "";
        int stage = -1;
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            do {
                int key;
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
            } while (pos < length);
            values[index] = new String(chars).intern();
            if (stage == 0) {
                break;
            }
            index = 1;
            encoded = "";
            stage = 0;
        }
        strings = values;
        TEXTURE = new ResourceLocation(strings[1]);
    }
}
