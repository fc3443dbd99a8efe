/*
 * A base for structure pieces placed on a grid of cells. index packs x, y and z into one cell
 * number, with 5 cells along x and z. The cell constructor decodes a Node's cell number, sizes the
 * bounding box in blocks (8 per cell horizontally, 4 vertically) and shifts it according to the
 * facing. Subclasses build with buildFrame (floor patterns), fillArea (replaces CEILING blocks),
 * overlaps (footprint tests) and trySpawn (places an elite Actor). The later protected methods
 * only forward to these.
 */
package game;

import client.BlockState;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.CompoundTag;
import Brarolix.Node;

/**
 * Abstract structure piece laid out on a grid of 8x4x8 cells.
 */
public abstract class StructurePiece5 extends StructurePiece4 {
    protected static final BlockState WALL = Blocks.WALL_BLOCK.getStateFromMeta(ResourceDropEntity.firstSlot);
    protected static final BlockState INNER_WALL = Blocks.WALL_BLOCK.getStateFromMeta(ResourceDropEntity.secondSlot);
    protected static final BlockState FILL = Blocks.WALL_BLOCK.getStateFromMeta(ResourceDropEntity.thirdSlot);
    /**
     * The same state instance as INNER_WALL.
     */
    protected static final BlockState ALT_FILL = INNER_WALL;
    protected static final BlockState FLOOR = Blocks.FLOOR_BLOCK.getDefaultState();
    protected static final BlockState CEILING = Blocks.CEILING_BLOCK.getDefaultState();

    /**
     * Packed cell numbers: CELL_A is 2, CELL_B is 52, CELL_C is 25 and CELL_D is 29.
     */
    protected static final int CELL_A = index(2, 0, 0);
    protected static final int CELL_B = index(2, 2, 0);
    protected static final int CELL_C = index(0, 1, 0);
    protected static final int CELL_D = index(4, 1, 0);

    protected Node node;

    /**
     * The cell number can only be decoded back as long as x and z stay within 0..4. For example,
     * index(3, 1, 2) = 25 + 10 + 3 = 38.
     */
    protected static final int index(int x, int y, int z) {
        return y * 25 + z * 5 + x;
    }

    public StructurePiece5() {
        super(0);
    }

    public StructurePiece5(int componentType) {
        super(componentType);
    }

    public StructurePiece5(Direction3 direction, BoundingBox2 boundingBox) {
        super(1);
        this.facing = direction;
        this.boundingBox = boundingBox;
    }

    protected StructurePiece5(int componentType, Direction3 direction, Node node, int width, int height, int depth) {
        super(componentType);
        this.facing = direction;
        this.node = node;

        // Reverses index. For example, 38 gives x = 38 % 5 = 3, z = 7 % 5 = 2 and y = 38 / 25 = 1.
        int cell = node.index;
        int cellX = cell % 5;
        int cellZ = cell / 5 % 5;
        int cellY = cell / 25;
        Direction3 facing = direction;
        // North and south lay width along x and depth along z, while the other facings swap them.
        // For example, width 2, height 1 and depth 1 facing north give a box of 0..15, 0..3, 0..7.
        if(facing == Direction3.NORTH || facing == Direction3.SOUTH) {
            this.boundingBox = new BoundingBox2(0, 0, 0, width * 8 - 1, height * 4 - 1, depth * 8 - 1);
        } else {
            this.boundingBox = new BoundingBox2(0, 0, 0, depth * 8 - 1, height * 4 - 1, width * 8 - 1);
        }

        // Cases 1 and 3 place the box on the negative side of the cell axis. For example, cellZ 2
        // and depth 1 give an offset of -(3) * 8 + 1 = -23. Case 3 and the default also put cellZ
        // on x and cellX on z.
        switch(Marker2.directionOrdinals[direction.ordinal()]) {
            case 1:
                this.boundingBox.offset(cellX * 8, cellY * 4, -(cellZ + depth) * 8 + 1);
                break;
            case 2:
                this.boundingBox.offset(cellX * 8, cellY * 4, cellZ * 8);
                break;
            case 3:
                this.boundingBox.offset(-(cellZ + depth) * 8 + 1, cellY * 4, cellX * 8);
                break;
            default:
                this.boundingBox.offset(cellZ * 8, cellY * 4, cellX * 8);
        }

    }

    @Override
    protected void readAdditional(CompoundTag compound) {
    }

    @Override
    protected void writeAdditional(CompoundTag tagCompound) {
    }

    /**
     * y is a horizontal offset that the forwarding methods pass as z. The pattern always goes on
     * piece-relative layer 0. In the tiled form, an 8x8 WALL square is left with its central 2x2
     * untouched. The INNER_WALL calls come after the WALL calls, so they overwrite rows 2 and 5
     * and columns 2 and 5 to ring that centre.
     */
    protected void buildFrame(World worldIn, BoundingBox2 structureBoundingBoxIn, int x, int y, boolean tile) {
        if(tile) {
            this.fillWithBlocks(worldIn, structureBoundingBoxIn, x + 0, 0, y + 0, x + 2, 0, y + 8 - 1, WALL, WALL, false);
            this.fillWithBlocks(worldIn, structureBoundingBoxIn, x + 5, 0, y + 0, x + 8 - 1, 0, y + 8 - 1, WALL, WALL, false);
            this.fillWithBlocks(worldIn, structureBoundingBoxIn, x + 3, 0, y + 0, x + 4, 0, y + 2, WALL, WALL, false);
            this.fillWithBlocks(worldIn, structureBoundingBoxIn, x + 3, 0, y + 5, x + 4, 0, y + 8 - 1, WALL, WALL, false);
            this.fillWithBlocks(worldIn, structureBoundingBoxIn, x + 3, 0, y + 2, x + 4, 0, y + 2, INNER_WALL, INNER_WALL, false);
            this.fillWithBlocks(worldIn, structureBoundingBoxIn, x + 3, 0, y + 5, x + 4, 0, y + 5, INNER_WALL, INNER_WALL, false);
            this.fillWithBlocks(worldIn, structureBoundingBoxIn, x + 2, 0, y + 3, x + 2, 0, y + 4, INNER_WALL, INNER_WALL, false);
            this.fillWithBlocks(worldIn, structureBoundingBoxIn, x + 5, 0, y + 3, x + 5, 0, y + 4, INNER_WALL, INNER_WALL, false);
        } else {
            this.fillWithBlocks(worldIn, structureBoundingBoxIn, x + 0, 0, y + 0, x + 8 - 1, 0, y + 8 - 1, WALL, WALL, false);
        }
    }

    /**
     * Sets the given state only where the area currently holds CEILING.
     */
    protected void fillArea(World worldIn, BoundingBox2 structurebb, int x0, int y0, int z0, int x1, int y1, int z1, BlockState boundaryBlockState) {
        // All bounds are inclusive, and nothing happens when a lower bound exceeds its upper
        // bound. The match is by reference against the CEILING state instance.
        for(int y = y0; y <= y1; ++y) {
            for(int x = x0; x <= x1; ++x) {
                for(int z = z0; z <= z1; ++z) {
                    if(getBlockStateFromPos(worldIn, x, y, z, structurebb) == CEILING) {
                        setBlockState(worldIn, boundaryBlockState, x, y, z, structurebb);
                    }
                }
            }
        }
    }

    /**
     * Rotation can reverse the order of the converted corners, so min and max rebuild a valid
     * rectangle before the intersection test.
     */
    protected boolean overlaps(BoundingBox2 boundsIn, int leftX, int leftZ, int rightX, int rightZ) {
        int i = worldX(leftX, leftZ);
        int j = worldZ(leftX, leftZ);
        int k = worldX(rightX, rightZ);
        int l = worldZ(rightX, rightZ);
        return boundsIn.intersects(Math.min(i, k), Math.min(j, l), Math.max(i, k), Math.max(j, l));
    }

    protected boolean trySpawn(World world, BoundingBox2 boundsIn, int x, int y, int z) {
        int i = worldX(x, z);
        int j = worldY(y);
        int k = worldZ(x, z);
        // Spawns only when the converted position lies inside boundsIn. The actor is centred on
        // the block in x and z, marked elite and given full health.
        if(boundsIn.contains(new BlockPos3(i, j, k))) {
            Actor actor = new Actor(world);
            actor.setElite(true);
            actor.setHealth(actor.getMaxHealth());
            actor.setLocationAndAngles((double)i + 0.5D, (double)j, (double)k + 0.5D, 0.0F, 0.0F);
            // Initial spawn setup uses the difficulty at the actor's own position, with no extra
            // spawn data.
            actor.onInitialSpawn(world.getDifficultyForLocation(new BlockPos3(actor)), null);
            world.spawnEntity(actor);
            return true;
        } else {
            return false;
        }
    }

    // Other names the monument's rooms use for the members above.

    /** Fills the box with the state where it holds water (fillArea). */
    protected void fillBox(World world, BoundingBox2 box, int x0, int y0, int z0, int x1, int y1, int z1, BlockState state) {
        this.fillArea(world, box, x0, y0, z0, x1, y1, z1, state);
    }

    protected void fillBlocks(World world, BoundingBox2 box, int x0, int y0, int z0, int x1, int y1, int z1, BlockState state) {
        this.fillArea(world, box, x0, y0, z0, x1, y1, z1, state);
    }

    /**
     * Forwards to buildFrame, whose y parameter receives z here.
     */
    protected void generateFloor(World world, BoundingBox2 box, int x, int z, boolean tile) {
        this.buildFrame(world, box, x, z, tile);
    }

    protected void buildFloor(World world, BoundingBox2 box, int x, int z, boolean tile) {
        this.buildFrame(world, box, x, z, tile);
    }

    protected void placeChild(World world, BoundingBox2 box, int x, int z, boolean tile) {
        this.buildFrame(world, box, x, z, tile);
    }

    /** Spawns the monument's elder guard at the position (trySpawn). */
    protected boolean placeFeature(World world, BoundingBox2 box, int x, int y, int z) {
        return this.trySpawn(world, box, x, y, z);
    }

    protected boolean placeSpecial(World world, BoundingBox2 box, int x, int y, int z) {
        return this.trySpawn(world, box, x, y, z);
    }

    /**
     * An overload that differs from the other placeFeature by signature. It places a block state
     * rather than spawning.
     */
    protected void placeFeature(World world, BlockState state, int x, int y, int z, BoundingBox2 box) {
        this.placeBlock(world, state, x, y, z, box);
    }

    protected void placeDecoration(World world, BlockState state, int x, int y, int z, BoundingBox2 box) {
        this.placeBlock(world, state, x, y, z, box);
    }
}
