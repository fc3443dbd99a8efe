/*
 * Chooses one of four textures for a Prowler from its variant number and draws child Prowlers at
 * 80% size. The static block unmasks four path strings and builds a ResourceLocation from each.
 * getEntityTexture and preRenderCallback receive generic entities, cast them to Prowler and hand
 * off to getTexture and scaleForChild.
 */
package client;

import game.Prowler;
public class MobRenderer2 extends BaseSelector
{
    private static final ResourceLocation TEXTURE_1;
    private static final ResourceLocation TEXTURE_DEFAULT;
    private static final ResourceLocation TEXTURE_2;
    private static final ResourceLocation TEXTURE_3;
    private static final String[] STRINGS;

    static
    {
        String[] strings = new String[] {"", "", "", ""};

        // Undo the XOR mask on each texture path
        for (int n = 0; n < strings.length; ++n)
        {
            char[] chars = strings[n].toCharArray();
            int index = 0;

            while (index < chars.length) {
                int key;

                switch (index % 5)
                {
                    case 0:
                        key = 17;
                        break;

                    case 1:
                        key = 94;
                        break;

                    case 2:
                        key = 72;
                        break;

                    case 3:
                        key = 100;
                        break;

                    default:
                        key = 108;
                }

                chars[index] = (char)(chars[index] ^ key);
                ++index;
            }

            strings[n] = (new String(chars)).intern();
        }

        STRINGS = strings;
        // String order differs from variant order: variant 1 uses string 1, variant 2 string 0,
        // variant 3 string 2, and variant 0 string 3.
        TEXTURE_1 = new ResourceLocation(STRINGS[1]);
        TEXTURE_DEFAULT = new ResourceLocation(STRINGS[3]);
        TEXTURE_2 = new ResourceLocation(STRINGS[0]);
        TEXTURE_3 = new ResourceLocation(STRINGS[2]);
    }

    public MobRenderer2(RenderManager renderManagerIn, ModelBase2 modelIn, float shadowSizeIn)
    {
        super(renderManagerIn, modelIn, shadowSizeIn);
    }

    protected ResourceLocation getTexture(Prowler entity)
    {
        switch (entity.getVariant())
        {
            case 1:
                return TEXTURE_1;

            case 2:
                return TEXTURE_2;

            case 3:
                return TEXTURE_3;

            // Variant 0 and any other value, such as 4 or -1, fall back to the default texture.
            case 0:
            default:
                return TEXTURE_DEFAULT;
        }
    }

    protected void scaleForChild(Prowler entity, float partialTickTime)
    {
        // The superclass callback runs first, so the child scale is multiplied onto whatever
        // transform it sets up.
        super.preRenderCallback(entity, partialTickTime);

        if (entity.isChild())
        {
            GlStateManager3.scale(0.8F, 0.8F, 0.8F);
        }
    }

    @Override
    protected void preRenderCallback(LivingEntity2 entity, float partialTickTime)
    {
        // This renderer must only be given Prowler entities; any other type makes the cast throw.
        this.scaleForChild((Prowler)entity, partialTickTime);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        return this.getTexture((Prowler)entity);
    }
}
