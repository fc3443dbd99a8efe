/*
 * Renders Grazer creatures at seven tenths of normal size: the constructor shrinks the inherited
 * shadow by that factor, and the pre-render hook scales the model on all three axes. The texture
 * lookup always returns one fixed resource. Both overridden hooks cast their generic argument to
 * Grazer, so passing any other entity type raises ClassCastException.
 */
package game;

import client.CreatureRenderer2;
import client.GlStateManager3;
import client.ResourceLocation;
import client.Entity;
import client.LivingEntity2;
import client.RenderManager;

public class ShadowRenderer2 extends CreatureRenderer2
{
    private static final ResourceLocation TEXTURE = new ResourceLocation(unmask(""));

    public ShadowRenderer2(RenderManager renderManagerIn)
    {
        super(renderManagerIn);
        // Multiplies rather than assigns, so the shadow stays proportional to whatever size the
        // superclass chose.
        this.shadowSize *= 0.7F;
    }

    /**
     * Reverses the per-character XOR masking of a string constant.
     */
    private static String unmask(String masked)
    {
        char[] chars = masked.toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            int key;

            // The key depends only on i modulo 5, so character 7 uses the same key as character 2,
            // and applying the same XOR again restores the input.
            switch (i % 5)
            {
                case 0:
                    key = 46;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 14;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 46;
                    break;
            }

            chars[i] = (char)(chars[i] ^ key);
        }

        return new String(chars).intern();
    }

    protected void applyScale(Grazer entitylivingbaseIn, float partialTickTime)
    {
        GlStateManager3.scale(0.7F, 0.7F, 0.7F);
    }

    protected ResourceLocation getTexture(Grazer entity)
    {
        return TEXTURE;
    }

	@Override
	protected void preRenderCallback(LivingEntity2 paramEntityLivingBase, float paramFloat)
	{
		applyScale((Grazer)paramEntityLivingBase, paramFloat);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity paramEntity)
	{
		return getTexture((Grazer)paramEntity);
	}
}
