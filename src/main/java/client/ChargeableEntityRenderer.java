/*
 * Draws an EffectArrow entity with a model and picks between two textures by whether the entity
 * reports being tipped. The static block builds both texture locations once, by XOR-ing each
 * character of a stored string with a key chosen by its index modulo 5. doRender casts the entity
 * and hands it to doRenderChargeable. That method interpolates yaw and pitch for the partial tick
 * and works inside a pushed GL matrix, where it binds the texture through getEntityTexture and
 * renders the model. It pops the matrix before calling the superclass render.
 */
package client;

import game.ModelBase;

public class ChargeableEntityRenderer extends EntityRenderer {
	private static final String[] texturePaths;
	private static final ResourceLocation texture;
	private static final ResourceLocation altTexture;
	/**
	 * One model instance is shared by every render call of this renderer.
	 */
	private final ModelBase model = new ModelBase();

	static {
		// Decode the texture paths
		String[] encoded = {"", ""};
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int index = 0; index < chars.length; index++) {
				int key;
				switch (index % 5) {
					case 0:
						key = 21;
						break;
					case 1:
						key = 108;
						break;
					case 2:
						key = 64;
						break;
					case 3:
						key = 78;
						break;
					default:
						key = 109;
						break;
				}
				// The key cycles every five characters; for example, the character at index 7 gets
				// key 64 because 7 % 5 is 2.
				chars[index] = (char) (chars[index] ^ key);
			}
			// Interned so that equal decoded paths share one String instance.
			decoded[n] = new String(chars).intern();
		}
		texturePaths = decoded;
		texture = new ResourceLocation(texturePaths[0]);
		altTexture = new ResourceLocation(texturePaths[1]);
	}

	public ChargeableEntityRenderer(RenderManager renderManager) {
		super(renderManager);
	}

	//Linear interpolation of an angle, with the difference wrapped into [-180, 180)
	private float lerpAngle(float from, float to, float part) {
		int mode = Config.mode;
		float delta = to - from;
		if (mode != 0) {
			delta += 360.0F;
		}

		while (delta < -180.0F) {
			delta += 360.0F;
		}

		while (true) {
			if (delta >= 180.0F) {
				delta -= 360.0F;
			} else {
				// In mode 0, going from 350 to 10 gives a delta of -340, which is raised to 20, so
				// a part of 0.5 yields 360.
				float result = from + part * delta;
				if (mode == 0) {
					return result;
				}
				delta = result;
			}
		}
	}

	public void doRenderChargeable(EffectArrow chargeableEntity, double x, double y, double z, float entityYaw, float part) {
		GlStateManager3.pushMatrix();
		GlStateManager3.disableCull();
		float yaw = this.lerpAngle(chargeableEntity.prevRotationYaw, chargeableEntity.rotationYaw, part);
		// Pitch is interpolated linearly without wrapping, unlike yaw.
		float pitch = chargeableEntity.prevRotationPitch + (chargeableEntity.rotationPitch - chargeableEntity.prevRotationPitch) * part;
		GlStateManager3.translate((float)x, (float)y, (float)z);
		// Passed to the model as its per-unit scale, 1/16.
		float scale = 0.0625F;
		GlStateManager3.enableRescaleNormal();
		// Mirrors X and Y; rescale normal is enabled beforehand so normals are renormalised after
		// this scale.
		GlStateManager3.scale(-1.0F, -1.0F, 1.0F);
		GlStateManager3.enableAlpha();
		bindEntityTexture(chargeableEntity);
		this.model.render(chargeableEntity, 0.0F, 0.0F, 0.0F, yaw, pitch, scale);
		// Popped before super.doRender so the superclass draws with the caller's matrix, not the
		// mirrored one.
		GlStateManager3.popMatrix();

		super.doRender(chargeableEntity, x, y, z, entityYaw, part);
	}

	protected ResourceLocation getChargeableTexture(EffectArrow bossChargeableEntity) {
		return bossChargeableEntity.IsTipped() ? texture : altTexture;
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		// Any entity that is not an EffectArrow makes this cast throw ClassCastException.
		return getChargeableTexture((EffectArrow) entity);
	}

	@Override
	public void doRender(Entity entity, double x, double y, double z, float entityYaw, float part) {
		doRenderChargeable((EffectArrow) entity, x, y, z, entityYaw, part);
	}
}
