package client;

import com.mojang.authlib.GameProfile;

import game.World;

/** Another player as this client shows it: moved only by what the server sends, smoothly over a few ticks. */
public class PlayerEntity2 extends AbstractPlayer {

	public PlayerEntity2(World world, GameProfile profile) {
		super(world, profile);
		// Position comes only from the server, so there is no stepping and no collision here.
		this.stepHeight = 0.0F;
		this.noClip = true;
		this.renderDistanceWeight = 10.0D;
	}

	/** Hits are dealt by the server; the client only shows them. */
	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		// Returns true without changing health.
		return true;
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		this.prevLimbSwingAmount = this.limbSwingAmount;
		double dx = this.posX - this.prevPosX;
		double dz = this.posZ - this.prevPosZ;
		// Horizontal distance moved, times 4, capped at 1. For example 0.2 blocks in a tick gives
		// 0.8, and 0.25 or more gives 1.
		float moved = (float) Math.sqrt(dx * dx + dz * dz) * 4.0F;
		if (moved > 1.0F) {
			moved = 1.0F;
		}
		// Moves 40% of the way toward the target each tick, so the swing eases in and out.
		this.limbSwingAmount += (moved - this.limbSwingAmount) * 0.4F;
		this.limbSwing += this.limbSwingAmount;
	}

	/** Follows the position the server sent, a step each tick, and never runs an AI of its own. */
	@Override
	public void onLivingUpdate() {
		if (this.newPosRotationIncrements > 0) {
			// The remaining distance is split over the steps left: a third, then a half, then all.
			// The last step lands exactly on the target.
			double x = this.posX + (this.lerpX - this.posX) / this.newPosRotationIncrements;
			double y = this.posY + (this.lerpY - this.posY) / this.newPosRotationIncrements;
			double z = this.posZ + (this.lerpZ - this.posZ) / this.newPosRotationIncrements;
			double yaw = this.lerpYaw - this.rotationYaw;
			// Wraps the difference into [-180, 180) so the turn takes the short way; 350 becomes
			// -10.
			while (yaw < -180.0D) {
				yaw += 360.0D;
			}
			while (yaw >= 180.0D) {
				yaw -= 360.0D;
			}
			this.rotationYaw = (float) (this.rotationYaw + yaw / this.newPosRotationIncrements);
			this.rotationPitch = (float) (this.rotationPitch + (this.lerpPitch - this.rotationPitch) / this.newPosRotationIncrements);
			--this.newPosRotationIncrements;
			this.setPosition(x, y, z);
			this.setRotation(this.rotationYaw, this.rotationPitch);
		}
		this.updateArmSwingProgress();
	}
}
