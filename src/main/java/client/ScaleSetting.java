/*
 * A humanoid model whose bow-aiming flag follows the player's state. When Config.mode is 0, it can
 * also replace its four limbs with thin boxes. The rotation-angle step passes straight through to
 * the base model.
 */
package client;

import game.Player;

public class ScaleSetting extends BoxSize {
    public ScaleSetting() {
        // Scale 0, with the limbs rebuilt.
        this(0.0F, false);
    }

    // Unless skipLimbs is set, the limbs are rebuilt as thin 2x12x2 boxes
    public ScaleSetting(float scale, boolean skipLimbs) {
        super(scale, 0.0F, 64, 32);

		if(Config.mode == 0) {
			if(skipLimbs) {
				// This return also skips setting the left leg's rotation point below.
				return;
			}

			// The arms hang from ±5 on x and 2 on y, and the legs from ±2 on x and 12 on y. The
			// left limbs mirror the texture of the right ones.
			this.rightArm = new ModelRenderer(this, 40, 16);
	        this.rightArm.addBox(-1.0F, -2.0F, -1.0F, 2, 12, 2, scale);
	        this.rightArm.setRotationPoint(-5.0F, 2.0F, 0.0F);
	        this.leftArm = new ModelRenderer(this, 40, 16);
	        this.leftArm.mirror = true;
	        this.leftArm.addBox(-1.0F, -2.0F, -1.0F, 2, 12, 2, scale);
	        this.leftArm.setRotationPoint(5.0F, 2.0F, 0.0F);
	        this.rightLeg = new ModelRenderer(this, 0, 16);
	        this.rightLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 12, 2, scale);
	        this.rightLeg.setRotationPoint(-2.0F, 12.0F, 0.0F);
	        this.leftLeg = new ModelRenderer(this, 0, 16);
	        this.leftLeg.mirror = true;
	        this.leftLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 12, 2, scale);
		}

        this.leftLeg.setRotationPoint(2.0F, 12.0F, 0.0F);
    }

	// Sets the flag when the entity's state is 1
	@Override
    public void setLivingAnimations(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks) {
        Player player = (Player) entity;
        int state = player.getPlayerState();

		if(Config.mode == 0) {
			// In mode 0, only a state of exactly 1 aims the bow. In any other mode bit 0 decides,
			// so a state of 3 also aims.
			state = state == 1 ? 1 : 0;
		}

        // The flag is set before the call is passed on to the base model.
        this.aimedBow = (state & 1) != 0;
        super.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity) {
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
    }
}
