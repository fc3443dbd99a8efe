/*
 * A structure piece whose length is the larger horizontal extent of its box. That length is saved
 * to and loaded from a tag. When its parts are added, it walks along that length, spawning child
 * pieces with random gaps, and if any child was placed it may attach further pieces past its ends
 * according to its facing. findSpace finds a free box for such a piece by trying shorter lengths
 * until nothing overlaps. generate sets a carved pumpkin over a chain at the surface of each
 * column of the piece that falls inside the given box.
 */
package game;

import java.util.List;
import java.util.Random;
import client.BlockState;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.CompoundTag;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Config;

public class TowerBlock extends StructureComponent {
    /**
     * Larger of the box's X and Z extents; it bounds how far the child loops in addComponentParts
     * walk.
     */
    private int size;
    private static final String key;

    static {
        // Decodes the obfuscated tag key
        char[] chars = "".toCharArray();
        int i = 0;
        // Same per-position XOR scheme as the HitResult string table, with its own five masks.
        while (i < chars.length) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 48;
                    break;
                case 1:
                    mask = 114;
                    break;
                case 2:
                    mask = 108;
                    break;
                case 3:
                    mask = 47;
                    break;
                default:
                    mask = 112;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
            i++;
        }
        key = new String(chars).intern();
    }

    public TowerBlock() {
    }
    public TowerBlock(StartPiece start, int i, Random rand, BoundingBox2 box2, Direction3 facing) {
        super(start, i);
        this.facing = facing;
        this.boundingBox = box2;
        // For example, a 5 by 21 box gives a size of 21.
        this.size = Math.max(box2.getXSize(), box2.getZSize());
    }

    @Override
    protected void saveAdditional(CompoundTag tag) {
        super.saveAdditional(tag);
        // loadAdditional reads the value back under the same key, after the base class has loaded
        // its own fields.
        tag.putInt(key, this.size);
    }

    @Override
    protected void loadAdditional(CompoundTag tag) {
        super.loadAdditional(tag);
        this.size = tag.getInt(key);
    }

    @Override
    public void addComponentParts(StructurePiece4 piece, List list, Random rand) {
        boolean debug = Config.debugMode != 0;
        boolean bl = false;

        // In debug mode each loop body runs once before its bound is checked
        int i = rand.nextInt(5);
        // The offset starts at 0 to 4 and walks toward size - 8; with size 20 the bound is 12, so
        // a start of 3, a placed child 5 wide and a gap of 2 give 10, which allows one more try.
        if (debug || i < this.size - 8) {
            do {
                StructurePiece4 spiece0 = generateChild((StartPiece) piece, list, rand, 0, i);
                if (debug) {
                    bl = true;
                } else if (spiece0 != null) {
                    // A placed child pushes the offset past its own larger extent; the 2 to 6
                    // block gap below is added on every try, so a null child still advances and
                    // the loop always ends.
                    i += Math.max(spiece0.boundingBox.getXSize(), spiece0.boundingBox.getZSize());
                    bl = true;
                }
                i += 2 + rand.nextInt(5);
            } while (i < this.size - 8);
        }

        int j = rand.nextInt(5);
        if (debug || j < this.size - 8) {
            do {
                StructurePiece4 spiece0 = generateSideChild((StartPiece) piece, list, rand, 0, j);
                if (debug) {
                    bl = true;
                } else if (spiece0 != null) {
                    j += Math.max(spiece0.boundingBox.getXSize(), spiece0.boundingBox.getZSize());
                    bl = true;
                }
                j += 2 + rand.nextInt(5);
            } while (j < this.size - 8);
        }

        // Pieces past the west or north end are tried only outside debug mode and only after at
        // least one child was placed; a roll of 1 or 2 out of 0 to 2 adds one.
        if (!debug && bl) {
            int firstRoll = rand.nextInt(3);
            if (firstRoll > 0 && this.facing != null) {
                // The index mapped from the facing picks which end and which corner; an index
                // outside 1 to 4 adds nothing.
                switch (TbOrdinalMap4.ordinalToIndex[this.facing.ordinal()]) {
                    case 1:
                        RegistryInitA.addPiece((StartPiece) piece, list, rand, this.boundingBox.minX - 1, this.boundingBox.minY, this.boundingBox.minZ, Direction3.WEST, this.getDefaultOrientation());
                        break;
                    case 2:
                        RegistryInitA.addPiece((StartPiece) piece, list, rand, this.boundingBox.minX - 1, this.boundingBox.minY, this.boundingBox.maxZ - 2, Direction3.WEST, this.getDefaultOrientation());
                        break;
                    case 3:
                        RegistryInitA.addPiece((StartPiece) piece, list, rand, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.minZ - 1, Direction3.NORTH, this.getDefaultOrientation());
                        break;
                    case 4:
                        RegistryInitA.addPiece((StartPiece) piece, list, rand, this.boundingBox.maxX - 2, this.boundingBox.minY, this.boundingBox.minZ - 1, Direction3.NORTH, this.getDefaultOrientation());
                        break;
                }
            }
        }

        // In debug mode bl has already been set by the loop bodies, so secondRoll is 1 without a
        // draw from rand; outside debug mode a piece with no children stops here.
        int secondRoll = bl ? 1 : 0;
        if (!debug) {
            if (!bl) return;
            secondRoll = rand.nextInt(3);
        }
        // Outside debug mode each case breaks after adding one piece east or south of the box. In
        // debug mode the breaks are skipped, so every case from the matched index through case 4
        // adds its piece.
        if (secondRoll > 0 && this.facing != null) {
            switch (TbOrdinalMap4.ordinalToIndex[this.facing.ordinal()]) {
                case 1:
                    RegistryInitA.addPiece((StartPiece) piece, list, rand, this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.minZ, Direction3.EAST, this.getDefaultOrientation());
                    if (!debug) break;
                case 2:
                    RegistryInitA.addPiece((StartPiece) piece, list, rand, this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.maxZ - 2, Direction3.EAST, this.getDefaultOrientation());
                    if (!debug) break;
                case 3:
                    RegistryInitA.addPiece((StartPiece) piece, list, rand, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.maxZ + 1, Direction3.SOUTH, this.getDefaultOrientation());
                    if (!debug) break;
                case 4:
                    RegistryInitA.addPiece((StartPiece) piece, list, rand, this.boundingBox.maxX - 2, this.boundingBox.minY, this.boundingBox.maxZ + 1, Direction3.SOUTH, this.getDefaultOrientation());
            }
        }
    }

    public static BoundingBox2 findSpace(StartPiece piece, List list, Random rand, int x, int y, int z, Direction3 direction) {
        boolean debug = Config.debugMode != 0;
        // The length is a multiple of 7, so each shrink below removes one whole segment.
        int i = 7 * MathHelper.nextInt(rand, 3, 5);
        if (debug || i >= 7) {
            do {
                // The box is 3 wide and 3 high, runs i blocks from x, y, z and is turned by
                // direction.
                BoundingBox2 box2 = BoundingBox2.create(x, y, z, 0, 0, 0, 3, 3, i, direction);
                if (StructurePiece4.findIntersecting(list, box2) == null) return box2;
                // A start of 21 tries lengths 21, 14 and then 7 before giving up with null.
                i -= 7;
            } while (i >= 7);
        }
        return null;
    }

    @Override
    public boolean generate(World blockOffs, Random rand, BoundingBox2 randoMath) {
        boolean debug = Config.debugMode != 0;
        // Both states are turned by applyState once up front and reused for every column.
        BlockState carvedPumpkin = this.applyState(Blocks.CARVED_PUMPKIN.getDefaultState());
        BlockState nmChain = this.applyState(Blocks.CHAIN.getDefaultState());
        int n = this.boundingBox.minX;
        boolean checkX = !debug;
        while (true) {
            int n1 = this.boundingBox.minZ;
            if (checkX && n > this.boundingBox.maxX) {
                // This is the only way out of the loop, so generate returns true whenever it
                // finishes.
                return true;
            }
            boolean checkZ = !debug;
            while (!checkZ || n1 <= this.boundingBox.maxZ) {
                checkZ = true;
                BlockPos3 blockPosition = new BlockPos3(n, 64, n1);
                // Columns are tested at a fixed height of 64, so only their x and z decide whether
                // this part of the footprint lies inside randoMath.
                boolean inside = randoMath.contains(blockPosition);
                if (!debug && inside) {
                    // The block one below the top position gets the pumpkin and the block under
                    // that gets the chain, both with flag 2.
                    BlockPos3 blockPosition2 = blockOffs.getTopPos(blockPosition).down();
                    blockOffs.setBlockState(blockPosition2, carvedPumpkin, 2);
                    blockOffs.setBlockState(blockPosition2.down(), nmChain, 2);
                }
                ++n1;
            }
            ++n;
            checkX = true;
        }
    }

    /** The name the village piece table uses for findSpace. */
    public static BoundingBox2 findBounds(StartPiece piece, List list, Random rand, int x, int y, int z, Direction3 direction) {
        return findSpace(piece, list, rand, x, y, z, direction);
    }
}
