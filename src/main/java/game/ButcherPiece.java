/*
 * Builds one randomly branching room of a structure. createPiece fits a fixed-size box at a point
 * and rejects it if the box is invalid or overlaps an existing piece. The constructor rolls which
 * of four side exits exist. buildComponent asks the start piece to attach neighbours for those
 * exits, and generate carves the matching wall openings and furnishes the interior. The four exit
 * flags go through the tag, so a reloaded piece keeps the same exits.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.CompoundTag;
import core.RegistryInitC;

public class ButcherPiece extends StructurePiece
{
    /**
     * Each flag marks one side exit. Low exits are cut at y 3 to 5, z 1 to 3, near the door end.
     * High exits are cut at y 5 to 7, z 7 to 9. Left is the x = 0 wall and right the x = 9 wall.
     */
    private boolean leftLow;
    private boolean leftHigh;
    private boolean rightLow;
    private boolean rightHigh;
    /**
     * Tag names for the four exit flags, indexed in the same order by writeToTag and readFromTag;
     * changing the order in one of them would swap flags in saved data.
     */
    private static final String[] tagKeys;

    static {
        tagKeys = new String[] { decode(""), decode(""), decode(""), decode("") };
    }

    // XOR-decodes an embedded string with a five-step rolling key
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            final int key;
            // The key is chosen by position modulo 5, so characters 0, 5 and 10 share one key.
            switch (index % 5) {
                case 0:
                    key = 102;
                    break;
                case 1:
                    key = 97;
                    break;
                case 2:
                    key = 48;
                    break;
                case 3:
                    key = 13;
                    break;
                default:
                    key = 45;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        // Interning returns the pooled instance for equal text, so repeated results share one
        // object.
        return new String(chars).intern();
    }

    /**
     * Leaves the four exit flags false until readFromTag sets them.
     */
    public ButcherPiece() {
    }

    public ButcherPiece(final int type, final Random random, final BoundingBox2 box, final Direction3 direction) {
        super(type);
        this.facing = direction;
        // Random draws happen in a fixed order (door, then the four exits), so the same seed
        // yields the same piece; reordering them changes generated layouts.
        this.doorType = this.pickDoor(random);
        this.boundingBox = box;
        this.leftLow = random.nextBoolean();
        this.leftHigh = random.nextBoolean();
        this.rightLow = random.nextBoolean();
        // nextInt(3) gives 0, 1 or 2, so the right high exit appears with chance 2/3, while the
        // other three flags use nextBoolean for 1/2.
        this.rightHigh = (random.nextInt(3) > 0);
    }

    @Override
    protected void writeToTag(final CompoundTag tag) {
        // Superclass data is written first, then the four flags under their own keys, which
        // readFromTag reads back with the same keys.
        super.writeToTag(tag);
        tag.setBoolean(tagKeys[0], this.leftLow);
        tag.setBoolean(tagKeys[1], this.leftHigh);
        tag.setBoolean(tagKeys[2], this.rightLow);
        tag.setBoolean(tagKeys[3], this.rightHigh);
    }

    @Override
    protected void readFromTag(final CompoundTag tag) {
        super.readFromTag(tag);
        this.leftLow = tag.getBoolean(tagKeys[0]);
        this.leftHigh = tag.getBoolean(tagKeys[1]);
        this.rightLow = tag.getBoolean(tagKeys[2]);
        this.rightHigh = tag.getBoolean(tagKeys[3]);
    }

    @Override
    public void buildComponent(final StructurePiece4 start, final List pieces, final Random random) {
        // Side-wall offsets for the low and high branches. For WEST or NORTH they are mirrored as
        // 8 - offset, so 3 becomes 5 and 5 becomes 3.
        int lowOffset = 3;
        int highOffset = 5;
        if (this.facing == Direction3.WEST || this.facing == Direction3.NORTH) {
            lowOffset = 8 - lowOffset;
            highOffset = 8 - highOffset;
        }
        // A forward neighbour is requested whatever the flags, just as generate always cuts the
        // far-wall opening at x 5 to 7, y 1 to 3.
        this.addForwardPiece((StartPiece2)start, pieces, random, 5, 1);
        // Each side branch is requested only when its flag is set; the same flags decide which
        // wall openings generate cuts.
        if (this.leftLow) {
            this.addLeftPiece((StartPiece2)start, pieces, random, lowOffset, 1);
        }
        if (this.leftHigh) {
            this.addLeftPiece((StartPiece2)start, pieces, random, highOffset, 7);
        }
        if (this.rightLow) {
            this.addRightPiece((StartPiece2)start, pieces, random, lowOffset, 1);
        }
        if (this.rightHigh) {
            this.addRightPiece((StartPiece2)start, pieces, random, highOffset, 7);
        }
    }

    public static ButcherPiece createPiece(final List pieces, final Random random, final int x, final int y, final int z, final Direction3 direction, final int type) {
        // The box starts 4 to the left of and 3 below the given point and spans 10 x 9 x 11,
        // oriented by direction. That matches the local coordinates 0..9, 0..8, 0..10 used in
        // generate.
        final BoundingBox2 box = BoundingBox2.fromOffset(x, y, z, -4, -3, 0, 10, 9, 11, direction);
        // Null tells the caller the room cannot go here: either isValidBox rejects the box or it
        // overlaps a piece already in the list.
        return (isValidBox(box) && StructurePiece4.findIntersecting(pieces, box) == null) ? new ButcherPiece(type, random, box, direction) : null;
    }

    @Override
    public boolean generate(final World world, final Random random, final BoundingBox2 box) {
        // Returns false without placing anything when hasObstruction reports a problem in the
        // given box.
        if (this.hasObstruction(world, box)) {
            return false;
        }
        // The shell comes first, and the later air fills cut exits into its walls; reversing the
        // order would wall them up again.
        this.fillRandomly(world, box, 0, 0, 0, 9, 8, 10, true, random, RegistryInitC.pieceFactory);
        // Door on the near wall (z = 0) at x = 4, y = 3.
        this.placeDoor(world, random, box, this.doorType, 4, 3, 0);
        if (this.leftLow) {
            this.fill(world, box, 0, 3, 1, 0, 5, 3, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        }
        if (this.rightLow) {
            this.fill(world, box, 9, 3, 1, 9, 5, 3, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        }
        if (this.leftHigh) {
            this.fill(world, box, 0, 5, 7, 0, 7, 9, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        }
        if (this.rightHigh) {
            this.fill(world, box, 9, 5, 7, 9, 7, 9, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        }
        // Far-wall opening, cut regardless of the flags.
        this.fill(world, box, 5, 1, 10, 7, 3, 10, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
        // Interior furnishing follows; all of these fills lie within x 1 to 8, so they never reach
        // the side-wall openings at x = 0 and x = 9.
        this.fillRandomly(world, box, 1, 2, 1, 8, 2, 6, false, random, RegistryInitC.pieceFactory);
        this.fillRandomly(world, box, 4, 1, 5, 4, 4, 9, false, random, RegistryInitC.pieceFactory);
        this.fillRandomly(world, box, 8, 1, 5, 8, 4, 9, false, random, RegistryInitC.pieceFactory);
        this.fillRandomly(world, box, 1, 4, 7, 3, 4, 9, false, random, RegistryInitC.pieceFactory);
        this.fillRandomly(world, box, 1, 3, 5, 3, 3, 6, false, random, RegistryInitC.pieceFactory);
        this.fill(world, box, 1, 3, 4, 3, 3, 4, Blocks.stoneSlab.getDefaultState(), Blocks.stoneSlab.getDefaultState(), false);
        this.fill(world, box, 1, 4, 6, 3, 4, 6, Blocks.stoneSlab.getDefaultState(), Blocks.stoneSlab.getDefaultState(), false);
        this.fillRandomly(world, box, 5, 1, 7, 7, 1, 8, false, random, RegistryInitC.pieceFactory);
        this.fill(world, box, 5, 1, 9, 7, 1, 9, Blocks.stoneSlab.getDefaultState(), Blocks.stoneSlab.getDefaultState(), false);
        this.fill(world, box, 5, 2, 7, 7, 2, 7, Blocks.stoneSlab.getDefaultState(), Blocks.stoneSlab.getDefaultState(), false);
        this.fill(world, box, 4, 5, 7, 4, 5, 9, Blocks.stoneSlab.getDefaultState(), Blocks.stoneSlab.getDefaultState(), false);
        this.fill(world, box, 8, 5, 7, 8, 5, 9, Blocks.stoneSlab.getDefaultState(), Blocks.stoneSlab.getDefaultState(), false);
        this.fill(world, box, 5, 5, 7, 7, 5, 9, Blocks.doubleStoneSlab.getDefaultState(), Blocks.doubleStoneSlab.getDefaultState(), false);
        // The torch is placed last so no fill overwrites it.
        this.placeBlock(world, Blocks.torch.getDefaultState(), 6, 5, 6, box);
        return true;
    }

    /** The name the stronghold's piece table uses for createPiece. */
    public static ButcherPiece create(final List pieces, final Random random, final int x, final int y, final int z, final Direction3 direction, final int type) {
        return createPiece(pieces, random, x, y, z, direction, type);
    }
}
