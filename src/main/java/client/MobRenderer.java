/*
 * Renders a TileEntity2 model with an extra overlay layer. The model is tinted by brightness times
 * shade factor, and one of three textures is picked from the entity's flags. Config.mode changes
 * both the tint rule and the texture choice.
 */
package client;

import game.TileEntity2;

public class MobRenderer extends BaseSelector {

	/**
	 * Decoded once at class load into the three texture locations below.
	 */
	private static final String[] STRINGS = {decode(""), decode(""), decode("")};
	private static final ResourceLocation TEXTURE = new ResourceLocation(STRINGS[0]);
	private static final ResourceLocation TEXTURE_SPECIAL = new ResourceLocation(STRINGS[1]);
	private static final ResourceLocation TEXTURE_ALT = new ResourceLocation(STRINGS[2]);

	public MobRenderer(RenderManager renderManager, ModelBase2 model, float shadowSize) {
		super(renderManager, model, shadowSize);
		addLayer(new OverlayRenderer(this));
	}

	// XOR-decodes an obfuscated string literal.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 122;
					break;
				case 1:
					key = 127;
					break;
				case 2:
					key = 73;
					break;
				case 3:
					key = 15;
					break;
				default:
					key = 90;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	protected float getSwingProgress(TileEntity2 entity, float partialTicks) {
		return entity.getArmSwing();
	}

	public void render(TileEntity2 entity, double x, double y, double z, float yaw, float partialTicks) {
		// In mode 0 the tint applies only to shaded entities; in any other mode every entity is
		// tinted.
		if (Config.mode == 0) {
			if (entity.isShaded()) {
				float scale = entity.getBrightness(partialTicks) * entity.getShadeFactor(partialTicks);
				GlStateManager3.color(scale, scale, scale);
			}
		} else {
			float scale = entity.getBrightness(partialTicks) * entity.getShadeFactor(partialTicks);
			GlStateManager3.color(scale, scale, scale);
		}
		super.doRender(entity, x, y, z, yaw, partialTicks);
	}

	protected ResourceLocation getEntityTexture(TileEntity2 entity) {
		boolean flag = entity.isSpecial();
		// In mode 0, isSpecial picks TEXTURE_SPECIAL and, failing that, isAlternate picks
		// TEXTURE_ALT. In other modes isSpecial alone picks between TEXTURE_ALT and TEXTURE, so
		// TEXTURE_SPECIAL is never returned.
		if (Config.mode == 0) {
			if (flag) {
				return TEXTURE_SPECIAL;
			}
			flag = entity.isAlternate();
		}
		return flag ? TEXTURE_ALT : TEXTURE;
	}

	// Overrides taking the wider parameter types forward to the methods above.
	@Override
	protected float getSwingProgress(LivingEntity2 entity, float partialTicks) {
		return this.getSwingProgress((TileEntity2) entity, partialTicks);
	}

	@Override
	public void doRender(Entity3 entity, double x, double y, double z, float yaw, float partialTicks) {
		this.render((TileEntity2) entity, x, y, z, yaw, partialTicks);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getEntityTexture((TileEntity2) entity);
	}
}
