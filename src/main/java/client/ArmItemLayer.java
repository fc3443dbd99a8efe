package client;

import game.ItemStack;

/**
 * The item a biped holds, drawn in its right hand (players, zombies and the other humanoids, the giant, the stand).
 * Their renderers add it under the name HeldItemLayer, the name the mooshroom's mushroom layer has in its own file.
 * Placed as the witch's held item (HeldBlockRenderer) is, on the arm instead of the nose.
 */
public class ArmItemLayer implements EntityRenderer2 {
	private final DimensionSettings renderer;

	public ArmItemLayer(DimensionSettings renderer) {
		this.renderer = renderer;
	}

	@Override
	public void render(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		ItemStack stack = entity.getHeldItem();

		// It returns before pushMatrix, so the matrix stack stays balanced.
		if (stack == null) {
			return;
		}

		GlStateManager3.pushMatrix();

		if (this.renderer.getModel().isChild) {
			// a child holds it at half size, a little raised
			GlStateManager3.translate(0.0F, 0.625F, 0.0F);
			GlStateManager3.rotate(-20.0F, -1.0F, 0.0F, 0.0F);
			GlStateManager3.scale(0.5F, 0.5F, 0.5F);
		}

		((BipedModel) this.renderer.getModel()).rightArm.postRender(0.0625F);
		// from the shoulder down to the hand
		GlStateManager3.translate(-0.0625F, 0.4375F, 0.0625F);

		if (entity.isSneaking()) {
			// A sneaking body is lower, so the hand moves down 0.203125 with it.
			GlStateManager3.translate(0.0F, 0.203125F, 0.0F);
		}

		Minecraft2.getInstance().getItemRenderer().renderItem(entity, stack, TransformType.THIRD_PERSON);
		GlStateManager3.popMatrix();
	}
}
