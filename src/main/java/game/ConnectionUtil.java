/*
 * Rebinds leashes held by a player onto a knot at a clicked pane block. onItemUse accepts only
 * PaneBlock targets and, on the server with Config.flowFlag at zero, calls attachLeashedEntities.
 * That method scans entities in a cube around the position and moves every one leashed to that
 * player onto a knot found or created there. canUseBlock runs the same routine and returns its
 * result.
 */
package game;

import java.util.Iterator;
import client.CreativeTab;
import client.Entity3;
import client.Config;
import client.LeashKnot;
import client.PaneBlock;

public class ConnectionUtil extends Item4
{
    public ConnectionUtil() {
        this.setCreativeTab(CreativeTab.tools);
    }
    
    @Override
    public boolean onItemUse(final ItemStack itemStack, final Player2 player, final World world, final BlockPos3 pos, final Direction3 side, final float hitX, final float hitY, final float hitZ) {
        final int flag = Config.flowFlag;
        if (world.getBlockState(pos).getBlock() instanceof PaneBlock) {
            if (flag == 0) {
                // The client only reports success; rebinding happens only where world.isRemote is
                // false.
                if (world.isRemote) {
                    return true;
                }
                attachLeashedEntities(player, world, pos);
            }
            return true;
        }
        return false;
    }
    
    public static boolean canUseBlock(final Player2 player, final World world, final BlockPos3 pos) {
        return attachLeashedEntities(player, world, pos);
    }

    public static boolean attachLeashedEntities(final Player2 player, final World world, final BlockPos3 pos) {
        final int flag = Config.flowFlag;
        // A new knot is created only when the first matching entity is found, so nothing is added
        // when no leash moves.
        LeashKnot knot = LeashKnot.get(world, pos);
        boolean attached = false;
        // The box reaches 7 blocks each way from the position: pos (10, 64, 10) gives (3, 57, 3)
        // to (17, 71, 17).
        final double range = 7.0;
        final int x = pos.getX();
        final int y = pos.getY();
        final int z = pos.getZ();
        final Iterator iterator = world.getEntitiesWithinAABB(Entity3.class, new BoundingBox(x - range, y - range, z - range, x + range, y + range, z + range)).iterator();
        boolean checkNext = flag == 0;
        while (true) {
            if (checkNext && !iterator.hasNext()) {
                return attached;
            }
            Object next = iterator.next();
            while (true) {
                final Entity3 entity = (Entity3) next;
                if (!entity.getLeashed()) {
                    break;
                }
                next = entity.getLeashHolder();
                if (flag == 0) {
                    // Entities leashed to anyone else are left alone; attached becomes true on the
                    // first move and is the return value.
                    if (next == player) {
                        if (knot == null) {
                            knot = LeashKnot.create(world, pos);
                        }
                        entity.setLeashHolder(knot, true);
                        attached = true;
                    }
                    break;
                }
            }
            checkNext = true;
        }
    }
}
