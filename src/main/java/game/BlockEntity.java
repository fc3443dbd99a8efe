/*
 * Simulates a block that falls as an entity. Each tick onUpdate takes the source block out of the
 * world on the first tick, applies gravity and drag, and on the server either places the carried
 * state where it lands, merging any saved tileEntityData into the new tile entity, or drops it as
 * an item. Long or out-of-range falls also end in a drop. fall turns landing distance into damage
 * for overlapped entities when hurtEntities is set, and may advance an anvil's stage or mark it
 * broken, which stops placement. The state and fall settings persist through the tag write and
 * read methods using keys from KEYS.
 */
package game;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import client.BlockState;
import Lorvilix.Blocks;
import client.CompoundTag;
import client.GenerationState;
import client.DirectionalIntBlock;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.ResourceLocation;
import client.Tag;
import client.TileEntityProvider;
import client.Entity;
import client.Config;
import client.CrashReportCategory;
import client.DamageSource;

public class BlockEntity extends Entity {
	/**
	 * Carried block; null when made by the world-only constructor until readEntityFromNBT sets it.
	 */
	private BlockState state;
	/**
	 * Ticks since spawn, incremented in onUpdate; the value 0 marks the first tick, and it also
	 * drives the 100- and 600-tick timeouts.
	 */
	public int fallTime;
	public boolean dropItem = true;
	/**
	 * Set when an anvil passes its last damage stage; it then neither places nor drops on landing.
	 */
	private boolean broken;
	/**
	 * fall deals damage only when true; it stays off unless setHurtEntities or a saved tag turns
	 * it on.
	 */
	private boolean hurtEntities;
	/**
	 * Cap on damage per hit; fall multiplies the rounded-up distance beyond the first block by
	 * fallDamagePerBlock, then clamps to this.
	 */
	private int maxFallDamage = 40;
	private float fallDamagePerBlock = 2.0F;
	public CompoundTag tileEntityData;

	/** Made by its id when read back from a saved world (the saved fields then fill it in). */

	public BlockEntity(World world) {

	    super(world);

	}


	public BlockEntity(World world, double x, double y, double z, BlockState state) {
		super(world);
		this.state = state;
		preventEntitySpawning = true;
		setSize(0.98F, 0.98F);
		setPos(x, y, z);
		motionX = 0.0D;
		motionY = 0.0D;
		motionZ = 0.0D;
		this.prevPosX = x;
		this.prevPosY = y;
		this.prevPosZ = z;
	}

	@Override
	protected void entityInit() {
	}

	@Override
	public boolean canBeCollidedWith() {
		return false;
	}

	@Override
	protected void onLand() {
	}

	@Override
	public boolean isEntityAlive() {
		return !isDead;
	}

	@Override
	public void onUpdate() {
		Config block = state.getBlock();
		if (block.getMaterial() == Material.AIR) {
			remove();
			return;
		}
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;
		// on the first tick the source block is taken out of the world
		if (fallTime++ == 0) {
			BlockPos3 blockPos = new BlockPos3(this);
			// If the source block is already gone, the server discards this entity; a client keeps
			// simulating.
			if (world.getBlockState(blockPos).getBlock() == block) {
				world.removeBlock(blockPos);
			} else if (!world.isRemote) {
				remove();
				return;
			}
		}
		// Gravity then 2% drag per tick; from rest motionY becomes -0.04 before the move and about
		// -0.0392 after.
		motionY -= 0.03999999910593033D;
		move(motionX, motionY, motionZ);
		motionX *= 0.9800000190734863D;
		motionY *= 0.9800000190734863D;
		motionZ *= 0.9800000190734863D;
		if (!world.isRemote) {
			BlockPos3 blockPos = new BlockPos3(this);
			if (onGround) {
				// Landed: horizontal speed drops to 70% and half of the vertical speed is
				// reversed.
				motionX *= 0.699999988079071D;
				motionZ *= 0.699999988079071D;
				motionY *= -0.5D;
				// Resting inside a piston extension, the entity stays alive and tries again next
				// tick.
				if (world.getBlockState(blockPos).getBlock() == Blocks.PISTON_EXTENSION) {
					return;
				}
				// Removed before the outcome, so the placed block or dropped item takes the
				// entity's place.
				remove();
				// Placement needs an unbroken block, room at the spot, a support below that it
				// cannot fall through, and a successful set.
				if (!broken
						&& world.canBlockBePlaced(block, blockPos, true, Direction3.UP, null, null)
						&& !GenerationState.canFallThrough(world, blockPos.down())
						&& world.setBlockState(blockPos, state, 3)) {
					if (block instanceof GenerationState) {
						((GenerationState) block).onEndFalling(world, blockPos);
					}
					// Saved tile data is laid over the new tile entity's own tag key by key as
					// copies, then read back and marked dirty.
					if (tileEntityData != null && block instanceof TileEntityProvider) {
						TileEntity blockEntity = world.getTileEntity(blockPos);
						if (blockEntity != null) {
							CompoundTag tag = new CompoundTag();
							blockEntity.writeToTag(tag);
							Iterator i = tileEntityData.getKeys().iterator();
							while (i.hasNext()) {
								String key = (String) i.next();
								Tag tag1 = tileEntityData.getTag(key);
								if (!key.equals("") && !key.equals("") && !key.equals("")) {
									tag.setTag(key, tag1.copy());
								}
							}
							blockEntity.readFromTag(tag);
							blockEntity.markDirty();
						}
					}
				} else if (dropItem && !broken && world.getGameRules().getBoolean(KEYS[12])) {
					spawnAtLocation(new ItemStack(block, 1, block.damageDropped(state)), 0.0F);
				}
			} else if ((fallTime > 100 && !world.isRemote && (blockPos.getY() < 1 || blockPos.getY() > 256)) || fallTime > 600) {
				if (dropItem && world.getGameRules().getBoolean(KEYS[12])) {
					spawnAtLocation(new ItemStack(block, 1, block.damageDropped(state)), 0.0F);
				}
				remove();
			}
		}
	}

	@Override
	public void fall(float fallDistance, float multiplier) {
		Config block = state.getBlock();
		if (!hurtEntities) {
			return;
		}
		// E.g. fallDistance 6.5 gives ceil(5.5)=6, so each entity takes min(floor(6*2.0), 40)=12;
		// a 30-block fall is capped at 40.
		int dmg = MathHelper.ceil(fallDistance - 1.0F);
		if (dmg > 0) {
			// Entities overlapping the collision box, this one excluded, are copied into a list
			// before any is hurt.
			ArrayList<Entity> list = Lists.newArrayList(world.getEntitiesExcluding(this, getCollisionBox()));
			boolean anvil = block == Blocks.ANVIL;
			DamageSource damage = anvil ? DamageSource.ANVIL : DamageSource.FALLING_BLOCK;
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				Entity entity = (Entity) iterator.next();
				entity.hurt(damage, Math.min(MathHelper.floor(dmg * fallDamagePerBlock), maxFallDamage));
			}

			// an anvil may take damage when it lands on something
			if (anvil && rand.nextFloat() < 0.05000000074505806D + dmg * 0.05D) {
				// The chance is 0.05 plus 0.05 per damage point, e.g. 0.35 at dmg 6; stages up to
				// 2 are stored, and going past 2 sets broken and leaves the state as it was.
				int damage1 = (Integer) state.getValue(DirectionalIntBlock.STAGE);
				++damage1;
				if (damage1 <= 2) {
					state = state.withProperty(DirectionalIntBlock.STAGE, Integer.valueOf(damage1));
				} else {
					broken = true;
				}
			}
		}
	}

	@Override
	protected void writeEntityToNBT(CompoundTag tag) {
		Config block = state != null ? state.getBlock() : Blocks.block1;
		ResourceLocation resourceLocation = (ResourceLocation) Config.REGISTRY.getKey(block);
		// An unregistered block is written as an empty name.
		tag.setString(KEYS[4], resourceLocation == null ? "" : resourceLocation.toString());
		// Meta and fallTime are each stored as a single byte.
		tag.setByte(KEYS[1], (byte) block.getMetaFromState(state));
		tag.setByte(KEYS[7], (byte) fallTime);
		tag.setBoolean(KEYS[8], dropItem);
		tag.setBoolean(KEYS[6], hurtEntities);
		tag.setFloat(KEYS[0], fallDamagePerBlock);
		tag.setInteger(KEYS[2], maxFallDamage);
		if (tileEntityData == null) {
			return;
		}
		tag.setTag(KEYS[3], tileEntityData);
	}

	@Override
	protected void readEntityFromNBT(CompoundTag tag) {
		// Bytes are masked to 0..255 on read.
		int meta = tag.getByte(KEYS[1]) & 0xFF;
		// Block identity comes from the first key present: a name, then an int id, then a byte id.
		if (tag.hasKey(KEYS[4], 8)) {
			state = Config.getBlockFromName(tag.getString(KEYS[4])).getStateFromMeta(meta);
		} else if (tag.hasKey(KEYS[5], 99)) {
			state = Config.getBlockById(tag.getInt(KEYS[5])).getStateFromMeta(meta);
		} else {
			state = Config.getBlockById(tag.getByte(KEYS[9]) & 0xFF).getStateFromMeta(meta);
		}
		fallTime = tag.getByte(KEYS[7]) & 0xFF;
		Config block = state.getBlock();
		// The three damage settings are read together only when the hurt flag is saved; otherwise
		// an anvil defaults to hurting and the field defaults stay.
		if (tag.hasKey(KEYS[6], 99)) {
			hurtEntities = tag.getBoolean(KEYS[6]);
			fallDamagePerBlock = tag.getFloat(KEYS[0]);
			maxFallDamage = tag.getInteger(KEYS[2]);
		} else if (block == Blocks.ANVIL) {
			hurtEntities = true;
		}

		if (tag.hasKey(KEYS[8], 99)) {
			dropItem = tag.getBoolean(KEYS[8]);
		}

		if (tag.hasKey(KEYS[3], 10)) {
			tileEntityData = tag.getCompoundTag(KEYS[3]);
		}

		// An unknown or air block becomes default sand, so onUpdate does not remove the entity at
		// once.
		if (block == null || block.getMaterial() == Material.AIR) {
			state = Blocks.SAND.getDefaultState();
		}
	}

	public World getWorld() {
		return world;
	}

	public void setHurtEntities(boolean yes) {
		hurtEntities = yes;
	}

	@Override
	public boolean canAttackWithItem() {
		return false;
	}

	@Override
	public void fillCrashReportCategory(CrashReportCategory category) {
		super.fillCrashReportCategory(category);
		// With no state only the inherited details are added; otherwise the block id and meta
		// follow.
		if (state == null) {
			return;
		}
		Config block = state.getBlock();
		category.addDetail(KEYS[11], Integer.valueOf(Config.getIdFromBlock(block)));
		category.addDetail(KEYS[10], Integer.valueOf(block.getMetaFromState(state)));
	}

	public BlockState getBlockState() {
		return state;
	}

	/**
	 * Thirteen strings built at class load: tag keys at indices 0 to 9, crash-report labels at 10
	 * and 11, and the game-rule name at 12.
	 */
	private static final String[] KEYS = {
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode("")
	};

	// reverses the XOR scrambling of the stored strings
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			// The key cycles by index mod 5, e.g. character 7 uses the index-2 key, 52.
			switch (index % 5) {
			case 0:
				key = 110;
				break;
			case 1:
				key = 62;
				break;
			case 2:
				key = 52;
				break;
			case 3:
				key = 122;
				break;
			default:
				key = 63;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		// Interned so equal results share one instance.
		return new String(chars).intern();
	}

}
