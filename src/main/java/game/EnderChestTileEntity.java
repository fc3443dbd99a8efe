package game;

/** The ender chest: only its lid lives here (the contents belong to each player); it opens while someone looks in. */
public class EnderChestTileEntity extends TileEntity implements Ticker {
	public float lidAngle;
	public float prevLidAngle;
	public int numPlayersUsing;

	/** Moves the lid towards open while players use the chest, towards closed otherwise. */
	@Override
	public void tick() {
		this.prevLidAngle = this.lidAngle;
		// Steps of 0.1 per tick: a shut lid is fully open after ten ticks, and the clamp keeps the
		// angle within 0 to 1.
		if (this.numPlayersUsing > 0 && this.lidAngle < 1.0F) {
			this.lidAngle = Math.min(1.0F, this.lidAngle + 0.1F);
		} else if (this.numPlayersUsing == 0 && this.lidAngle > 0.0F) {
			this.lidAngle = Math.max(0.0F, this.lidAngle - 0.1F);
		}
	}

	/** Event 1 carries the number of players who have the chest open. */
	@Override
	public boolean triggerEvent(int id, int type) {
		if (id == 1) {
			this.numPlayersUsing = type;
			return true;
		}
		return super.triggerEvent(id, type);
	}

	public void openChest() {
		++this.numPlayersUsing;
		// The new count goes out as block event 1, which triggerEvent takes in as numPlayersUsing.
		this.world.addBlockEvent(this.pos, this.getBlock(), 1, this.numPlayersUsing);
	}

	public void closeChest() {
		--this.numPlayersUsing;
		this.world.addBlockEvent(this.pos, this.getBlock(), 1, this.numPlayersUsing);
	}

	public boolean canBeUsed(Player2 player) {
		// Usable only while this is still the tile entity at its position and the player is within
		// 8 blocks of its centre (64 is 8 squared).
		return this.world.getTileEntity(this.pos) == this
				&& player.getDistanceSq(this.pos.getX() + 0.5D, this.pos.getY() + 0.5D, this.pos.getZ() + 0.5D) <= 64.0D;
	}
}
