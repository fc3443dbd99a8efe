/*
 * An entity hung at a block position with a small fixed box, built on Button, which handles player
 * clicks for tying leashed entities to it. In mode 0 on the server, a player holding a leash moves
 * the leashes they hold within 7 blocks onto this knot. Any other server-side click removes the
 * knot, and for creative players it also releases the entities tied to it. The knot writes nothing
 * to saved data and does nothing on facing changes or breaks. create spawns a new knot, while find
 * and get look up an existing knot at a position.
 */
package client;

import java.util.Iterator;
import game.BlockPos3;
import game.Button;
import mod.Items;
import game.Player2;
import game.ItemStack;
import game.Direction3;
import game.BoundingBox;
import game.World;

public class LeashKnot extends Button {
	/** The knot made again from a saved world (its position comes from the saved data). */
	public LeashKnot(World world) {
		super(world);
	}

	public LeashKnot(World world, BlockPos3 blockPos3) {
		super(world, blockPos3);
		// Centred in the block on all three axes.
		this.setPosition(blockPos3.getX() + 0.5, blockPos3.getY() + 0.5, blockPos3.getZ() + 0.5);
		float offset = 0.125F;
		float halfWidth = 0.1875F;
		float halfHeight = 0.25F;
		// The box is 0.375 wide and 0.5 tall, raised by 0.125; at block y 64 the centre is 64.5,
		// so it spans 64.375 to 64.875.
		this.setBoundingBox(new BoundingBox(this.posX - (double)halfWidth, this.posY - (double)halfHeight + (double)offset, this.posZ - (double)halfWidth, this.posX + (double)halfWidth, this.posY + (double)halfHeight + (double)offset, this.posZ + (double)halfWidth));
	}

	@Override
	protected void entityInit() {
		super.entityInit();
	}

	@Override
	public void setFacing(Direction3 facing) {
	}

	@Override
	public int getWidthPixels() {
		return 9;
	}

	@Override
	public int getHeightPixels() {
		return 9;
	}

	@Override
	public float getEyeHeight() {
		return -0.0625F;
	}

	@Override
	public boolean isInRangeToRenderDist(double distance) {
		// In mode 0 the knot renders only while the distance is below 1024.
		if (Config.mode == 0) {
			return distance < 1024.0D;
		}
		return distance != 1024.0D;
	}

	@Override
	public void onBreak(Entity entity) {
	}

	@Override
	public boolean writeToNBTOptional(CompoundTag compoundTag) {
		// Returning false keeps the knot out of saved data by this path.
		return false;
	}

	@Override
	public void writeEntityToNBT(CompoundTag compoundTag) {
	}

	@Override
	public void readEntityFromNBT(CompoundTag compoundTag) {
	}

	@Override
	public boolean interactFirst(Player2 player) {
		int mode = Config.mode;
		ItemStack heldItem = player.getHeldItem();
		boolean attached = false;
		boolean remote;

		// In mode 0 an empty hand moves nothing, so on the server the knot is removed below.
		if (mode == 0 && heldItem == null) {
			remote = this.world.isRemote;
		} else if (heldItem.getItem() == Items.leash) {
			if (mode == 0 && !this.world.isRemote) {
				// Move the player's leashed entities nearby onto this knot
				double range = 7.0;
				Iterator iterator = this.world.getEntitiesInBox(Entity3.class, new BoundingBox(this.posX - range, this.posY - range, this.posZ - range, this.posX + range, this.posY + range, this.posZ + range)).iterator();
				while (iterator.hasNext()) {
					Entity3 entity = (Entity3) iterator.next();
					// Only entities led by this same player are moved; leashes held by others stay
					// put.
					if (entity.isLeashed() && entity.getLeashHolder() == player) {
						entity.setLeashHolder(this, true);
						attached = true;
					}
				}
			}
			remote = this.world.isRemote;
		} else {
			remote = this.world.isRemote;
		}

		if (mode != 0) {
			return remote;
		}

		// A knot survives only when it has just received at least one leash; any other server-side
		// click removes it.
		if (!remote && !attached) {
			this.setDead();
			// Only creative players release the entities held by this knot here.
			if (player.capabilities.isCreativeMode) {
				// Release everything tied to this knot
				double range = 7.0;
				Iterator iterator = this.world.getEntitiesInBox(Entity3.class, new BoundingBox(this.posX - range, this.posY - range, this.posZ - range, this.posX + range, this.posY + range, this.posZ + range)).iterator();
				while (iterator.hasNext()) {
					Entity3 entity = (Entity3) iterator.next();
					if (entity.isLeashed() && entity.getLeashHolder() == this) {
						entity.clearLeash(true, false);
					}
				}
			}
		}

		return true;
	}

	@Override
	public boolean onValidSurface() {
		return this.world.getBlockState(this.pos).getBlock() instanceof PaneBlock;
	}

	public static LeashKnot create(World world, BlockPos3 pos) {
		LeashKnot knot = new LeashKnot(world, pos);
		// The flag is set before spawnEntity so that it is already in place when the world adds
		// the knot.
		knot.forceSpawn = true;
		world.spawnEntity(knot);
		return knot;
	}

	public static LeashKnot find(World world, BlockPos3 pos) {
		int mode = Config.mode;
		int x = pos.getX();
		int y = pos.getY();
		int z = pos.getZ();

		// The search spans one block each way from pos, but only a knot whose hanging position
		// equals pos is returned; in mode 0 the first such knot wins, and null means none was
		// found.
		for (LeashKnot knot : world.getEntitiesInBox(LeashKnot.class, new BoundingBox(x - 1.0, y - 1.0, z - 1.0, x + 1.0, y + 1.0, z + 1.0))) {
			while (knot.getHangingPosition().equals(pos)) {
				if (mode == 0) {
					return knot;
				}
			}
		}

		return null;
	}

	public static LeashKnot get(World world, BlockPos3 pos) {
		// Gives the same result as find.
		return find(world, pos);
	}
}
