package game;

import client.CreatureAttribute;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;


/** The wither: an undead boss that does not burn. */
public class Drifter extends AnimalEntity implements client.Healable {

	public Drifter(World world) {
		super(world);
		this.setSize(0.9F, 3.5F);
		this.immuneToFire = true;
	}

	@Override
	public CreatureAttribute getCreatureAttribute() {
		return CreatureAttribute.UNDEAD;
	}

	/** The ticks it still gathers strength after it was made (220 at first; it grows smaller meanwhile). */
	private int invulnerableTime;

	public int getTimer() {
		return this.invulnerableTime;
	}

	public void setTimer(int ticks) {
		this.invulnerableTime = ticks;
	}

	/** Yaw and pitch (degrees) of the two side heads; with nothing to look at they turn back to the body's yaw. */
	private final float[] headYaws = new float[2];
	private final float[] headPitches = new float[2];

	@Override
	public void onLivingUpdate() {
		// Counts down once per tick and stops at zero; a negative value given to setTimer is left
		// as it is.
		if (this.invulnerableTime > 0) {
			--this.invulnerableTime;
		}
		super.onLivingUpdate();
		for (int i = 0; i < 2; ++i) {
			// wrapDegrees keeps the difference in -180..180, so each head turns the short way, at
			// most 10 degrees per tick. Example: body 170, head -170 gives 340, wrapped to -20, so
			// the head moves to -180.
			float turn = MathHelper.wrapDegrees(this.bodyYaw - this.headYaws[i]);
			this.headYaws[i] += Math.max(-10.0F, Math.min(10.0F, turn));
		}
	}

	/** The yaw of side head 0 or 1. */
	public float getSegmentYaw(int head) {
		// Only 0 and 1 are valid; any other index throws ArrayIndexOutOfBoundsException.
		return this.headYaws[head];
	}

	/** The pitch of side head 0 or 1. */
	public float getSegmentPitch(int head) {
		return this.headPitches[head];
	}

	public boolean isInvisibleToPlayer() {
		return this.isInvisible();
	}
}
