/*
 * Renders Player entities with a ScaleSetting model and two extra layers. The entity's model
 * variant chooses both the texture and the size: variant 1 gets the alternate texture and a 1.2
 * scale, and every other value gets the default texture at normal size. Both texture locations are
 * built once when the class loads, from strings passed through decode.
 */
package client;

import game.ScaledEntityRenderer;
import game.Player;

public class PlayerRenderer extends ScaledEntityRenderer
{
	private static final ResourceLocation
    	defaultTexture,
    	alternateTexture;
	private static final String[] texturePaths;

	static {
		String[] paths = new String[2];
		paths[0] = decode("");
		paths[1] = decode("");
		texturePaths = paths;
		// The indexes are crossed: entry 1 becomes the default texture and entry 0 the alternate.
		defaultTexture = new ResourceLocation(PlayerRenderer.texturePaths[1]);
		alternateTexture = new ResourceLocation(PlayerRenderer.texturePaths[0]);
	}

	// Constant strings are stored XOR-ciphered with a five-value key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		// Same position-mod-5 XOR scheme as in the other renderers, but this class has its own
		// five keys.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 27;
					break;
				case 1:
					key = 107;
					break;
				case 2:
					key = 95;
					break;
				case 3:
					key = 106;
					break;
				default:
					key = 121;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

    public PlayerRenderer(RenderManager renderManagerIn)
    {
        super(renderManagerIn, new ScaleSetting(), 0.5F);
        // Layers are added in this order.
        this.addLayer(new ArmItemLayer(this));
        this.addLayer(new DefaultScaleSetup(this, this));
    }

    protected void preRenderScale(Player entity, float partialTickTime)
    {
        // Only variant 1 is enlarged, by 1.2 on each axis.
        if (entity.getModelVariant() == 1) GlStateManager3.scale(1.2F, 1.2F, 1.2F);
    }

    protected ResourceLocation getTexture(Player entity)
    {
        return entity.getModelVariant() == 1 ? alternateTexture : defaultTexture;
    }

    @Override
    protected void preRenderCallback(LivingEntity2 entitylivingbaseIn, float partialTickTime)
    {
        // The cast expects a Player, so any other entity type throws ClassCastException.
        this.preRenderScale((Player)entitylivingbaseIn, partialTickTime);
    }

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getTexture((Player)entity);
	}
}
