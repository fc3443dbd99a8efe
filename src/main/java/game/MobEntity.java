/*
 * Runs the squid's per-tick swim animation on top of the water mob, advancing a phase and easing
 * the tentacle angle and body pitch exposed by the public fields.
 */
package game;

import client.Attributes;

/** The squid: swims by pulsing its tentacles; its body tilts with the swimming. */
public class MobEntity extends WaterMob {
	public float bodyPitch;
	public float prevBodyPitch;
	public float swingAngle;
	public float prevSwingAngle;
	private float swimPhase;
	private float swimSpeed;

	public MobEntity(World world) {
		super(world);
		this.setSize(0.95F, 0.95F);
		// rand is in [0, 1), so the step per tick is between 0.1 and 0.2 radians.
		this.swimSpeed = 1.0F / (this.rand.nextFloat() + 1.0F) * 0.2F;
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(10.0D);
	}

	@Override
	public float getEyeHeight() {
		return this.height * 0.5F;
	}

	/** The tentacles swing with the swim phase; the body tilts while it moves in water. */
	@Override
	public void onLivingUpdate() {
		super.onLivingUpdate();
		this.prevBodyPitch = this.bodyPitch;
		this.prevSwingAngle = this.swingAngle;
		this.swimPhase += this.swimSpeed;
		if (this.swimPhase > (float) Math.PI * 2.0F) {
			this.swimPhase -= (float) Math.PI * 2.0F;
		}
		if (this.isInWater()) {
			// With t = phase / 2π in [0, 1], sin(t²π) rises to a peak and falls back, scaled to at
			// most π/4.
			this.swingAngle = (float) Math.sin((this.swimPhase / ((float) Math.PI * 2.0F)) * (this.swimPhase / ((float) Math.PI * 2.0F)) * Math.PI) * (float) Math.PI * 0.25F;
			double speed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
			// Eases the pitch 10% per tick toward the angle of travel.
			this.bodyPitch += ((float) (-Math.atan2(speed, this.motionY)) * 180.0F / (float) Math.PI - this.bodyPitch) * 0.1F;
		} else {
			this.swingAngle = Math.abs((float) Math.sin(this.swimPhase)) * (float) Math.PI * 0.25F;
			// Out of water it drifts more slowly, 2% per tick, toward -90 degrees.
			this.bodyPitch += (-90.0F - this.bodyPitch) * 0.02F;
		}
	}
}
