/*
 * Draws one model part twice, once on each side of a player's head, following the head's
 * interpolated yaw and pitch. It draws only when the player's name equals the string built in the
 * static block, the player has a skin and the player is visible. The skin is bound as the texture
 * before both passes. The generic entity entry point casts to AbstractPlayer and delegates to the
 * player overload.
 */
package client;

public class DualSideLayer implements EntityRenderer2 {
	private final EntityRenderer3 renderer;
	private static final String targetName;

	// Decodes the obfuscated name with a repeating five-value XOR key.
	static {
		final char[] charArray = "".toCharArray();
		final int length = charArray.length;
		boolean b = length != 1;
		int j = 0;
		while (true) {
			while (!b) {
				charArray[j] ^= ((j % 5 == 0) ? 'u' :
						(j % 5 == 1) ? '}' :
								(j % 5 == 2) ? '\u0013' :
										(j % 5 == 3) ? 'e' :
												'g');
				if (++j < length) {
					continue;
				}
				b = true;
			}
			if (j >= length) {
				break;
			}
			b = false;
		}
		targetName = new String(charArray).intern();
	}

	public DualSideLayer(EntityRenderer3 playerRenderIn) {
		renderer = playerRenderIn;
	}

	public void render(AbstractPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		final boolean flag = player.getName().equals(targetName) && player.hasSkin() && !player.isInvisible();
		if (!flag) return;
		renderer.bindTexture(player.getSkin());
		// Draw the part once on each side.
		for (int i = 0; i < 2; ++i) {
			// Head yaw relative to the body, each interpolated by partialTicks: prev 10, current
			// 20, partialTicks 0.5 gives 15, minus the body yaw interpolated the same way.
			float f = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks - (player.prevBodyYaw + (player.bodyYaw - player.prevBodyYaw) * partialTicks);
			float f1 = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
			// Push and pop keep one side's transforms from carrying into the next pass.
			GlStateManager3.pushMatrix();
			GlStateManager3.rotate(f, 0.0F, 1.0F, 0.0F);
			GlStateManager3.rotate(f1, 1.0F, 0.0F, 0.0F);
			// i = 0 gives -0.375 and i = 1 gives +0.375, so the passes land on opposite sides.
			GlStateManager3.translate(0.375F * (float) (i * 2 - 1), 0.0F, 0.0F);
			GlStateManager3.translate(0.0F, -0.375F, 0.0F);
			// Undoing the rotations in reverse order keeps the offset turned with the head while
			// the part itself is drawn unrotated.
			GlStateManager3.rotate(-f1, 1.0F, 0.0F, 0.0F);
			GlStateManager3.rotate(-f, 0.0F, 1.0F, 0.0F);
			float f3 = 1.3333334F;
			GlStateManager3.scale(f3, f3, f3);
			renderer.getModel().renderPart(0.0625F);
			GlStateManager3.popMatrix();
		}
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public void render(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		// An entity that is not an AbstractPlayer throws ClassCastException here.
		render((AbstractPlayer) entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
	}
}
