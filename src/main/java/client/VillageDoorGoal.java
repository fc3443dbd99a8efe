/*
 * Moves an entity toward the nearest door of its nearest village that it has not recently reached,
 * through the goal hooks canUse, shouldContinue, start and tick. canUse trims the visited history,
 * picks a door with findDoor and computes a path, which start then hands to the navigator at the
 * configured speed. tick records the door as visited once the entity is within four blocks or has
 * stopped moving, so the next canUse picks a different door.
 */
package client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Path;
import game.Village;
import game.VillageDoor;
import game.PathAwareEntity;

public class VillageDoorGoal extends Goal {
    private PathAwareEntity entity;
    private double speed;
    private Path path;
    private VillageDoor door;
    /**
     * When true, canUse refuses to start while the world reports daytime.
     */
    private boolean restricted;
    /**
     * Holds recently reached doors, oldest first; isVisited compares them by position and
     * trimVisited removes the oldest.
     */
    private List visited;

    /**
     * Holds the constructor's exception message, which the static block builds by XOR-ing each
     * character with a key chosen by its index modulo 5.
     */
    private static final String ERROR_MESSAGE;

    static {
        // decoded with a repeating five-value XOR
        final char[] c = "".toCharArray();
        final int n = c.length;
        int j = 0;

        while (j < n) {
            final int key;
            switch (j % 5) {
                case 0:
                    key = 127;
                    break;
                case 1:
                    key = 35;
                    break;
                case 2:
                    key = 103;
                    break;
                case 3:
                    key = 26;
                    break;
                default:
                    key = 55;
                    break;
            }
            c[j] = (char) (c[j] ^ key);
            j++;
        }

        ERROR_MESSAGE = new String(c).intern();
    }

    public VillageDoorGoal(final PathAwareEntity entitycreature, final double speed, final boolean flag) {
        visited = Lists.newArrayList();

        entity = entitycreature;
        this.speed = speed;
        restricted = flag;

        setControlFlags(1);

        // canUse casts the navigator to GroundPathNavigator, so any other navigator is rejected
        // here instead of failing later with a ClassCastException.
        if (!(entitycreature.getNavigation() instanceof GroundPathNavigator)) {
            throw new IllegalArgumentException(ERROR_MESSAGE);
        }
    }

    @Override
    public boolean canUse() {
        final boolean cond = Config.mode != 0;
        trimVisited();

        if (!cond) if (restricted && entity.world.isDaytime()) {
            return false;
        }

        final Village village = entity.world.getVillageCollection().getNearestVillage(new BlockPos3(entity), 0);

        if (!cond) if (village == null) {
            return false;
        }

        door = findDoor(village);

        if (!cond) if (door == null) {
            return false;
        }

        final GroundPathNavigator pathnavigateground = (GroundPathNavigator) entity.getNavigation();
        final boolean flag = pathnavigateground.canEnterDoors();

        // Door entry is turned off only while the path is computed, and the entity's previous
        // setting is restored right after, in both attempts.
        pathnavigateground.setEnterDoors(false);
        path = pathnavigateground.getPathTo(door.getPosition());

        pathnavigateground.setEnterDoors(flag);

        if (!cond) if (path != null) {
            return true;
        }

        // When there is no direct path to the door, a reachable spot toward it is searched for
        // with arguments 10 and 7, and a path to that spot is used instead.
        final Vec3 vec3d = PathFinder.findTowards(entity, 10, 7, new Vec3(door.getPosition()
                .getX(), door.getPosition().getY(), door.getPosition()
                .getZ()));

        if (!cond) if (vec3d == null) {
            return false;
        }

        pathnavigateground.setEnterDoors(false);
        path = entity.getNavigation()
                .getPathTo(vec3d.x, vec3d.y, vec3d.z);

        pathnavigateground.setEnterDoors(flag);

        return path != null;
    }

    @Override
    public boolean shouldContinue() {
        boolean cond = Config.mode != 0;
        if (!cond) if (entity.getNavigation()
                .isIdle()) {
            return false;
        }
        final float f = entity.width;

        // The goal keeps running while the squared distance is above (width + 4)^2; for width 0.6
        // that is 4.6^2 = 21.16, about 4.6 blocks.
        return entity.distanceSqTo(door.getPosition()) > (f + 4.0F) * (f + 4.0F);
    }

    @Override
    public void start() {
        entity.getNavigation()
                .setPath(path, speed);
    }

    @Override
    public void tick() {
        final boolean cond = Config.mode != 0;
        final boolean flag = entity.getNavigation()
                .isIdle();

        if (!cond) {
            if (!flag) {
                final double d0 = entity.distanceSqTo(door.getPosition());

                // 16.0 is a squared distance, so the door counts as reached within 4 blocks. An
                // idle navigator also marks it reached, so a door that cannot be reached is not
                // chosen again straight away.
                if (!(d0 < 16.0D)) {
                    return;
                }
            }

            visited.add(door);
        }
    }

    private VillageDoor findDoor(final Village village) {
        final boolean cond = Config.mode != 0;
        VillageDoor villagedoor = null;
        // Starting at the largest int lets the distance of any unvisited door replace it; with no
        // unvisited doors the method returns null and canUse fails.
        int i = Integer.MAX_VALUE;
        final Iterator iterator = village.getDoors()
                .iterator();

        while (!cond & iterator.hasNext()) {
            final VillageDoor villagedoor1 = (VillageDoor) iterator.next();
            final int j = villagedoor1.distanceSq(MathHelper.floor(entity.posX), MathHelper.floor(entity.posY), MathHelper.floor(entity.posZ));

            // Because the test is strictly less-than, the earliest door in iteration order wins
            // when distances are equal.
            if (!cond) if (j < i) if (!isVisited(villagedoor1)) {
                villagedoor = villagedoor1;
                i = j;
            }
        }

        return villagedoor;
    }

    private boolean isVisited(final VillageDoor villagedoor) {
        boolean cond = Config.mode != 0;
        final Iterator iterator = visited.iterator();

        while (!cond & iterator.hasNext()) {
            final VillageDoor villagedoor1 = (VillageDoor) iterator.next();

            // Matching by position means a different door object at a spot already visited still
            // counts as visited.
            if (!cond) if (villagedoor.getPosition()
                    .equals(villagedoor1.getPosition())) {
                return true;
            }
        }

        return false;
    }

    private void trimVisited() {
        final List lst = visited;

        // Each call removes only the oldest entry, and only when more than 15 are held.
        if (Config.mode != 0 || lst.size() <= 15) {
            return;
        } else {
            visited.remove(0);
        }
    }
}
