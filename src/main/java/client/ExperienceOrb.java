/*
 * Experience orb entity that falls, bounces, drifts toward a nearby player and hands its value
 * over on contact. Each onUpdate applies gravity, occasionally searches for a player within 8
 * blocks, steers toward that player, moves, applies friction and ages the orb until it is removed
 * at 6000. onCollideWithPlayer runs only on the server and transfers value through addExperience
 * once pickupDelay and the player's xpCooldown are both zero. value also selects a texture index,
 * and it is saved along with age and health under keys taken from STRINGS.
 */
package client;

import game.BlockPos3;
import game.Material;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.Player2;
import game.World;

public class ExperienceOrb extends Entity {

	/** Made by its id when read back from a saved world. */
	public ExperienceOrb(World world) {
		super(world);
		setSize(0.25F, 0.25F);
	}

	/**
	 * Gives the orb a random yaw and a random kick: horizontal motion in [-0.2, 0.2) and upward
	 * motion in [0, 0.4).
	 */
	public ExperienceOrb(World world, double d, double d1, double d2, int i) {
		super(world);
		setSize(0.5F, 0.5F);
		setPosition(d, d1, d2);
		rotationYaw = (float) (Math.random() * 360D);
		motionX = (float) (Math.random() * 0.20000000298023224D - 0.10000000149011612D) * 2.0F;
		motionY = (float) (Math.random() * 0.2D) * 2.0F;
		motionZ = (float) (Math.random() * 0.20000000298023224D - 0.10000000149011612D) * 2.0F;
		value = i;
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

	@Override
	protected void entityInit() {
	}

	@Override
	public int getBrightnessForRender(float ffs) {
		float sm = 0.5F;
		sm = MathHelper.clamp(sm, 0.0F, 1.0F);
		int i = super.getBrightnessForRender(ffs);
		int j = i & 0xff;
		int k = i >> 16 & 0xff;
		j += (int) (sm * 15F * 16F);
		if (j > 240) {
			j = 240;
		}
		return j | k << 16;
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		// onCollideWithPlayer refuses pickup until this countdown reaches zero.
		if (pickupDelay > 0) {
			pickupDelay--;
		}
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;
		// Gravity takes 0.03 from motionY every tick.
		motionY -= 0.029999999329447746D;
		// Inside a block of material material09, the orb is thrown up at 0.2 with random
		// horizontal motion in (-0.2, 0.2), and STRINGS[0] is played.
		if (world.getBlockState(new BlockPos3(this)).getBlock().getMaterial() == Material.material09) {
			motionY = 0.20000000298023224D;
			motionX = (rand.nextFloat() - rand.nextFloat()) * 0.2F;
			motionZ = (rand.nextFloat() - rand.nextFloat()) * 0.2F;
			playSound(STRINGS[0], 0.4F, 2.0F + rand.nextFloat() * 0.4F);
		}
		pushOutOfBlocks(posX, (getEntityBoundingBox().minY + getEntityBoundingBox().maxY) / 2D, posZ);
		double d = 8D;
		// A search happens once more than 20 - (id % 100) ticks have passed since the last one.
		// For id 105 that is a gap of over 15 ticks.
		if (lastTargetSearch < (tickCount - 20 + getEntityId() % 100)) {
			// The current target is kept unless it is farther than 8 blocks. In that case the
			// closest player within 8 replaces it, which may be null.
			if (target == null || target.getDistanceSqToEntity(this) > d * d) {
				target = world.getClosestPlayerToEntity(this, d);
			}
			lastTargetSearch = tickCount;
		}
		if (target != null && target.isSpectator()) {
			target = null;
		}
		if (target != null) {
			// The offsets to the player's eyes are divided by 8, so d7 is the distance as a
			// fraction of 8 blocks. A pull of (1 - d7)^2 * 0.1 is added along the unit direction.
			// At 4 blocks this is 0.25 * 0.1 = 0.025; at 8 or more, nothing is added.
			double d1 = (target.posX - posX) / d;
			double d3 = (target.posY + (double) target.getEyeHeight() - posY) / d;
			double d5 = (target.posZ - posZ) / d;
			double d7 = Math.sqrt(d1 * d1 + d3 * d3 + d5 * d5);
			double d9 = 1.0D - d7;
			if (d9 > 0.0D) {
				d9 *= d9;
				motionX += (d1 / d7) * d9 * 0.10000000000000001D;
				motionY += (d3 / d7) * d9 * 0.10000000000000001D;
				motionZ += (d5 / d7) * d9 * 0.10000000000000001D;
			}
			moveEntity(motionX, motionY, motionZ);
		} else {
			moveEntity(motionX, motionY, motionZ);
		}
		// Horizontal friction is 0.98 in the air. On the ground it is the slipperiness of the
		// block under the bounding box times 0.98.
		float f = 0.98F;
		if (onGround) {
			f = world.getBlockState(new BlockPos3(MathHelper.floor(posX), MathHelper.floor(getEntityBoundingBox().minY) - 1, MathHelper.floor(posZ))).getBlock().slipperiness * 0.98F;
		}
		motionX *= f;
		motionY *= 0.98000001907348633D;
		motionZ *= f;
		// Ground contact reverses vertical motion and scales it by 0.9, which makes the orb
		// bounce.
		if (onGround) {
			motionY *= -0.89999997615814209D;
		}
		tickCount++;
		age++;
		// age is saved and read back, so a reloaded orb keeps counting toward 6000.
		if (age >= 6000) {
			setDead();
		}
	}

	@Override
	public boolean handleWaterMovement() {
		return world.handleMaterialAcceleration(getEntityBoundingBox(), Material.material08, this);
	}

	@Override
	protected void dealFireDamage(int i) {
		attackEntityFrom(DamageSource.inFire, i);
	}

	@Override
	public boolean attackEntityFrom(DamageSource damagesource, float f) {
		if (isEntityInvulnerable(damagesource)) {
			return false;
		}
		setBeenAttacked();
		health -= f;
		if (health <= 0) {
			setDead();
		}
		return false;
	}

	@Override
	public void writeEntityToNBT(CompoundTag nbttagcompound) {
		// health is squeezed through a byte and masked back to 0-255 when read; age and value are
		// stored as shorts.
		nbttagcompound.setShort(STRINGS[4], (short) (byte) health);
		nbttagcompound.setShort(STRINGS[2], (short) age);
		nbttagcompound.setShort(STRINGS[3], (short) value);
	}

	@Override
	public void readEntityFromNBT(CompoundTag nbttagcompound) {
		health = nbttagcompound.getShort(STRINGS[4]) & 0xff;
		age = nbttagcompound.getShort(STRINGS[2]);
		value = nbttagcompound.getShort(STRINGS[3]);
	}

	@Override
	public void onCollideWithPlayer(Player2 entityplayer) {
		if (world.isRemote) {
			return;
		}
		if (pickupDelay != 0) {
			return;
		}
		if (entityplayer.xpCooldown != 0) {
			return;
		}
		// Once xpCooldown is set to 2, further orbs are refused by this player until xpCooldown
		// returns to zero.
		entityplayer.xpCooldown = 2;
		world.playSoundAtEntity((Entity) entityplayer, STRINGS[1], 0.1F, 0.5F * ((rand.nextFloat() - rand.nextFloat()) * 0.7F + 1.8F));
		entityplayer.onItemPickup(this, 1);
		entityplayer.addExperience(value);
		setDead();
	}

	public int getValue() {
		return value;
	}

	/**
	 * Uses the same breakpoints as getSplitAmount to pick an index from 0 to 10. A value of 40 is
	 * at least 37 and below 73, so it gives 4.
	 */
	public int getTextureIndex() {
		if (value >= 2477) {
			return 10;
		}
		if (value >= 1237) {
			return 9;
		}
		if (value >= 617) {
			return 8;
		}
		if (value >= 307) {
			return 7;
		}
		if (value >= 149) {
			return 6;
		}
		if (value >= 73) {
			return 5;
		}
		if (value >= 37) {
			return 4;
		}
		if (value >= 17) {
			return 3;
		}
		if (value >= 7) {
			return 2;
		}
		return value >= 3 ? 1 : 0;
	}

	/**
	 * Get the experience amount value based on the given experience amount.
	 * Uses a predefined list of breakpoints to determine the correct amount:
	 * the largest breakpoint not above the given amount.
	 * <br>
	 * Returns 1 if the passed amount is smaller than 3.
	 * 
	 * @param i The experience amount to determine the exp value of.
	 * @return  The breakpoint amount matching the given amount.
	 */
	public static int getSplitAmount(int i) {
		if (i >= 2477) {
			return 2477;
		}
		if (i >= 1237) {
			return 1237;
		}
		if (i >= 617) {
			return 617;
		}
		if (i >= 307) {
			return 307;
		}
		if (i >= 149) {
			return 149;
		}
		if (i >= 73) {
			return 73;
		}
		if (i >= 37) {
			return 37;
		}
		if (i >= 17) {
			return 17;
		}
		if (i >= 7) {
			return 7;
		}
		return i >= 3 ? 3 : 1;
	}

	@Override
	public boolean canAttackWithItem() {
		return false;
	}

	public int tickCount;
	public int age;
	public int pickupDelay;
	private int health = 5;
	private int value;
	private Player2 target;
	private int lastTargetSearch;
	private static final String[] STRINGS;

	// Decodes the obfuscated string table used for sound names and NBT keys.
	static {
		// Each character is XORed with a key chosen by its position modulo 5, cycling through 52,
		// 10, 80, 32, 126. The results are interned into STRINGS, which is read by index.
		String[] encoded = { "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			int index = 0;
			while (index < chars.length) {
				int key;
				switch (index % 5) {
				case 0:
					key = 52;
					break;
				case 1:
					key = 10;
					break;
				case 2:
					key = 80;
					break;
				case 3:
					key = 32;
					break;
				default:
					key = 126;
					break;
				}
				chars[index] = (char) (chars[index] ^ key);
				index++;
			}
			decoded[n] = new String(chars).intern();
		}
		STRINGS = decoded;
	}

	/**
	 * Delegates directly to getSplitAmount, so 100 gives 73.
	 */
	public static int getXpSplit(int value) {
		return getSplitAmount(value);
	}

	public int getXpValue() {
		return this.getValue();
	}
}
