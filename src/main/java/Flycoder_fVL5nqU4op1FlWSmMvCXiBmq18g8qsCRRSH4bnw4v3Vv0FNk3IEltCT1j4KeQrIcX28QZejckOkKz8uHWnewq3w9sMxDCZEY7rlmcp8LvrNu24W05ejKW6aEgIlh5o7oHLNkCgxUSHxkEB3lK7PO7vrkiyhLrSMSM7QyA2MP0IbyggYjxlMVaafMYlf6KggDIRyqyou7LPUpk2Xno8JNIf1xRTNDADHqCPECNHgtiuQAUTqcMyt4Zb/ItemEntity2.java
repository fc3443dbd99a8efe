/*
 * Entity behaviour on AbstractHorseBase in which a love counter, loveTicks, drives heart
 * particles, mating checks and feeding, and is saved to NBT. Nearly every method branches on
 * Config.MODE: mode 0 runs the full rules, and any other value takes a shorter path. Feeding in
 * interact calls consumeItem and then setOwner, which starts a 600-tick love period and broadcasts
 * status 18. handleStatusUpdate answers that status with hearts, and onUpdate counts the period
 * down. In mode 0, a nonzero age or taking damage clears the counter.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import game.BlockPos3;
import Lorvilix.Blocks;
import client.CompoundTag;
import client.Hopper;
import mod.Items;
import game.Player2;
import client.Config;
import game.ItemStack;
import client.ParticleType;
import client.DamageSource;
import game.AbstractHorseBase;
import game.World;

public abstract class ItemEntity2 extends AbstractHorseBase implements Hopper {
	
	/**
	 * Block that must lie under the spawn position in mode 0. Subclasses may replace it.
	 */
	protected Config	spawnBlock			= Blocks.GRASS;
	
	
	/**
	 * Remaining love ticks. Zero or less means not in love in mode 0.
	 */
	private int			loveTicks;
	private Player2			owner;
	
	public ItemEntity2(World world) {
		super(world);
	}
	
	@Override
	protected void updateAITasks() {
		// In mode 0, love is cleared before the AI runs whenever getAge() is nonzero.
		if (Config.MODE == 0 && this.getAge() != 0) {
			this.loveTicks = 0;
		}
		super.updateAITasks();
	}
	
	@Override
	public void onUpdate() {
		final int mode = Config.MODE;
		super.onUpdate();
		
		final int age = this.getAge();
		if (mode == 0) {
			if (age != 0) {
				this.loveTicks = 0;
			}
			if (this.loveTicks <= 0) {
				return;
			}
			// Starting from 600, the count is emitted at 590, 580 and so on down to 0. That gives
			// 60 hearts over the period.
			this.loveTicks--;
			// love particles only every tenth tick
			if (this.loveTicks % 10 != 0) {
				return;
			}
		} else if (age != 0) {
			return;
		}
		
		// Each velocity component is Gaussian with standard deviation 0.02. The x and z offsets
		// fall in [-width, width) around the entity.
		final double d0 = this.rand.nextGaussian() * 0.02D;
		final double d1 = this.rand.nextGaussian() * 0.02D;
		final double d2 = this.rand.nextGaussian() * 0.02D;
		this.world.addParticle(ParticleType.HEART,
				this.posX + this.rand.nextFloat() * this.width * 2.0F - this.width,
				this.posY + 0.5D + this.rand.nextFloat() * this.height,
				this.posZ + this.rand.nextFloat() * this.width * 2.0F - this.width, d0, d1, d2, new int[0]);
	}
	
	@Override
	public boolean attackEntityFrom(final DamageSource damagesource, final float i) {
		// In any mode other than 0, damage is never passed to super. Only the invulnerability
		// result is returned.
		boolean flag = this.isInvulnerableTo(damagesource);
		if (Config.MODE == 0) {
			if (flag) {
				return false;
			}
			this.loveTicks = 0;
			flag = super.attackEntityFrom(damagesource, i);
		}
		
		return flag;
	}
	
	@Override
	public float getPathWeight(final BlockPos3 blockpos) {
		// Mode 0 checks grass under the block and otherwise uses the block's own brightness. Other
		// modes use the brightness of the block below.
		BlockPos3 pos = blockpos.below();
		if (Config.MODE == 0) {
			if (this.world.getBlockState(pos).getBlock() == Blocks.GRASS) {
				return 10.0F;
			}
			pos = blockpos;
		}
		return this.world.getBrightness(pos) - 0.5F;
	}
	
	@Override
	public void writeEntityToNBT(final CompoundTag entitytag) {
		super.writeEntityToNBT(entitytag);
		// LOVE_KEY is used both here and in readEntityFromNBT, so the counter survives a save and
		// reload.
		entitytag.putInt(LOVE_KEY, this.loveTicks);
	}
	
	@Override
	public void readEntityFromNBT(final CompoundTag entitytag) {
		super.readEntityFromNBT(entitytag);
		this.loveTicks = entitytag.getInt(LOVE_KEY);
	}
	
	@Override
	public boolean getCanSpawnHere() {
		final int mode = Config.MODE;
		// The spawn cell is taken from the floored x, z and the bottom of the bounding box.
		final int i = MathHelper.floor(this.posX);
		final int j = MathHelper.floor(this.getBoundingBox().minY);
		final int k = MathHelper.floor(this.posZ);
		final BlockPos3 blockpos = new BlockPos3(i, j, k);
		
		BlockPos3 pos = blockpos.below();
		if (mode == 0) {
			if (this.world.getBlockState(pos).getBlock() != spawnBlock) {
				return false;
			}
			pos = blockpos;
		}
		
		final int light = this.world.getLightLevel(pos);
		if (mode != 0) {
			return (light & 1) != 0;
		}
		// Mode 0 needs a light level above 8 at the feet and the superclass check to pass.
		return light > 8 && super.getCanSpawnHere();
	}
	
	@Override
	public int getTalkInterval() {
		return 120;
	}
	
	@Override
	protected boolean canDespawn() {
		return false;
	}
	
	@Override
	protected int getExperiencePoints(final Player2 player) {
		// Gives 1 to 3 points.
		return 1 + this.world.rand.nextInt(3);
	}
	
	public boolean isBreedingItem(final ItemStack itemstack) {
		return this.isFoodItem(itemstack);
	}

	public boolean isFoodItem(final ItemStack itemstack) {
		return Config.MODE == 0 ? itemstack == null ? false : itemstack.getItem() == Items.FOOD : itemstack
				.getItem() == Items.FOOD;
	}
	
	@Override
	public boolean interact(final Player2 entityplayer) {
		final int mode = Config.MODE;
		final ItemStack itemstack = entityplayer.inventory.getSelectedItem();
		
		if (itemstack != null) {
			if (mode != 0) {
				return this.isFoodItem(itemstack);
			}
			
			// An entity with age 0 that is not already in love takes the food and enters love.
			if (this.isFoodItem(itemstack) && this.getAge() == 0 && this.loveTicks <= 0) {
				this.consumeItem(entityplayer, itemstack);
				this.setOwner(entityplayer);
				return true;
			}
			
			if (this.isBaby() && this.isFoodItem(itemstack)) {
				this.consumeItem(entityplayer, itemstack);
				// The integer division happens before the float multiply. For example, an age of
				// -24000 gives 24000/20 = 1200, times 0.1 = 120, so addAge(120).
				this.addAge((int) (-this.getAge() / 20 * 0.1F), true);
				return true;
			}
			
		}
		return super.interact(entityplayer);
	}
	
	protected void consumeItem(final Player2 player, final ItemStack stack) {
		// Creative players keep their item in mode 0. In other modes, non-creative players lose
		// the whole slot, not one item.
		final boolean instabuild = player.capabilities.isCreativeMode;
		if (Config.MODE == 0) {
			if (instabuild) {
				return;
			}
			--stack.stackSize;
			if (stack.stackSize <= 0) {
				player.inventory.setStack(player.inventory.currentItem,
						null);
			}
		} else if (!instabuild) {
			player.inventory.setStack(player.inventory.currentItem,
					null);
		}
	}
	
	public void setOwner(final Player2 player) {
		// 600 ticks of love. Event 18 tells handleStatusUpdate to show hearts.
		this.loveTicks = 600;
		this.owner = player;
		this.world.broadcastEntityEvent(this, (byte) 18);
	}
	
	public Player2 getLoveCause() {
		return this.owner;
	}
	
	public boolean isInLove() {
		return Config.MODE == 0 ? this.loveTicks > 0
				: (this.loveTicks & 1) != 0;
	}
	
	public void resetLove() {
		this.loveTicks = 0;
	}
	
	public boolean canMate(final ItemEntity2 pig) {
		// Mode 0 requires a different instance of the same runtime class, with both in love. Other
		// modes check only the partner.
		return Config.MODE == 0 ? pig == this ? false : pig.getClass() != this.getClass() ? false : this
				.isInLove() && pig.isInLove() : pig.isInLove();
	}
	
	@Override
	public void handleStatusUpdate(final byte b0) {
		int i = b0;
		if (Config.MODE == 0) {
			if (b0 != 18) {
				super.handleStatusUpdate(b0);
				return;
			}
			// In mode 0, status 18 yields exactly 7 hearts. In other modes the loop starts at b0,
			// so it runs 7 - b0 times when b0 is below 7, and once otherwise.
			i = 0;
		}
		
		do {
			final double d0 = this.rand.nextGaussian() * 0.02D;
			final double d1 = this.rand.nextGaussian() * 0.02D;
			final double d2 = this.rand.nextGaussian() * 0.02D;
			this.world.addParticle(ParticleType.HEART,
					this.posX + this.rand.nextFloat() * this.width * 2.0F - this.width,
					this.posY + 0.5D + this.rand.nextFloat() * this.height,
					this.posZ + this.rand.nextFloat() * this.width * 2.0F - this.width, d0, d1, d2, new int[0]);
			++i;
		} while (i < 7);
	}
	
	private static final String	LOVE_KEY	= decode("");
	
	/** Undoes the XOR scrambling of a stored string constant. */
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int key;
			switch (i % 5) {
				case 0:
					key = 79;
					break;
				case 1:
					key = 62;
					break;
				case 2:
					key = 87;
					break;
				case 3:
					key = 18;
					break;
				default:
					key = 35;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// The result is interned, so equal results share one String instance.
		return new String(chars).intern();
	}
}
