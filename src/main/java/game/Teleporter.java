package game;

import Lorvilix.Blocks;
import client.Entity;
import client.World2;

/**
 * Places entities that arrive in a world through a portal. In the End (the world's provider id 1) the entity lands
 * on a 5×5 obsidian platform with three blocks of air above, built at its position (vanilla's end platform). In other
 * worlds it is put in the nearest portal block within 16 blocks of its position; where there is none, an obsidian frame
 * 4 wide and 5 tall is built in its column on the highest floor with five blocks of air above (under the roof), lit,
 * and the entity put in it. It keeps its yaw and stops.
 */
public class Teleporter {

    private final World2 world;

    public Teleporter(World2 world) {
        this.world = world;
    }

    public void placeInPortal(Entity entity, float yaw) {
        int x = (int) Math.floor(entity.posX);
        int z = (int) Math.floor(entity.posZ);
        if (this.world.provider.getDimensionId() == 1) {
            // y is one below the feet block. An entity at posY 64.0 gives y 63: obsidian at 62,
            // air at 63 to 65, and the entity put at 63.
            int y = (int) Math.floor(entity.posY) - 1;
            for (int dz = -2; dz <= 2; ++dz) {
                for (int dx = -2; dx <= 2; ++dx) {
                    for (int dy = -1; dy < 3; ++dy) {
                        BlockPos3 pos = new BlockPos3(x + dx, y + dy, z + dz);
                        this.world.setBlockState(pos, dy < 0 ? Blocks.OBSIDIAN.getDefaultState() : Blocks.AIR.getDefaultState());
                    }
                }
            }
            // Here the entity goes to the block corner x, z and its pitch is reset to 0. The other
            // branch centres the entity and keeps its pitch.
            entity.setLocationAndAngles((double) x, (double) y, (double) z, entity.rotationYaw, 0.0F);
        } else {
            BlockPos3 portal = this.findPortal(entity, x, z);
            if (portal == null) {
                portal = this.makePortal(x, z);
            }
            entity.setLocationAndAngles(portal.getX() + 0.5D, (double) portal.getY(), portal.getZ() + 0.5D, entity.rotationYaw, entity.rotationPitch);
        }
        // Motion is zeroed so the entity does not carry its old speed into the place it lands.
        entity.motionX = 0.0D;
        entity.motionY = 0.0D;
        entity.motionZ = 0.0D;
    }

    /** The lowest portal block of the column of the portal block nearest the entity within 16 blocks, or null. */
    private BlockPos3 findPortal(Entity entity, int x, int z) {
        BlockPos3 found = null;
        // This scans 33 by 33 columns over the full height. The strict < keeps the first portal
        // block found when distances tie.
        for (int dx = -16; dx <= 16; ++dx) {
            for (int dz = -16; dz <= 16; ++dz) {
                for (int y = this.world.getActualHeight() - 1; y >= 0; --y) {
                    BlockPos3 pos = new BlockPos3(x + dx, y, z + dz);
                    if (this.world.getBlockState(pos).getBlock() == Blocks.PORTAL && (found == null || entity.getDistanceSq(pos) < entity.getDistanceSq(found))) {
                        found = pos;
                    }
                }
            }
        }
        // It walks down the portal column, so the entity is put on the column's lowest portal
        // block rather than partway up it.
        while (found != null && this.world.getBlockState(found.down()).getBlock() == Blocks.PORTAL) {
            found = found.down();
        }
        return found;
    }

    /** Builds a lit portal with its left inner column at x, z and returns that column's lowest portal block. */
    private BlockPos3 makePortal(int x, int z) {
        // Start from 6 below the top. A world without sky starts at 122, under a roof at 128. A
        // height of 256 starts at 250.
        int y = (this.world.provider.hasNoSky() ? 128 : this.world.getActualHeight()) - 6;
        // Only column x is tested for a floor and air. The frame's other columns are overwritten
        // whatever they hold.
        while (y > 1 && !this.isOpen(x, y, z)) {
            --y;
        }
        // When no open spot is found down to y 2, the portal goes at y 70 regardless of what is
        // there.
        if (y <= 1) {
            y = 70;
        }
        // The frame spans x - 1 to x + 2 and y to y + 4 in one z plane. Columns 0 and 3 and rows 0
        // and 4 are obsidian, leaving an inner hole of 2 by 3.
        BlockPos3 base = new BlockPos3(x - 1, y, z);
        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j < 5; ++j) {
                this.world.setBlockState(base.east(i).up(j), i == 0 || i == 3 || j == 0 || j == 4 ? Blocks.OBSIDIAN.getDefaultState() : Blocks.AIR.getDefaultState());
            }
        }
        // The portal is lit from the inner block at x, y + 1. The entity is put on that same
        // block.
        Blocks.PORTAL.tryCreatePortal(this.world, base.east(1).up());
        return base.east(1).up();
    }

    /** Whether x, y, z has a solid floor below and five blocks of air from it up. */
    private boolean isOpen(int x, int y, int z) {
        if (!this.world.getBlockState(new BlockPos3(x, y - 1, z)).getBlock().getMaterial().isSolid()) {
            return false;
        }
        for (int j = 0; j < 5; ++j) {
            if (this.world.getBlockState(new BlockPos3(x, y + j, z)).getBlock().getMaterial() != Material.AIR) {
                return false;
            }
        }
        return true;
    }
}
