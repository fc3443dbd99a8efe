/*
 * Holds a player's ability flags and speeds and keeps them in a nested "abilities" compound of a
 * tag. Writing stores every field; reading restores the flags, and takes the speeds and the build
 * flag only where the tag carries them.
 */
package game;

import client.CompoundTag;

/** What a player may do: take no damage, fly, build at once (creative), edit blocks, and the fly and walk speeds. */
public class Capabilities {
	public boolean disableDamage;
	public boolean isFlying;
	public boolean allowFlying;
	public boolean isCreativeMode;
	public boolean allowEdit = true;
	private float flySpeed = 0.05F;
	private float walkSpeed = 0.1F;

	public void writeCapabilitiesToNBT(CompoundTag tag) {
		CompoundTag abilities = new CompoundTag();
		abilities.putBoolean("invulnerable", this.disableDamage);
		abilities.putBoolean("flying", this.isFlying);
		abilities.putBoolean("mayfly", this.allowFlying);
		abilities.putBoolean("instabuild", this.isCreativeMode);
		abilities.putBoolean("mayBuild", this.allowEdit);
		abilities.putFloat("flySpeed", this.flySpeed);
		abilities.putFloat("walkSpeed", this.walkSpeed);
		tag.put("abilities", abilities);
	}

	public void readCapabilitiesFromNBT(CompoundTag tag) {
		if (tag.hasType("abilities", 10)) {
			CompoundTag abilities = tag.getCompound("abilities");
			this.disableDamage = abilities.getBoolean("invulnerable");
			this.isFlying = abilities.getBoolean("flying");
			this.allowFlying = abilities.getBoolean("mayfly");
			this.isCreativeMode = abilities.getBoolean("instabuild");
			// The speeds are read only when flySpeed is numeric (type 99 accepts any number type);
			// walkSpeed is then read alongside it without a check of its own.
			if (abilities.hasType("flySpeed", 99)) {
				this.flySpeed = abilities.getFloat("flySpeed");
				this.walkSpeed = abilities.getFloat("walkSpeed");
			}
			// mayBuild must be a byte tag (type 1); without it, allowEdit keeps its current value,
			// which starts as true.
			if (abilities.hasType("mayBuild", 1)) {
				this.allowEdit = abilities.getBoolean("mayBuild");
			}
		}
	}

	public float getFlySpeed() {
		return this.flySpeed;
	}

	public void setFlySpeed(float speed) {
		this.flySpeed = speed;
	}

	public float getWalkSpeed() {
		return this.walkSpeed;
	}

	public void setWalkSpeed(float speed) {
		this.walkSpeed = speed;
	}

	public boolean isDamageDisabled() {
		return this.disableDamage;
	}
}
