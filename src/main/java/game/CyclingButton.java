/*
 * A Button entity whose pixel size comes from a Mode2 chosen when it is placed. The placing
 * constructor tries each mode at the given facing and picks one at random from those that pass
 * isAvailable. A second constructor can then force a mode by name. The mode's name is saved to and
 * read back from NBT under a string key. On break, an item drops only when a boolean game rule is
 * on and the breaker is not a creative-mode player.
 */
package game;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import client.CompoundTag;
import mod.Items;
import client.Entity;

public class CyclingButton extends Button {
	public Mode2 mode;

	/** Made by its id when read back from a saved world (the saved fields then fill it in). */
	public CyclingButton(World w) {
		super(w);
	}

	public CyclingButton(World w, BlockPos3 pos, Direction3 facing) {
		super(w, pos);

        // Each mode is set on the field before updateFacing, so isAvailable judges that mode's
        // size at this facing.
        ArrayList<Mode2> validModes = Lists.newArrayList();

        for (Mode2 mode : Mode2.values()) {
			this.mode = mode;
			updateFacing(facing);

			if (this.isAvailable()) {
				validModes.add(mode);
			}
		}

		// If no mode fits, the field keeps the last enum value tried in the loop.
		if (!validModes.isEmpty()) {
			mode = validModes.get(this.rand.nextInt(validModes.size()));
		}

		// The loop left the facing fitted to the last mode tried, so it is redone for the chosen
		// mode.
		updateFacing(facing);
	}

	/**
	 * If no name matches, the randomly chosen mode remains; the facing is refitted either way.
	 */
	public CyclingButton(World w, BlockPos3 pos, Direction3 facing, String modeName) {
		this(w, pos, facing);

		for (Mode2 mode : Mode2.values()) {
			if (mode.name.equals(modeName)) {
				this.mode = mode;
				break;
			}
		}

		updateFacing(facing);
	}

	@Override
	public void writeEntityToNBT(CompoundTag compound) {
		// mode must be non-null here, or reading its name throws.
		compound.putString(STRINGS[1], mode.name);

		super.writeEntityToNBT(compound);
	}
	@Override
	public void readEntityFromNBT(CompoundTag compound) {
		String currentModeName = compound.getString(STRINGS[1]);

		// There is no break, so the last matching mode wins; with no match, mode keeps its prior
		// value.
		for (Mode2 mode : Mode2.values()) {
			if (mode.name.equals(currentModeName)) {
				this.mode = mode;
			}
		}

		if (mode == null) {
			mode = Mode2.DEFAULT;
		}

		super.readEntityFromNBT(compound);
	}

    /**
     * Size follows the current mode, so mode must be set before these are called.
     */
    @Override
    public int getWidthPixels() {
		return mode.width;
	}

	@Override
	public int getHeightPixels() {
		return mode.height;
	}


	@Override
	public void onBreak(Entity e) {
		boolean gameRuleEnabled = world.getGameRules().getBoolean(STRINGS[0]);

		// A null or non-player breaker counts as non-creative, so it also triggers the drop.
		if (gameRuleEnabled && (!(e instanceof Player2) || !((Player2)e).capabilities.isCreativeMode)) {
			this.spawnAsEntity(new ItemStack(Item4.getItemById(321)), 0.0F);
		}
	}

	@Override
	public void setPositionAndAngles(double x, double y, double z, float pitch, float yaw) {
		// The move is relative: the offset from the current position becomes a BlockPos3 and is
		// added to pos, so the target coordinates are never used directly.
		BlockPos3 diff = new BlockPos3(x - this.posX, y - this.posY, z - this.posZ);
		diff = this.pos.add(diff);
		setPosition(diff.getX(), diff.getY(), diff.getZ());
	}
	@Override
	public void setPositionAndRotationDirect(double x, double y, double z, float pitch, float yaw, int i, boolean teleport) {
		// The teleport flag and angles are ignored, just as in setPositionAndAngles.
		BlockPos3 diff = new BlockPos3(x - this.posX, y - this.posY, z - this.posZ);
		diff = this.pos.add(diff);
		setPosition(diff.getX(), diff.getY(), diff.getZ());
	}
	private static final String[] STRINGS;
	// The strings are stored XOR-encoded and decoded once when the class is loaded
	static {
		String[] s = new String[2];
		String s2 = "";
		int i = -1;
		decode:
		while (true) {
			char[] c = s2.toCharArray();
			int j = 0;
			while (j < c.length) {
				int key;
				switch (j % 5) {
					case 0:
						key = 66;
						break;
					case 1:
						key = 117;
						break;
					case 2:
						key = 47;
						break;
					case 3:
						key = 93;
						break;
					default:
						key = 99;
						break;
				}
				c[j] = (char) (c[j] ^ key);
				j++;
			}
			String s5 = new String(c).intern();
			switch (i) {
				case 0:
					s[1] = s5;
					break decode;
				default:
					s[0] = s5;
					s2 = "";
					i = 0;
			}
		}
		STRINGS = s;
	}
}
