/*
 * Chooses and chains the pieces of one structure. createNext stops a chain once it is too deep or
 * too far away. Otherwise createPiece rolls a number from 0 to 99 to pick a piece type and asks
 * that type for a bounding box that fits. A piece that fits is appended to the shared list and
 * asked to add its own children. registerPieces puts the four piece classes into EntityRegistry
 * under their names, and further createPiece overloads pass stronghold and fortress requests to
 * those structures' own tables.
 */
package game;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.StructurePieceB;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.StructureUtil;
import client.Config;
import client.BoundingBox2;
import core.RegistryInitC;
import client.RegistryInitB;

public class PieceFactory {
	private static final String[] STRINGS = {decrypt(""), decrypt(""), decrypt(""), decrypt("")};

	/**
	 * Built once when the class loads. The dye entry takes its second value from
	 * DyeColor.BLUE.getDyeDamage(), while every other entry passes 0.
	 */
	static final List LOOT_ENTRIES = Lists.newArrayList(new StructureUtil[]{new StructureUtil(Items.IRON_INGOT, 0, 1, 5, 10), new StructureUtil(Items.GOLD_INGOT, 0, 1, 3, 5), new StructureUtil(Items.REDSTONE, 0, 4, 9, 5), new StructureUtil(Items.DYE, DyeColor.BLUE.getDyeDamage(), 4, 9, 5), new StructureUtil(Items.DIAMOND, 0, 1, 2, 3), new StructureUtil(Items.COAL, 0, 3, 8, 10), new StructureUtil(Items.BREAD, 0, 1, 3, 15), new StructureUtil(Items.IRON_PICKAXE, 0, 1, 1, 1), new StructureUtil(Item4.fromBlock(Blocks.RAIL), 0, 4, 8, 1), new StructureUtil(Items.MELON_SEEDS, 0, 2, 4, 10), new StructureUtil(Items.PUMPKIN_SEEDS, 0, 2, 4, 10), new StructureUtil(Items.SADDLE, 0, 1, 1, 3), new StructureUtil(Items.IRON_HORSE_ARMOR, 0, 1, 1, 1)});

	/**
	 * Called from EntityRegistry's static block, during that class's first load.
	 */
	public static void registerPieces() {
		EntityRegistry.registerPiece(StructurePieceA.class, STRINGS[2]);
		EntityRegistry.registerPiece(StructurePieceB.class, STRINGS[1]);
		EntityRegistry.registerPiece(BranchingCorridorPiece.class, STRINGS[3]);
		EntityRegistry.registerPiece(StructurePieceC.class, STRINGS[0]);
	}

	private static StructurePiece4 createPiece(List pieces, Random random, int x, int y, int z, Direction3 direction, int branchDepth) {
		// With Config.FLAG at 0, the roll splits as 80 to 99 for StructurePieceB, 70 to 79 for
		// StructurePieceC and 0 to 69 for StructurePieceA. For example, 75 skips the first branch,
		// meets the lowered threshold of 70 and tries StructurePieceC. With any other flag the
		// threshold stays at 80 and StructurePieceB is never tried.
		int j = random.nextInt(100);
		int threshold = 80;

		if (Config.FLAG == 0) {
			if (j >= 80) {
				BoundingBox2 structureboundingbox = StructurePieceB.findBoundingBox(pieces, random, x, y, z, direction);

				if (structureboundingbox != null) {
					return new StructurePieceB(branchDepth, random, structureboundingbox, direction);
				}

				// A null box means the chosen type did not fit, and no other type is tried for
				// this roll.
				return null;
			}

			threshold = 70;
		}

		if (j >= threshold) {
			BoundingBox2 structureboundingbox1 = StructurePieceC.findBoundingBox(pieces, random, x, y, z, direction);

			if (structureboundingbox1 != null) {
				return new StructurePieceC(branchDepth, random, structureboundingbox1, direction);
			}
		} else {
			BoundingBox2 structureboundingbox2 = StructurePieceA.findBoundingBox(pieces, random, x, y, z, direction);

			if (structureboundingbox2 != null) {
				return new StructurePieceA(branchDepth, random, structureboundingbox2, direction);
			}
		}

		return null;
	}

	static StructurePiece4 createNext(StructurePiece4 prev, List pieces, Random random, int x, int y, int z, Direction3 direction, int branchDepth) {
		// Ends a chain by depth. A call with 8 still builds a piece, which gets depth 9, and any
		// call with 9 or more returns null.
		if (branchDepth > 8) {
			return null;
		}

		if (Config.FLAG == 0) {
			// Ends a chain by distance from the previous piece's minimum corner. With prev's minX
			// at 100, x = 181 is 81 away and returns null, while x = 180 passes.
			if (Math.abs(x - prev.getBoundingBox().minX) > 80) {
				return null;
			}
	
			if (Math.abs(z - prev.getBoundingBox().minZ) > 80) {
				return null;
			}
		}

		StructurePiece4 structurepiece = createPiece(pieces, random, x, y, z, direction, branchDepth + 1);

		if (Config.FLAG == 0) {
			if (structurepiece != null) {
				// The piece joins the list before addChildren runs, so the list that addChildren
				// receives already contains it.
				pieces.add(structurepiece);
				structurepiece.addChildren(prev, pieces, random);
			}
		}

		return structurepiece;
	}

	// Decodes the string constants.
	private static String decrypt(String s) {
		char[] chars = s.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			int key;

			// Cycles through five keys by index, as in EntityRegistry but with this class's own
			// keys: index 6 gives 6 % 5 = 1 and key 80.
			switch (i % 5) {
				case 0:
					key = 68;
					break;
				case 1:
					key = 80;
					break;
				case 2:
					key = 19;
					break;
				case 3:
					key = 66;
					break;
				default:
					key = 88;
					break;
			}

			chars[i] = (char) (chars[i] ^ key);
		}

		return new String(chars).intern();
	}

	// Other names the mine pieces use for createNext.

	public static StructurePiece4 addPiece(StructurePiece4 prev, List pieces, Random random, int x, int y, int z, Direction3 direction, int branchDepth) {
		return createNext(prev, pieces, random, x, y, z, direction, branchDepth);
	}

	/**
	 * Java picks among the createPiece overloads by the declared type of the first argument. A
	 * StructurePiece4 therefore reaches createNext here, while a StartPiece2 or PieceEntry reaches
	 * the versions below.
	 */
	public static StructurePiece4 createPiece(StructurePiece4 prev, List pieces, Random random, int x, int y, int z, Direction3 direction, int branchDepth) {
		return createNext(prev, pieces, random, x, y, z, direction, branchDepth);
	}

	/**
	 * The stronghold pieces reach their table of pieces under this name, with the stronghold's start piece: the next
	 * piece comes from that table (RegistryInitC.createChild), not from the mine's.
	 */
	public static StructurePiece4 createPiece(StartPiece2 start, List pieces, Random random, int x, int y, int z, Direction3 direction, int depth) {
		return RegistryInitC.createChild(start, pieces, random, x, y, z, direction, depth);
	}

	/**
	 * The fortress pieces reach their table of pieces under this name, with a weighted entry: the piece comes from the
	 * fortress's table (RegistryInitB), not from the mine's.
	 */
	public static StructurePiece6 createPiece(PieceEntry entry, List pieces, Random random, int x, int y, int z, Direction3 direction, int depth) {
		return RegistryInitB.createFortressPiece(entry, pieces, random, x, y, z, direction, depth);
	}
}
