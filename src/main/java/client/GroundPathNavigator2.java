/*
 * Builds walkable grid nodes for a ground entity's path search: it picks a start node, expands up
 * to four horizontal neighbours of a node, and grades each candidate by scanning every block
 * inside the entity-sized box there. A neighbour may step up one block when the space above the
 * origin is open, then drops to the nearest ground, and is rejected past the entity's max fall
 * height, over avoided water or over harmful lava. The avoidsWater flag is shared state: init
 * saves it, getStart may clear it for a swimming entity, and reset restores the value saved by
 * init.
 */
package client;

import game.BlockAccess;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.HeapNode;
import game.Material;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.DoorBlock;
import game.WallBlock;

public class GroundPathNavigator2 extends PathContext {
    private boolean canOpenDoors;
    private boolean canPassDoors;
    private boolean avoidsWater;
    private boolean canSwim;
    /**
     * Holds the avoidsWater value captured in init, so reset can undo the change getStart makes
     * for a swimming start.
     */
    private boolean wasAvoidingWater;

    @Override
    public void init(BlockAccess world, Entity entity) {
        super.init(world, entity);
        wasAvoidingWater = avoidsWater;
    }

    @Override
    public void reset() {
        super.reset();
        avoidsWater = wasAvoidingWater;
    }

    @Override
    public HeapNode getStart(Entity entity) {
        // A swimming entity in water starts at the first non-water block above its feet, scanned
        // in the column at its centre position.
        if (canSwim && entity.isInWater()) {
            int y = (int) entity.getBoundingBox().minY;
            Config block = blockAccess.getBlockState(new BlockPos3(MathHelper.floor(entity.posX), y, MathHelper.floor(entity.posZ))).getBlock();

            // Move the start up out of the water column the entity is in
            while (block == Blocks.flowingWater || block == Blocks.water) {
                ++y;
                block = blockAccess.getBlockState(new BlockPos3(MathHelper.floor(entity.posX), y, MathHelper.floor(entity.posZ))).getBlock();
            }

            // Lets water count as open for the rest of this search; reset puts the saved value
            // back.
            avoidsWater = false;
            return getNode(MathHelper.floor(entity.getEntityBoundingBox().minX), y, MathHelper.floor(entity.getEntityBoundingBox().minZ));
        } else {
            // Adding 0.5 before flooring rounds the feet height, e.g. minY 63.6 gives floor(64.1)
            // = 64 while 63.4 gives 63.
            return getNode(MathHelper.floor(entity.getEntityBoundingBox().minX), MathHelper.floor(entity.getEntityBoundingBox().minY + 0.5D), MathHelper.floor(entity.getEntityBoundingBox().minZ));
        }
    }

    @Override
    public HeapNode getSafePoint(Entity entity, double x, double y, double z) {
        // Shifting by half the width gives the minimum corner of a footprint centred on (x, z),
        // e.g. width 0.6 at x 10.5 gives floor(10.2) = 10.
        return getNode(MathHelper.floor(x - entity.width / 2.0F), MathHelper.floor(y), MathHelper.floor(z - entity.width / 2.0F));
    }

    @Override
    public int findPathOptions(HeapNode[] nodes, Entity entity, HeapNode origin, HeapNode target, float maxDistance) {
        int i = 0;
        boolean flag = false;
        // Type 1 above the origin means the head room is clear, so neighbours may be tried one
        // block higher as a step-up.
        if (getNodeType(entity, origin.x, origin.y + 1, origin.z) == 1) {
            flag = true;
        }

        HeapNode south = getSafePoint(entity, origin.x, origin.y, origin.z + 1, flag ? 1 : 0);
        HeapNode west = getSafePoint(entity, origin.x - 1, origin.y, origin.z, flag ? 1 : 0);
        HeapNode east = getSafePoint(entity, origin.x + 1, origin.y, origin.z, flag ? 1 : 0);
        HeapNode north = getSafePoint(entity, origin.x, origin.y, origin.z - 1, flag ? 1 : 0);

        // Only neighbours that are not closed and lie within maxDistance of the target are kept,
        // packed from index 0; the caller's array needs room for four and the return value is how
        // many were written.
        if (south != null && !south.closed && south.distance(target) < maxDistance) {
            nodes[i++] = south;
        }

        if (west != null && !west.closed && west.distance(target) < maxDistance) {
            nodes[i++] = west;
        }

        if (east != null && !east.closed && east.distance(target) < maxDistance) {
            nodes[i++] = east;
        }

        if (north != null && !north.closed && north.distance(target) < maxDistance) {
            nodes[i++] = north;
        }

        return i;
    }

    private HeapNode getSafePoint(Entity entity, int x, int y, int z, int flag) {
        HeapNode node = null;
        int type = getNodeType(entity, x, y, z);

        // Type 2 (water or a trapdoor inside) is returned as is, with no step-up and no fall
        // check.
        if (type == 2) {
            return getNode(x, y, z);
        } else {
            if (type == 1) {
                node = getNode(x, y, z);
            }

            // The step-up is not tried when the side block is a wall or pane (-3) or a blocking
            // trapdoor (-4), so those cannot be climbed.
            if (node == null && flag > 0 && type != -3 && type != -4 && getNodeType(entity, x, y + flag, z) == 1) {
                node = getNode(x, y + flag, z);
                y += flag;
            }

            if (node != null) {
                int count = 0;
                int belowType = 0;

                // Drop down until solid ground is found below the node
                while (y > 0) {
                    belowType = getNodeType(entity, x, y - 1, z);

                    if (avoidsWater && belowType == -1) {
                        return null;
                    }

                    if (belowType != 1) {
                        break;
                    }

                    if (count++ >= entity.getMaxFallHeight()) {
                        return null;
                    }

                    --y;

                    if (y <= 0) {
                        return null;
                    }

                    node = getNode(x, y, z);
                }

                // Harmful lava below rejects the node; any other blocking type ends the fall with
                // the node standing on it.
                if (belowType == -2) {
                    return null;
                }
            }

            return node;
        }
    }

    private int getNodeType(Entity entity, int x, int y, int z) {
        // Uses the entity box size held by PathContext together with this navigator's door and
        // water flags.
        return getNodeType(blockAccess, entity, x, y, z, entityWidth, entityHeight, entityDepth, avoidsWater, canPassDoors, canOpenDoors);
    }

    // 1 or 2 means open (2 when water or a trapdoor is inside), 0 and below mean blocked
    public static int getNodeType(BlockAccess world, Entity entity, int x, int y, int z, int sizeX, int sizeY, int sizeZ, boolean avoidsWater, boolean canPassDoors, boolean canOpenDoors) {
        // The flag records any water or trapdoor seen; the scan runs x, then y, then z and returns
        // on the first blocking block, so other blocks in the box are not checked after that.
        boolean flag = false;
        // The entity's own block position, used only by the pane test below.
        BlockPos3 entityPos = new BlockPos3(entity);

        for (int curX = x; curX < x + sizeX; ++curX) {
            for (int curY = y; curY < y + sizeY; ++curY) {
                for (int curZ = z; curZ < z + sizeZ; ++curZ) {
                    BlockPos3 pos = new BlockPos3(curX, curY, curZ);
                    Config block = world.getBlockState(pos).getBlock();

                    if (block.getMaterial() != Material.air) {
                        if (block == Blocks.trapdoor || block == Blocks.ironTrapdoor) {
                            flag = true;
                        } else if (block == Blocks.flowingWater || block == Blocks.water) {
                            if (avoidsWater) {
                                return -1;
                            }

                            flag = true;
                        } else if (!canOpenDoors && block instanceof DoorBlock && block.getMaterial() == Material.wood) {
                            return 0;
                        }

                        // Pane blocks give -3 unless the entity itself stands in or on a pane
                        // block, in which case they are skipped.
                        if (entity.world.getBlockState(pos).getBlock() instanceof PaneBlock) {
                            if (!(entity.world.getBlockState(entityPos).getBlock() instanceof PaneBlock)
                                    && !(entity.world.getBlockState(entityPos.down()).getBlock() instanceof PaneBlock)) {
                                return -3;
                            }
                        } else if (!block.isPassable(world, pos) && (!canPassDoors || !(block instanceof DoorBlock) || block.getMaterial() != Material.material04)) {
                            if (block instanceof WallBlock) {
                                return -3;
                            }

                            if (block instanceof PaneBlock) {
                                return -3;
                            }

                            if (block instanceof StoneWallBlock) {
                                return -3;
                            }

                            if (block == Blocks.trapdoor) {
                                return -4;
                            }

                            if (block == Blocks.ironTrapdoor) {
                                return -4;
                            }

                            // Any blocking non-lava block gives 0; lava gives -2 only when the
                            // entity is not fire immune, otherwise the scan goes on.
                            if (block.getMaterial() != Material.lava) {
                                return 0;
                            }

                            if (!entity.isImmuneToFire()) {
                                return -2;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when no block blocked: a passable trapdoor or allowed water inside gives 2,
        // else 1.
        if (flag) {
            return 2;
        } else {
            return 1;
        }
    }

    public void setCanOpenDoors(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    public void setCanPassDoors(boolean canPassDoors) {
        this.canPassDoors = canPassDoors;
    }

    /**
     * A value set after init is replaced on reset by the one init saved.
     */
    public void setAvoidsWater(boolean avoidsWater) {
        this.avoidsWater = avoidsWater;
    }

    public void setCanSwim(boolean canSwim) {
        this.canSwim = canSwim;
    }

    public boolean canOpenDoors() {
        return canOpenDoors;
    }

    public boolean canSwim() {
        return canSwim;
    }

    public boolean canPassDoors() {
        return canPassDoors;
    }

    public boolean avoidsWater() {
        return avoidsWater;
    }
}
