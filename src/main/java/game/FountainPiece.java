/*
 * Builds a village crop plot: a 7-by-9 log-bordered farmland bed with a water channel down the
 * middle and one crop type on each side. findPiece sizes the box and rejects overlaps, the
 * constructor picks both crops, and generate settles the box onto the ground before placing
 * blocks. The crop choices are saved and restored by writeExtraData and readExtraData.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.CompoundTag;
import client.Config;

public class FountainPiece extends StructurePiece3 {
	private Config firstCrop;
	private Config secondCrop;
	private static final String[] TAG_KEYS;

	static {
		TAG_KEYS = new String[] { decode("29"), decode("2:") };
	}

	// XOR-decodes an obfuscated string with a rolling five-value key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();

		for (int i = 0; i < chars.length; ++i) {
			int key;

			// The key repeats every five characters, so characters 0 and 5 share one key.
			switch (i % 5) {
			case 0:
				key = 113;
				break;
			case 1:
				key = 123;
				break;
			case 2:
				key = 120;
				break;
			case 3:
				key = 85;
				break;
			default:
				key = 116;
				break;
			}

			chars[i] = (char) (chars[i] ^ key);
		}

		return new String(chars).intern();
	}

	public FountainPiece() {
	}

	public FountainPiece(StartPiece start, int type, Random random,
	        BoundingBox2 box, Direction3 direction) {
		super(start, type);
		this.facing = direction;
		this.boundingBox = box;
		this.firstCrop = this.randomBlock(random);
		this.secondCrop = this.randomBlock(random);
	}

	@Override
	protected void writeExtraData(CompoundTag tag) {
		super.writeExtraData(tag);
		// firstCrop goes under TAG_KEYS[1] and secondCrop under TAG_KEYS[0]; readExtraData must
		// keep this pairing or the two halves swap crops after a reload.
		tag.setInteger(TAG_KEYS[1], Config.registry.getId(this.firstCrop));
		tag.setInteger(TAG_KEYS[0], Config.registry.getId(this.secondCrop));
	}

	@Override
	protected void readExtraData(CompoundTag tag) {
		super.readExtraData(tag);
		this.firstCrop = Config.byId(tag.getInteger(TAG_KEYS[1]));
		this.secondCrop = Config.byId(tag.getInteger(TAG_KEYS[0]));
	}

	private Config randomBlock(Random random) {
		// Values 2 to 4 all fall to wheat, so wheat comes up three times in five, and carrots and
		// potatoes once each.
		switch (random.nextInt(5)) {
		case 0:
			return Blocks.carrots;
		case 1:
			return Blocks.potatoes;
		default:
			return Blocks.wheat;
		}
	}

	public static FountainPiece findPiece(StartPiece start, List pieces, Random random,
	        int x, int y, int z, Direction3 direction, int type) {
		// The box spans 7 across, 4 high and 9 deep from the given corner, turned by direction;
		// null means isValidBox rejected it or it overlaps a piece already in the list.
		BoundingBox2 box = BoundingBox2.forComponent(x, y, z, 0, 0, 0, 7, 4, 9, direction);
		return isValidBox(box) && StructurePiece4.findIntersecting(pieces, box) == null
		        ? new FountainPiece(start, type, random, box, direction) : null;
	}

	@Override
	public boolean generate(World world, Random random, BoundingBox2 box) {
		// A negative groundLevel means the piece has not been settled yet; once set, later calls
		// skip the search and the shift. If the search still fails, it returns true with nothing
		// built.
		if (this.groundLevel < 0) {
			this.groundLevel = computeGroundLevel(world, box);

			if (this.groundLevel < 0) {
				return true;
			}

			// Moves the box so minY becomes groundLevel and maxY groundLevel + 3, e.g. 64 and 67.
			this.boundingBox.offset(0, this.groundLevel - boundingBox.maxY + 4 - 1, 0);
		}

		// Clears everything above the floor, then lays the floor: farmland in columns 1-2 and 4-5,
		// logs around the rim, water in column 3 along rows 1 to 7.
		this.fill(world, box, 0, 1, 0, 6, 4, 8, Blocks.air.defaultState(), Blocks.air.defaultState(), false);
		this.fill(world, box, 1, 0, 1, 2, 0, 7, Blocks.farmland.defaultState(), Blocks.farmland.defaultState(), false);
		this.fill(world, box, 4, 0, 1, 5, 0, 7, Blocks.farmland.defaultState(), Blocks.farmland.defaultState(), false);
		this.fill(world, box, 0, 0, 0, 0, 0, 8, Blocks.log.defaultState(), Blocks.log.defaultState(), false);
		this.fill(world, box, 6, 0, 0, 6, 0, 8, Blocks.log.defaultState(), Blocks.log.defaultState(), false);
		this.fill(world, box, 1, 0, 0, 5, 0, 0, Blocks.log.defaultState(), Blocks.log.defaultState(), false);
		this.fill(world, box, 1, 0, 8, 5, 0, 8, Blocks.log.defaultState(), Blocks.log.defaultState(), false);
		this.fill(world, box, 3, 0, 1, 3, 0, 7, Blocks.water.defaultState(), Blocks.water.defaultState(), false);

		// Each crop block gets its own growth value from randomInRange between 2 and 7, so a row
		// shows mixed stages.
		for (int row = 1; row <= 7; ++row) {
			this.placeBlock(world, this.firstCrop.withMeta(MathUtil.randomInRange(random, 2, 7)), 1, 1, row, box);
			this.placeBlock(world, this.firstCrop.withMeta(MathUtil.randomInRange(random, 2, 7)), 2, 1, row, box);
			this.placeBlock(world, this.secondCrop.withMeta(MathUtil.randomInRange(random, 2, 7)), 4, 1, row, box);
			this.placeBlock(world, this.secondCrop.withMeta(MathUtil.randomInRange(random, 2, 7)), 5, 1, row, box);
		}

		// For each of the 7 by 9 cells, clears from height 4 upward and fills dirt down from
		// height -1, joining the plot to uneven terrain.
		for (int row = 0; row < 9; ++row) {
			for (int column = 0; column < 7; ++column) {
				this.clearUpwards(world, column, 4, row, box);
				this.fillDownwards(world, Blocks.dirt.defaultState(), column, -1, row, box);
			}
		}

		return true;
	}

	/** The name the village piece table uses for findPiece. */
	public static FountainPiece create(StartPiece start, List pieces, Random random, int x, int y, int z, Direction3 direction, int type) {
		return findPiece(start, pieces, random, x, y, z, direction, type);
	}
}
