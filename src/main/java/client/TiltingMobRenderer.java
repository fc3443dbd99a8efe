/*
 * Renders a mob whose body pitch and yaw are interpolated between ticks and applied as extra
 * rotations, using one fixed texture. The overrides taking base types cast to MobEntity and
 * forward to the typed methods. getAgeInTicks returns the interpolated swing angle, so any model
 * animation that reads the age value receives the swing instead.
 */
package client;

import game.MobEntity;

public class TiltingMobRenderer extends BaseSelector {
	private static final ResourceLocation TEXTURE = new ResourceLocation(decode(""));

	public TiltingMobRenderer(RenderManager renderManager, ModelBase2 model, float shadowSize) {
		super(renderManager, model, shadowSize);
	}

	// Strings are stored XOR-encoded and decoded on class load.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 36;
					break;
				case 1:
					key = 72;
					break;
				case 2:
					key = 110;
					break;
				case 3:
					key = 110;
					break;
				default:
					key = 35;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	protected ResourceLocation getTexture(MobEntity entity) {
		return TEXTURE;
	}

	protected void applyRotations(MobEntity entityLiving, float ageInTicks, float rotationYaw, float partialTicks) {
		// This is linear interpolation between the previous and current tick. For example,
		// prevBodyPitch 10, bodyPitch 20 and partialTicks 0.25 give 12.5.
		float f = entityLiving.prevBodyPitch + (entityLiving.bodyPitch - entityLiving.prevBodyPitch) * partialTicks;
		float f1 = entityLiving.prevBodyYaw + (entityLiving.bodyYaw - entityLiving.prevBodyYaw) * partialTicks;
		// The model is raised 0.5, turned to 180 minus rotationYaw, pitched, then turned by body
		// yaw. It is then moved 1.2 down in the rotated frame, so the tilt pivots about the raised
		// point.
		GlStateManager3.translate(0.0F, 0.5F, 0.0F);
		GlStateManager3.rotate(180.0F - rotationYaw, 0.0F, 1.0F, 0.0F);
		GlStateManager3.rotate(f, 1.0F, 0.0F, 0.0F);
		GlStateManager3.rotate(f1, 0.0F, 1.0F, 0.0F);
		GlStateManager3.translate(0.0F, -1.2F, 0.0F);
	}

	protected float getSwingAngle(MobEntity livingBase, float partialTicks) {
		// This uses the same interpolation as the body angles, applied to the swing angle.
		return livingBase.prevSwingAngle + (livingBase.swingAngle - livingBase.prevSwingAngle) * partialTicks;
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getTexture((MobEntity) entity);
	}

	@Override
	protected void applyRotations(LivingEntity2 entityLivingBaseIn, float ageInTicks, float rotationYaw, float partialTicks) {
		// The cast means only MobEntity instances can reach this renderer.
		this.applyRotations((MobEntity) entityLivingBaseIn, ageInTicks, rotationYaw, partialTicks);
	}


	@Override
	protected float getAgeInTicks(LivingEntity2 livingBase, float partialTicks) {
		return this.getSwingAngle((MobEntity) livingBase, partialTicks);
	}
}
