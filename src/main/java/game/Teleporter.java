package game;

import Lorvilix.Blocks;
import client.Entity;
import client.World2;

/**
 * Places entities that arrive in a world through a portal. In the End (the world's provider id 1) the entity lands
 * on a 5×5 obsidian platform with three blocks of air above, built at its position (vanilla's end platform). In other
 * worlds no portal is searched or built: the entity is put on the highest solid block of its column, keeping its
 * yaw, and stops.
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
            int y = (int) Math.floor(entity.posY) - 1;
            for (int dz = -2; dz <= 2; ++dz) {
                for (int dx = -2; dx <= 2; ++dx) {
                    for (int dy = -1; dy < 3; ++dy) {
                        BlockPos3 pos = new BlockPos3(x + dx, y + dy, z + dz);
                        this.world.setBlockState(pos, dy < 0 ? Blocks.OBSIDIAN.getDefaultState() : Blocks.AIR.getDefaultState());
                    }
                }
            }
            entity.setLocationAndAngles((double) x, (double) y, (double) z, entity.rotationYaw, 0.0F);
        } else {
            BlockPos3 top = this.world.getTopSolidOrLiquidBlock(new BlockPos3(x, 0, z));
            entity.setLocationAndAngles(x + 0.5D, (double) top.getY(), z + 0.5D, entity.rotationYaw, entity.rotationPitch);
        }
        entity.motionX = 0.0D;
        entity.motionY = 0.0D;
        entity.motionZ = 0.0D;
    }
}
