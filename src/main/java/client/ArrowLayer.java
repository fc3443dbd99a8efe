package client;

import java.util.Random;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.BlockEntity3;
import game.ModelBox;

/** The arrows stuck in a living entity: each drawn on a random box of the model, pointing the way it went in. */
public class ArrowLayer implements EntityRenderer2 {
	private final DimensionSettings renderer;

	public ArrowLayer(DimensionSettings renderer) {
		this.renderer = renderer;
	}

	@Override
	public void render(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		int count = entity.getArrowCountInEntity();

		if (count <= 0) {
			return;
		}

		Entity arrow = new BlockEntity3(entity.world, entity.posX, entity.posY, entity.posZ);
		Random random = new Random((long)entity.getEntityId());
		RenderHelper2.disableStandardItemLighting();

		for (int i = 0; i < count; ++i) {
			GlStateManager3.pushMatrix();
			ModelRenderer part = this.renderer.getModel().getRandomBox(random);

			if (part != null && !part.boxes.isEmpty()) {
				ModelBox box = part.boxes.get(random.nextInt(part.boxes.size()));
				part.postRender(0.0625F);
				float fx = random.nextFloat();
				float fy = random.nextFloat();
				float fz = random.nextFloat();
				GlStateManager3.translate((box.posX1 + (box.posX2 - box.posX1) * fx) / 16.0F, (box.posY1 + (box.posY2 - box.posY1) * fy) / 16.0F, (box.posZ1 + (box.posZ2 - box.posZ1) * fz) / 16.0F);
				fx = -(fx * 2.0F - 1.0F);
				fy = -(fy * 2.0F - 1.0F);
				fz = -(fz * 2.0F - 1.0F);
				float horizontal = MathHelper.sqrt(fx * fx + fz * fz);
				arrow.prevRotationYaw = arrow.rotationYaw = (float)(Math.atan2((double)fx, (double)fz) * 180.0D / Math.PI);
				arrow.prevRotationPitch = arrow.rotationPitch = (float)(Math.atan2((double)fy, (double)horizontal) * 180.0D / Math.PI);
				this.renderer.getRenderManager().renderEntity(arrow, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks);
			}

			GlStateManager3.popMatrix();
		}

		RenderHelper2.enableStandardItemLighting();
	}

	@Override
	public boolean shouldCombineTextures() {
		return false;
	}
}
