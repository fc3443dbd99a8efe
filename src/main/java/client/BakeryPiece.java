/*
 * Builds a small room inside a 5 by 5 by 7 box. create places a piece only where the box fits and
 * overlaps no existing component, and buildComponent asks the start piece to attach the next
 * piece. generate fills the room, adds a front door of random type and a rear door, lays COUNTER
 * and stone slab blocks, and places one loot chest. The chestPlaced flag is shared by generate and
 * the NBT read and write methods, so a chest placed once is recorded and is not placed again after
 * the piece is saved and loaded.
 */
package client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import mod.Items;
import core.RegistryInitC;
import game.StartPiece;
import game.StartPiece2;
import game.StructurePiece4;
import game.DoorType;
import game.StructurePiece;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.StructureUtil;
import game.Direction3;
import game.BlockPos3;
import game.World;
import game.SlabTypes;

public class BakeryPiece extends StructurePiece {
    /**
     * Fixed loot entries for the chest; generate combines them with one random extra entry each
     * time it places a chest.
     */
    private static final List lootList;

    /**
     * Set true once the chest is generated and saved under nbtKey, so later generate calls skip
     * the chest.
     */
    private boolean chestPlaced;
    private static final String nbtKey;

    static {
        nbtKey = decode("");
        lootList =
                Lists.newArrayList(new StructureUtil[]{
                        new StructureUtil(Items.uc, 0, 1, 1, 10),
                        new StructureUtil(Items.i, 0, 1, 3, 3),
                        new StructureUtil(Items.j, 0, 1, 5, 10),
                        new StructureUtil(Items.k, 0, 1, 3, 5),
                        new StructureUtil(Items.Cb, 0, 4, 9, 5),
                        new StructureUtil(Items.P, 0, 1, 3, 15),
                        new StructureUtil(Items.e, 0, 1, 3, 15),
                        new StructureUtil(Items.b, 0, 1, 1, 5),
                        new StructureUtil(Items.l, 0, 1, 1, 5),
                        new StructureUtil(Items.Z, 0, 1, 1, 5),
                        new StructureUtil(Items.Y, 0, 1, 1, 5),
                        new StructureUtil(Items.ab, 0, 1, 1, 5),
                        new StructureUtil(Items.bb, 0, 1, 1, 5),
                        new StructureUtil(Items.ob, 0, 1, 1, 1),
                        new StructureUtil(Items.Ab, 0, 1, 1, 1),
                        new StructureUtil(Items.kd, 0, 1, 1, 1),
                        new StructureUtil(Items.ld, 0, 1, 1, 1),
                        new StructureUtil(Items.md, 0, 1, 1, 1)
                });
    }

    // Reverses the XOR encoding of string constants.
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles every five characters, so index 7 uses the case 2 key. XOR is its own
            // inverse, so running the same cycle again restores the text.
            switch (i % 5) {
                case 0:
                    key = 74;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 102;
                    break;
                case 3:
                    key = 109;
                    break;
                default:
                    key = 52;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }

    /**
     * Sets no orientation, box or door here, and chestPlaced starts false.
     */
    public BakeryPiece() {

    }

    public BakeryPiece(final int type, final Random rand, final BoundingBox2 boundingBox, final Direction3 orientation) {
        super(type);
        this.facing = orientation;
        // The front door type is drawn from rand, while generate always uses DoorType.REAR for the
        // back wall.
        this.doorType = getRandomDoorType(rand);
        this.boundingBox = boundingBox;
    }

    @Override
    protected void writeToNbt(final CompoundTag tagCompound) {
        super.writeToNbt(tagCompound);
        // Written after the parent's fields, under the same key that readFromNbt reads, so the
        // chest state survives a save and load.
        tagCompound.setBoolean(nbtKey, this.chestPlaced);
    }

    @Override
    protected void readFromNbt(final CompoundTag tagCompound) {
        super.readFromNbt(tagCompound);
        this.chestPlaced = tagCompound.getBoolean(nbtKey);
    }

    @Override
    public void buildComponent(final StructurePiece4 start, final List components, final Random rand) {
        // The two 1 offsets are passed through to addNextPiece. The cast requires start to be a
        // StartPiece2; any other type throws a ClassCastException.
        this.addNextPiece((StartPiece2) start, components, rand, 1, 1);
    }

    public static BakeryPiece create(final List components, final Random random, final int x, final int y, final int z, final Direction3 side, final int type) {
        final BoundingBox2 boundingBox = BoundingBox2.forDirection(x, y, z, -1, -1, 0, 5, 5, 7, side);
        // Returns null when the box cannot be placed or intersects a piece already in components,
        // so callers must check for null before adding the result.
        return canPlace(boundingBox) && StructurePiece.findIntersecting(components, boundingBox) == null ? new BakeryPiece(type, random, boundingBox, side) : null;
    }

    @Override
    public boolean generate(final World world, final Random rand, final BoundingBox2 boundingBox) {
        // Returns false without placing any blocks when isBlocked rejects the given box.
        if (isBlocked(world, boundingBox)) {
            return false;
        }
        // Local coordinates 0..4, 0..4 and 0..6 span the whole 5 by 5 by 7 box given to
        // forDirection in create.
        this.fillRandomly(world, boundingBox, 0, 0, 0, 4, 4, 6, true, rand, RegistryInitC.pieceFactory);
        // The doors sit at z 0 and z 6, the front and back walls of the box, both at x 1 and y 1.
        placeDoor(world, rand, boundingBox, doorType, 1, 1, 0);
        this.placeDoor(world, rand, boundingBox, DoorType.REAR, 1, 1, 6);
        // Three COUNTER blocks run along x 3 from z 2 to z 4 at floor level y 1.
        this.fillWithBlocks(world, boundingBox, 3, 1, 2, 3, 1, 4, Blocks.COUNTER.getDefaultState(), Blocks.COUNTER.getDefaultState(), false);
        // The slabs at z 1 and z 5 cap both ends of the counter row.
        this.setBlock(world, Blocks.VARIANT_BLOCK.getStateFromMeta(BlockVariant.DEFAULT.getMeta()), 3, 1, 1, boundingBox);
        this.setBlock(world, Blocks.VARIANT_BLOCK.getStateFromMeta(BlockVariant.DEFAULT.getMeta()), 3, 1, 5, boundingBox);
        // These two slabs sit above the counter's ends and leave (3, 2, 3) free for the chest.
        this.setBlock(world, Blocks.VARIANT_BLOCK.getStateFromMeta(BlockVariant.DEFAULT.getMeta()), 3, 2, 2, boundingBox);
        this.setBlock(world, Blocks.VARIANT_BLOCK.getStateFromMeta(BlockVariant.DEFAULT.getMeta()), 3, 2, 4, boundingBox);
        // Fills z 2, 3 and 4 at x 2, a slab row beside the counter.
        for (int zOffset = 2; zOffset <= 4; ++zOffset) {
            this.setBlock(world, Blocks.VARIANT_BLOCK.getStateFromMeta(BlockVariant.DEFAULT.getMeta()), 2, 1, zOffset, boundingBox);
        }
        // The chest's local position (3, 2, 3) is converted to world coordinates, and the chest is
        // placed only when that point lies inside the box passed to this call. Otherwise
        // chestPlaced stays false, and a later call whose box covers the point can place it.
        if (!this.chestPlaced && boundingBox.contains(new BlockPos3(getXWithOffset(3, 3), getYWithOffset(2), getZWithOffset(3, 3)))) {
            this.chestPlaced = true;
            // The last argument is 2 + nextInt(2), so 2 or 3. The loot is the fixed list plus one
            // entry from randomEntry(rand).
            this.generateChest(world, boundingBox, rand, 3, 2, 3, StructureUtil.combine(BakeryPiece.lootList, new StructureUtil[]{Items.dd.randomEntry(rand)}), 2 + rand.nextInt(2));
        }
        return true;
    }

    /** The stone slab's kinds under the name this corridor reads them by; the default is the plain stone slab. */
    private static final class BlockVariant {
        static final SlabTypes DEFAULT = SlabTypes.STONE;
    }
}
