/*
 * Builds a piece whose footprint is the overlap of two slabs, each one block narrower than the box
 * on one axis. findPieceBox sizes a candidate box from a start point and facing and returns null
 * if it overlaps a piece already in the list. The constructor keeps that box and derives hasExtra
 * from its height. addComponentParts asks PieceFactory to attach neighbours one block outside
 * three walls, plus random upper-level exits when hasExtra is set. postProcess carves the space,
 * raises four log pillars and fills air under the floor. writeAdditional and readAdditional save
 * and restore facing and hasExtra.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import client.BoundingBox2;
import client.CompoundTag;
import game.Material;
import game.PieceFactory;
import client.Config;
import game.Direction3;
import game.World;

import game.StructurePiece4;
public class StructurePieceB extends StructurePiece4 {
    
    /**
     * Set by the constructor or by readAdditional; its entry in
     * DirectionOrdinalMap3.directionIndex picks which walls get exits and, in findPieceBox, which
     * way the box grows.
     */
    private Direction3 facing;
    /**
     * True when the piece has a second level: postProcess then carves two floors and
     * addComponentParts may add exits at the upper floor.
     */
    private boolean hasExtra;
    /**
     * Tag key for hasExtra; writeAdditional and readAdditional both go through this one field, so
     * the saved and loaded entries always match.
     */
    private static final String KEY;

    static {
        // XOR-decodes the key with a repeating five-value mask
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 92;
                    break;
                case 1:
                    mask = 123;
                    break;
                case 2:
                    mask = 123;
                    break;
                case 3:
                    mask = 60;
                    break;
                default:
                    mask = 30;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        KEY = new String(chars).intern();
    }

    /**
     * Leaves facing null, so readAdditional must run before writeAdditional or addComponentParts,
     * both of which dereference facing.
     */
    public StructurePieceB() {
        
    }
    
    @Override
    protected void writeAdditional(CompoundTag tag) {
        
        tag.setBoolean(KEY, this.hasExtra);
        tag.setInteger("", this.facing.toTag());
    }
    
    @Override
    protected void readAdditional(CompoundTag tag) {
        
        this.hasExtra = tag.getBoolean(KEY);
        this.facing = Direction3.fromTag(tag.getInteger(""));
    }

    /**
     * Takes the box from findPieceBox as is; type is passed up to the parent and later read back
     * as the depth for child pieces.
     */
    public StructurePieceB(int type, Random random, BoundingBox2 box, Direction3 facing) {
        super(type);
        this.facing = facing;
        this.boundingBox = box;
        int height = box.getYSize();
        // In mode 0 any height above 3 counts as a tall piece: a Y size of 7 gives 1, so hasExtra
        // is true, and a Y size of 3 gives 0. In other modes hasExtra is just the parity of the Y
        // size.
        if (Config.MODE == 0) {
            height = height > 3 ? 1 : 0;
        }
        
        this.hasExtra = (height & 1) != 0;
    }

    /**
     * Starts from a box three blocks tall at one column (x, y..y+2, z), grows it away from the
     * start point, and returns it only if findIntersecting finds nothing in list that it overlaps,
     * otherwise null.
     */
    public static BoundingBox2 findPieceBox(List list, Random random, int x, int y, int z, Direction3 facing) {
        
        int mode = Config.MODE;
        
        BoundingBox2 box = new BoundingBox2(x, y, z, x, y + 2, z);
        // Drawn in every mode, so the random sequence advances by one value per call even when
        // mode 0 later replaces index with the facing.
        int index = random.nextInt(4);
        
        if (mode == 0) {
            
            // One draw in four adds four blocks of height, making the box y..y+6, which the
            // constructor then treats as a tall piece with hasExtra set.
            if (index == 0) {
                box.maxY += 4;
            }
            index = DirectionOrdinalMap3.directionIndex[facing.ordinal()];
        }
        
        switch (index) {
            
            case 1: {
                
                // With x=10, z=20 this gives X 9..13 and Z 16..20, so the box reaches four blocks
                // back from the start in the minus-Z direction.
                box.minX = x - 1;
                box.maxX = x + 3;
                box.minZ = z - 4;
                
                if (mode == 0) {
                    
                    return StructurePiece4.findIntersecting(list, box) != null ? null : box;
                }
            }
                
            case 2: {
                
                box.minX = x - 1;
                box.maxX = x + 3;
                box.maxZ = z + 4;
                
                if (mode == 0) {
                    
                    return StructurePiece4.findIntersecting(list, box) != null ? null : box;
                }
            }
                
            case 3: {
                
                // Mirror of the case above along X: X runs from x-4 to x and Z from z-1 to z+3.
                box.minX = x - 4;
                box.minZ = z - 1;
                box.maxZ = z + 3;
                
                if (mode == 0) {
                    
                    return StructurePiece4.findIntersecting(list, box) != null ? null : box;
                }
                
                box.maxX = x + 4;
                box.minZ = z - 1;
                box.maxZ = z + 3;
                
                return StructurePiece4.findIntersecting(list, box) != null ? null : box;
            }
                
            case 4: {
                
                box.maxX = x + 4;
                box.minZ = z - 1;
                box.maxZ = z + 3;
                
                return StructurePiece4.findIntersecting(list, box) != null ? null : box;
            }
                
            // A facing that maps to no case keeps the single-column box and only checks it for
            // overlap.
            default: {
                
                return StructurePiece4.findIntersecting(list, box) != null ? null : box;
            }
        }
    }

    /**
     * All exits are passed to PieceFactory.addPiece with this piece's component type as depth;
     * each sits one block outside a wall and one block in from the corner, at floor level.
     */
    @Override
    public void addComponentParts(StructurePiece4 parent, List list, Random random) {
        int mode = Config.MODE;
        
        int depth = this.getComponentType();
        // Branch values 1 to 4 each add exits on three walls and leave out one: 1 adds north, west
        // and east, 2 south, west and east, 3 north, south and west, 4 north, south and east.
        int branch = DirectionOrdinalMap3.directionIndex[this.facing.ordinal()];
        if (mode == 0) {
            switch (branch) {
                case 1: PieceFactory.addPiece(parent, list, random, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.minZ - 1, Direction3.NORTH, depth);
                        PieceFactory.addPiece(parent, list, random, this.boundingBox.minX - 1, this.boundingBox.minY, this.boundingBox.minZ + 1, Direction3.WEST, depth);
                        PieceFactory.addPiece(parent, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.minZ + 1, Direction3.EAST, depth);
                        break;
                case 2: PieceFactory.addPiece(parent, list, random, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.maxZ + 1, Direction3.SOUTH, depth);
                        PieceFactory.addPiece(parent, list, random, this.boundingBox.minX - 1, this.boundingBox.minY, this.boundingBox.minZ + 1, Direction3.WEST, depth);
                        PieceFactory.addPiece(parent, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.minZ + 1, Direction3.EAST, depth);
                        break;
                case 3: PieceFactory.addPiece(parent, list, random, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.minZ - 1, Direction3.NORTH, depth);
                        PieceFactory.addPiece(parent, list, random, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.maxZ + 1, Direction3.SOUTH, depth);
                        PieceFactory.addPiece(parent, list, random, this.boundingBox.minX - 1, this.boundingBox.minY, this.boundingBox.minZ + 1, Direction3.WEST, depth);
                        break;
                case 4: PieceFactory.addPiece(parent, list, random, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.minZ - 1, Direction3.NORTH, depth);
                        PieceFactory.addPiece(parent, list, random, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.maxZ + 1, Direction3.SOUTH, depth);
                        PieceFactory.addPiece(parent, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.minZ + 1, Direction3.EAST, depth);
                        break;
            }
            
            // From here branch is reused as a flag: only a piece with hasExtra goes on to the
            // upper-level exits below.
            branch = this.hasExtra ? 1 : 0;
        }
        
        if (mode == 0) {
            
            // Each of the four upper exits, in the order north, west, east, south, gets its own
            // coin flip, so any subset can appear, and the flips are drawn in that fixed order.
            if (branch == 0) return;
            
            branch = random.nextBoolean() ? 1 : 0;
        }
        
        if (mode == 0) {
            
            // Upper exits sit at minY + 4, one block above the middle layer that postProcess
            // carves at minY + 3.
            if (branch != 0) PieceFactory.addPiece(parent, list, random, this.boundingBox.minX + 1, this.boundingBox.minY + 3 + 1, this.boundingBox.minZ - 1, Direction3.NORTH, depth);
            
            branch = random.nextBoolean() ? 1 : 0;
        }
        
        if (mode == 0) {
            
            if (branch != 0) PieceFactory.addPiece(parent, list, random, this.boundingBox.minX - 1, this.boundingBox.minY + 3 + 1, this.boundingBox.minZ + 1, Direction3.WEST, depth);
            
            branch = random.nextBoolean() ? 1 : 0;
        }
        
        if (mode == 0) {
            
            if (branch != 0) PieceFactory.addPiece(parent, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY + 3 + 1, this.boundingBox.minZ + 1, Direction3.EAST, depth);
            
            branch = random.nextBoolean() ? 1 : 0;
        }
        
        // This final check places the south upper exit using the last coin flip drawn above.
        if (branch != 0) {
            
            PieceFactory.addPiece(parent, list, random, this.boundingBox.minX + 1, this.boundingBox.minY + 3 + 1, this.boundingBox.maxZ + 1, Direction3.SOUTH, depth);
        }
    }

    /**
     * Returns false without touching the world in mode 0 when hasLiquid reports liquid in the
     * area; otherwise it carves, builds and returns true.
     */
    @Override
    public boolean postProcess(World world, Random random, BoundingBox2 box) {
        
        int mode = Config.MODE;
        
        boolean check = this.hasLiquid(world, box);
        
        if (mode == 0) {
            if (check) return false;
            check = this.hasExtra;
        }
        
        // A tall piece is carved as two three-block-high plus shapes, one at the floor and one at
        // the top, joined by a middle layer at minY + 3 that covers only the inner square.
        if (check) {
            this.fillWithBlocks(world, box, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.minZ, this.boundingBox.maxX - 1, this.boundingBox.minY + 3 - 1, this.boundingBox.maxZ, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
            this.fillWithBlocks(world, box, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.minZ + 1, this.boundingBox.maxX, this.boundingBox.minY + 3 - 1, this.boundingBox.maxZ - 1, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
            this.fillWithBlocks(world, box, this.boundingBox.minX + 1, this.boundingBox.maxY - 2, this.boundingBox.minZ, this.boundingBox.maxX - 1, this.boundingBox.maxY, this.boundingBox.maxZ, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
            this.fillWithBlocks(world, box, this.boundingBox.minX, this.boundingBox.maxY - 2, this.boundingBox.minZ + 1, this.boundingBox.maxX, this.boundingBox.maxY, this.boundingBox.maxZ - 1, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
            // This middle layer leaves its outer ring uncarved, so between the two floors only the
            // inner square is open.
            this.fillWithBlocks(world, box, this.boundingBox.minX + 1, this.boundingBox.minY + 3, this.boundingBox.minZ + 1, this.boundingBox.maxX - 1, this.boundingBox.minY + 3, this.boundingBox.maxZ - 1, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        }
        
        if (!check || mode != 0) {
            
            // A single-level piece is carved as the same plus shape at full height; the four
            // corner columns are never filled with air.
            this.fillWithBlocks(world, box, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.minZ, this.boundingBox.maxX - 1, this.boundingBox.maxY, this.boundingBox.maxZ, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
            this.fillWithBlocks(world, box, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.minZ + 1, this.boundingBox.maxX, this.boundingBox.maxY, this.boundingBox.maxZ - 1, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        }
        
        // One pillar at each inner corner (minX+1 or maxX-1, minZ+1 or maxZ-1), from minY to maxY,
        // filled with LOG and PLANKS as the two block states.
        this.fillWithBlocks(world, box, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.minZ + 1, this.boundingBox.minX + 1, this.boundingBox.maxY, this.boundingBox.minZ + 1, Blocks.LOG.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        this.fillWithBlocks(world, box, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.maxZ - 1, this.boundingBox.minX + 1, this.boundingBox.maxY, this.boundingBox.maxZ - 1, Blocks.LOG.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        this.fillWithBlocks(world, box, this.boundingBox.maxX - 1, this.boundingBox.minY, this.boundingBox.minZ + 1, this.boundingBox.maxX - 1, this.boundingBox.maxY, this.boundingBox.minZ + 1, Blocks.LOG.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        this.fillWithBlocks(world, box, this.boundingBox.maxX - 1, this.boundingBox.minY, this.boundingBox.maxZ - 1, this.boundingBox.maxX - 1, this.boundingBox.maxY, this.boundingBox.maxZ - 1, Blocks.LOG.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        
        // fills air below the floor, column by column
        boolean checkX = mode == 0;
        
        // Walks every column from minX to maxX and, inside it, every z from minZ to maxZ, placing
        // a log at minY - 1; the check flags make each bound test run once per step.
        int x = this.boundingBox.minX;
        
        while (true) {
            
            int start;
            
            if (checkX) {
                
                if (x <= this.boundingBox.maxX) {
                    checkX = false;
                    continue;
                }
                
                // Reached once x passes maxX; in mode 0 the method then returns true, having
                // filled the whole floor.
                start = 1;
                
                if (mode == 0) {
                    return start != 0;
                }
                
            } else {
                
                start = this.boundingBox.minZ;
            }
            
            int z = start;
            boolean checkZ = mode == 0;
            
            while (true) {
                
                if (checkZ) {
                    
                    // When z passes maxZ the column is done: x moves to the next column and
                    // control returns to the outer bound test.
                    if (z > this.boundingBox.maxZ) {
                        x++;
                        checkX = true;
                        break;
                    }
                    
                    checkZ = false;
                    continue;
                }
                
                if (mode == 0) {
                    
                    // In mode 0 only blocks whose material is AIR are replaced, so existing ground
                    // under the floor stays as it was.
                    if (this.getBlockState(world, x, this.boundingBox.minY - 1, z, box).getBlock().getMaterial() == Material.AIR) {
                        
                        this.placeBlock(world, Blocks.LOG.getDefaultState(), x, this.boundingBox.minY - 1, z, box);
                    }
                    
                } else {
                    
                    this.placeBlock(world, Blocks.LOG.getDefaultState(), x, this.boundingBox.minY - 1, z, box);
                }
                
                z++;
                checkZ = true;
            }
        }
    }

    /** The name the mine's piece table uses for findPieceBox. */
    public static BoundingBox2 findBoundingBox(List list, Random random, int x, int y, int z, Direction3 facing) {
        // Gives the same box, or null, as findPieceBox and uses the random source in the same way.
        return findPieceBox(list, random, x, y, z, facing);
    }
}
