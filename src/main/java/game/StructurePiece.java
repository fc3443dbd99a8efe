/*
 * Shared base for structure pieces that carry a door style, draw doorways and attach neighbouring
 * pieces. The door style lives in doorType, defaults to OPENING, and is written to and read back
 * from a CompoundTag by enum name. placeDoor draws one of several 3-by-3 doorway designs at a
 * given corner, and getRandomDoorType picks a style. The getNextPiece methods ask PieceFactory for
 * a child placed just outside this piece's bounding box according to facing. The many extra
 * methods forward to these under other names.
 */
package game;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.Config;
import client.BoundingBox2;
import client.CompoundTag;

/**
 * boundingBox and facing come from StructurePiece4; the placement methods here only read them.
 */
public abstract class StructurePiece extends StructurePiece4
{
    /**
     * readExtra looks the style up under the same key that writeExtra stored it under.
     */
    private static final String DOOR_KEY = decode("");

    /**
     * Saved by name(), so renaming a DoorType constant makes valueOf in readExtra throw
     * IllegalArgumentException for pieces saved under the old name.
     */
    protected DoorType doorType;
    
    public StructurePiece() {
        this.doorType = DoorType.OPENING;
    }
    
    protected StructurePiece(final int componentType) {
        super(componentType);
        this.doorType = DoorType.OPENING;
    }

    // Strings are stored XOR-masked with a rolling five-step key.
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        // The key index cycles every five characters: character 7 has i % 5 = 2 and gets mask 106,
        // the same as character 2.
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 5) {
                case 0:
                    mask = 29;
                    break;
                case 1:
                    mask = 92;
                    break;
                case 2:
                    mask = 106;
                    break;
                case 3:
                    mask = 87;
                    break;
                default:
                    mask = 55;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
    
    @Override
    protected void writeExtra(final CompoundTag tag) {
        super.writeExtra(tag);
        // Stored as the constant's name, not its ordinal, so reordering DoorType constants keeps
        // saved pieces readable.
        tag.setString(DOOR_KEY, this.doorType.name());
    }
    
    @Override
    protected void readExtra(final CompoundTag tag) {
        super.readExtra(tag);
        // Replaces the OPENING default set by the constructor with the saved style.
        this.doorType = DoorType.valueOf(tag.getString(DOOR_KEY));
    }
    
    /**
     * Draws a doorway in the x-y plane at fixed z, spanning x to x+2 and y to y+2. Each framed
     * style surrounds a gap one block wide and two high at x+1. The style is chosen by the value
     * SwitchMaps.doorTypes holds for type's ordinal, not by the ordinal itself.
     */
    protected void placeDoor(final World world, final Random random, final BoundingBox2 box, final DoorType type, final int x, final int y, final int z) {
        final int flag = Config.flowFlag;
        switch (SwitchMaps.doorTypes[type.ordinal()]) {
            // This label only breaks out, so it leads to the code after the switch: the iron door
            // with its two buttons.
            case 4: {
                break;
            }
            default: {
                // Clears the whole 3-by-3 area to air, leaving an open gap with no frame; with
                // Config.flowFlag at zero it returns right after.
                this.fillWithBlocks(world, box, x, y, z, x + 3 - 1, y + 3 - 1, z, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
                if (flag == 0) {
                    return;
                }
            }
            case 2: {
                // Stone-brick arch: both side columns at full height plus the top middle block,
                // then an oak door in the gap.
                this.placeBlock(world, Blocks.stoneBricks.getDefaultState(), x, y, z, box);
                this.placeBlock(world, Blocks.stoneBricks.getDefaultState(), x, y + 1, z, box);
                this.placeBlock(world, Blocks.stoneBricks.getDefaultState(), x, y + 2, z, box);
                this.placeBlock(world, Blocks.stoneBricks.getDefaultState(), x + 1, y + 2, z, box);
                this.placeBlock(world, Blocks.stoneBricks.getDefaultState(), x + 2, y + 2, z, box);
                this.placeBlock(world, Blocks.stoneBricks.getDefaultState(), x + 2, y + 1, z, box);
                this.placeBlock(world, Blocks.stoneBricks.getDefaultState(), x + 2, y, z, box);
                this.placeBlock(world, Blocks.oakDoor.getDefaultState(), x + 1, y, z, box);
                this.placeBlock(world, Blocks.oakDoor.getStateFromMeta(8), x + 1, y + 1, z, box);
                if (flag == 0) {
                    return;
                }
            }
            case 3: {
                // The gap is cleared first, so whatever stood there becomes air before the iron
                // bars go around it.
                this.placeBlock(world, Blocks.air.getDefaultState(), x + 1, y, z, box);
                this.placeBlock(world, Blocks.air.getDefaultState(), x + 1, y + 1, z, box);
                this.placeBlock(world, Blocks.ironBars.getDefaultState(), x, y, z, box);
                this.placeBlock(world, Blocks.ironBars.getDefaultState(), x, y + 1, z, box);
                this.placeBlock(world, Blocks.ironBars.getDefaultState(), x, y + 2, z, box);
                this.placeBlock(world, Blocks.ironBars.getDefaultState(), x + 1, y + 2, z, box);
                this.placeBlock(world, Blocks.ironBars.getDefaultState(), x + 2, y + 2, z, box);
                this.placeBlock(world, Blocks.ironBars.getDefaultState(), x + 2, y + 1, z, box);
                this.placeBlock(world, Blocks.ironBars.getDefaultState(), x + 2, y, z, box);
                if (flag == 0) {
                    return;
                }
            }
        }
        // Reached from the label that only breaks: the same stone-brick arch as the oak style, but
        // with an iron door.
        this.placeBlock(world, Blocks.stoneBricks.getDefaultState(), x, y, z, box);
        this.placeBlock(world, Blocks.stoneBricks.getDefaultState(), x, y + 1, z, box);
        this.placeBlock(world, Blocks.stoneBricks.getDefaultState(), x, y + 2, z, box);
        this.placeBlock(world, Blocks.stoneBricks.getDefaultState(), x + 1, y + 2, z, box);
        this.placeBlock(world, Blocks.stoneBricks.getDefaultState(), x + 2, y + 2, z, box);
        this.placeBlock(world, Blocks.stoneBricks.getDefaultState(), x + 2, y + 1, z, box);
        this.placeBlock(world, Blocks.stoneBricks.getDefaultState(), x + 2, y, z, box);
        this.placeBlock(world, Blocks.ironDoor.getDefaultState(), x + 1, y, z, box);
        this.placeBlock(world, Blocks.ironDoor.getStateFromMeta(8), x + 1, y + 1, z, box);
        // Two stone buttons at x+2, y+1, one on each side of the wall (z+1 and z-1), each using
        // metadata that getRotatedMeta derives for this piece from 4 and 3.
        this.placeBlock(world, Blocks.stoneButton.getStateFromMeta(this.getRotatedMeta(Blocks.stoneButton, 4)), x + 2, y + 1, z + 1, box);
        this.placeBlock(world, Blocks.stoneButton.getStateFromMeta(this.getRotatedMeta(Blocks.stoneButton, 3)), x + 2, y + 1, z - 1, box);
    }
    
    /**
     * nextInt(5) yields 0 to 4, and both 0 and 1 land on default. OPENING therefore comes up two
     * times in five, and each other style one time in five.
     */
    protected DoorType getRandomDoorType(final Random random) {
        switch (random.nextInt(5)) {
            default: {
                return DoorType.OPENING;
            }
            case 2: {
                return DoorType.WOOD_DOOR;
            }
            case 3: {
                return DoorType.GRATES;
            }
            case 4: {
                return DoorType.IRON_DOOR;
            }
        }
    }
    
    /**
     * Asks PieceFactory for a child that keeps this piece's facing and component type, placed just
     * past the bounding-box face chosen by facing. offsetX moves along that face and offsetY moves
     * up from minY. A null facing or an unmapped case value gives null.
     */
    protected StructurePiece4 getNextPieceForward(final StartPiece2 start, final List list, final Random random, final int offsetX, final int offsetY) {
        if (this.facing != null) {
            switch (SwitchMaps.directions[this.facing.ordinal()]) {
                case 2: {
                    // Example: minX 5, minY 20 and maxZ 30 with offsets 1 and 2 give a start of
                    // (6, 22, 31).
                    return PieceFactory.createPiece(start, list, random, this.boundingBox.minX + offsetX, this.boundingBox.minY + offsetY, this.boundingBox.maxZ + 1, this.facing, this.getComponentType());
                }
                case 1: {
                    return PieceFactory.createPiece(start, list, random, this.boundingBox.minX + offsetX, this.boundingBox.minY + offsetY, this.boundingBox.minZ - 1, this.facing, this.getComponentType());
                }
                case 3: {
                    // On the x faces offsetX is applied to z instead, still measured from minZ.
                    return PieceFactory.createPiece(start, list, random, this.boundingBox.minX - 1, this.boundingBox.minY + offsetY, this.boundingBox.minZ + offsetX, this.facing, this.getComponentType());
                }
                case 4: {
                    return PieceFactory.createPiece(start, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY + offsetY, this.boundingBox.minZ + offsetX, this.facing, this.getComponentType());
                }
            }
        }
        return null;
    }
    
    /**
     * Case values 1 and 2 both send the child out past minX facing WEST, and 3 and 4 send it out
     * past minZ facing NORTH. offsetSide is measured from minZ or minX along that face.
     */
    protected StructurePiece4 getNextPieceLeft(final StartPiece2 start, final List list, final Random random, final int offsetY, final int offsetSide) {
        if (this.facing != null) {
            switch (SwitchMaps.directions[this.facing.ordinal()]) {
                case 1: {
                    return PieceFactory.createPiece(start, list, random, this.boundingBox.minX - 1, this.boundingBox.minY + offsetY, this.boundingBox.minZ + offsetSide, Direction3.WEST, this.getComponentType());
                }
                case 2: {
                    return PieceFactory.createPiece(start, list, random, this.boundingBox.minX - 1, this.boundingBox.minY + offsetY, this.boundingBox.minZ + offsetSide, Direction3.WEST, this.getComponentType());
                }
                case 3: {
                    return PieceFactory.createPiece(start, list, random, this.boundingBox.minX + offsetSide, this.boundingBox.minY + offsetY, this.boundingBox.minZ - 1, Direction3.NORTH, this.getComponentType());
                }
                case 4: {
                    return PieceFactory.createPiece(start, list, random, this.boundingBox.minX + offsetSide, this.boundingBox.minY + offsetY, this.boundingBox.minZ - 1, Direction3.NORTH, this.getComponentType());
                }
            }
        }
        return null;
    }
    
    /**
     * Mirror of getNextPieceLeft: case values 1 and 2 go past maxX facing EAST, and 3 and 4 go
     * past maxZ facing SOUTH. The component type is copied from this piece.
     */
    protected StructurePiece4 getNextPieceRight(final StartPiece2 start, final List list, final Random random, final int offsetY, final int offsetSide) {
        if (this.facing != null) {
            switch (SwitchMaps.directions[this.facing.ordinal()]) {
                case 2: {
                    return PieceFactory.createPiece(start, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY + offsetY, this.boundingBox.minZ + offsetSide, Direction3.EAST, this.getComponentType());
                }
                case 1: {
                    return PieceFactory.createPiece(start, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY + offsetY, this.boundingBox.minZ + offsetSide, Direction3.EAST, this.getComponentType());
                }
                case 3: {
                    return PieceFactory.createPiece(start, list, random, this.boundingBox.minX + offsetSide, this.boundingBox.minY + offsetY, this.boundingBox.maxZ + 1, Direction3.SOUTH, this.getComponentType());
                }
                case 4: {
                    return PieceFactory.createPiece(start, list, random, this.boundingBox.minX + offsetSide, this.boundingBox.minY + offsetY, this.boundingBox.maxZ + 1, Direction3.SOUTH, this.getComponentType());
                }
            }
        }
        return null;
    }
    
    /**
     * With Config.flowFlag at zero, a null box yields false; otherwise the box must start above y
     * 10, so minY 10 gives false and 11 gives true.
     */
    protected static boolean isHighEnough(final BoundingBox2 box) {
        final int flag = Config.flowFlag;
        BoundingBox2 checked = box;
        if (flag == 0) {
            if (checked == null) {
                return false;
            }
            checked = box;
        }
        if (flag != 0) {
            return (checked.minY & 1) != 0;
        }
        return checked.minY > 10;
    }

    // Other names the stronghold pieces use for the members above.

    protected DoorType randomDoor(final Random random) {
        // Each forwarding name returns exactly what its target does, including drawing one
        // nextInt(5) from the given Random, so swapping names does not change generation.
        return this.getRandomDoorType(random);
    }

    protected DoorType pickDoor(final Random random) {
        return this.getRandomDoorType(random);
    }

    protected DoorType pickDoorType(final Random random) {
        return this.getRandomDoorType(random);
    }

    protected DoorType getRandomDoor(final Random random) {
        return this.getRandomDoorType(random);
    }

    protected DoorType pickType(final Random random) {
        return this.getRandomDoorType(random);
    }

    protected StructurePiece4 addChildAt(final StartPiece2 start, final List list, final Random random, final int offsetX, final int offsetY) {
        // Forward-placement names: the child keeps this piece's facing.
        return this.getNextPieceForward(start, list, random, offsetX, offsetY);
    }

    protected StructurePiece4 addForwardChild(final StartPiece2 start, final List list, final Random random, final int offsetX, final int offsetY) {
        return this.getNextPieceForward(start, list, random, offsetX, offsetY);
    }

    protected StructurePiece4 addForwardPiece(final StartPiece2 start, final List list, final Random random, final int offsetX, final int offsetY) {
        return this.getNextPieceForward(start, list, random, offsetX, offsetY);
    }

    protected StructurePiece4 addNextPiece(final StartPiece2 start, final List list, final Random random, final int offsetX, final int offsetY) {
        return this.getNextPieceForward(start, list, random, offsetX, offsetY);
    }

    protected StructurePiece4 buildForwardPiece(final StartPiece2 start, final List list, final Random random, final int offsetX, final int offsetY) {
        return this.getNextPieceForward(start, list, random, offsetX, offsetY);
    }

    protected StructurePiece4 addChildPieceX(final StartPiece2 start, final List list, final Random random, final int offsetY, final int offsetSide) {
        // Left-placement names: the child faces WEST or NORTH.
        return this.getNextPieceLeft(start, list, random, offsetY, offsetSide);
    }

    protected StructurePiece4 addLeftChild(final StartPiece2 start, final List list, final Random random, final int offsetY, final int offsetSide) {
        return this.getNextPieceLeft(start, list, random, offsetY, offsetSide);
    }

    protected StructurePiece4 addLeftPiece(final StartPiece2 start, final List list, final Random random, final int offsetY, final int offsetSide) {
        return this.getNextPieceLeft(start, list, random, offsetY, offsetSide);
    }

    protected StructurePiece4 addNextComponentZ(final StartPiece2 start, final List list, final Random random, final int offsetY, final int offsetSide) {
        return this.getNextPieceLeft(start, list, random, offsetY, offsetSide);
    }

    protected StructurePiece4 addChildPieceZ(final StartPiece2 start, final List list, final Random random, final int offsetY, final int offsetSide) {
        // Right-placement names: the child faces EAST or SOUTH.
        return this.getNextPieceRight(start, list, random, offsetY, offsetSide);
    }

    protected StructurePiece4 addRightChild(final StartPiece2 start, final List list, final Random random, final int offsetY, final int offsetSide) {
        return this.getNextPieceRight(start, list, random, offsetY, offsetSide);
    }

    protected StructurePiece4 addRightPiece(final StartPiece2 start, final List list, final Random random, final int offsetY, final int offsetSide) {
        return this.getNextPieceRight(start, list, random, offsetY, offsetSide);
    }

    protected StructurePiece4 addNextComponentX(final StartPiece2 start, final List list, final Random random, final int offsetY, final int offsetSide) {
        return this.getNextPieceRight(start, list, random, offsetY, offsetSide);
    }

    /** The straight corridor's names: on, then to the left, then to the right. */
    protected StructurePiece4 addLeft(final StartPiece2 start, final List list, final Random random, final int offsetX, final int offsetY) {
        // Child keeps this piece's facing, as with getNextPieceForward.
        return this.getNextPieceForward(start, list, random, offsetX, offsetY);
    }

    protected StructurePiece4 addRight(final StartPiece2 start, final List list, final Random random, final int offsetY, final int offsetSide) {
        // Child faces WEST or NORTH.
        return this.getNextPieceLeft(start, list, random, offsetY, offsetSide);
    }

    protected StructurePiece4 addFront(final StartPiece2 start, final List list, final Random random, final int offsetY, final int offsetSide) {
        // Child faces EAST or SOUTH.
        return this.getNextPieceRight(start, list, random, offsetY, offsetSide);
    }

    protected DoorType randomVariant(final Random random) {
        // Same single nextInt(5) draw as getRandomDoorType.
        return this.getRandomDoorType(random);
    }
}
