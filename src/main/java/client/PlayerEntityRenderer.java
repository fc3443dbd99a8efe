/*
 * Renders a PlayerEntity with a LegsModel, passing 0.3 to the superclass, and uses one texture
 * whose path is XOR-decoded once in the static block. The two overrides cast the entity to
 * PlayerEntity and delegate to helpers. The hurt-angle helper gives a fixed 180 degrees, and the
 * texture helper gives the same texture for every player.
 */
package client;

import game.PlayerEntity;
import game.LegsModel;

public class PlayerEntityRenderer extends BaseSelector {
	private static final ResourceLocation texture;
	private static final String texturePath;

	static {
		// Decode the texture path
		char[] chars = "".toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 46;
					break;
				case 1:
					key = 103;
					break;
				case 2:
					key = 57;
					break;
				case 3:
					key = 76;
					break;
				default:
					key = 25;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		texturePath = new String(chars).intern();
		texture = new ResourceLocation(texturePath);
	}

	public PlayerEntityRenderer(RenderManager renderManager) {
		super(renderManager, new LegsModel(), .3F);
	}

	protected float getPlayerDeathRotation(PlayerEntity player) {
		// The same value is used for every player and reaches the superclass through
		// getMaxHurtAngle.
		return 180.0F;
	}

	protected ResourceLocation getPlayerTexture(PlayerEntity player) {
		return texture;
	}

	@Override
	protected float getMaxHurtAngle(LivingEntity2 entity) {
		return getPlayerDeathRotation((PlayerEntity) entity);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		// Any entity that is not a PlayerEntity makes this cast throw ClassCastException.
		return getPlayerTexture((PlayerEntity) entity);
	}
}
