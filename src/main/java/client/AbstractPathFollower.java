/*
 * Lets an entity following a ground path get past a wooden door it has bumped into, and tracks
 * when it has crossed that door. canUse looks for a door on or near the path and stores it in
 * targetPos and door, and start and tick then read these fields. start records the first direction
 * from the entity to the door's centre. tick sets passed once the entity's direction to the door
 * reverses, which makes shouldContinue end the goal.
 */
package client;

import game.BlockPos3;
import game.Material;
import game.DoorBlock;

public abstract class AbstractPathFollower extends Goal {
    protected Entity3 entity;
    protected BlockPos3 targetPos = BlockPos3.ORIGIN;
    protected DoorBlock door;

    /**
     * Cleared in start, set in tick, read by shouldContinue.
     */
    boolean passed;
    float dirX;
    float dirZ;
    private static final String errorMessage = decode("");

    public AbstractPathFollower(Entity3 entity) {
        this.entity = entity;
        // canUse casts the navigator to GroundPathNavigator, so any other navigator is rejected
        // here.
        if (!(entity.getNavigator() instanceof GroundPathNavigator)) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    @Override
    public boolean canUse() {
        if (!entity.isCollidedHorizontally) return false;
        var nav = (GroundPathNavigator) entity.getNavigator();
        var path = nav.getPath();
        if (path == null) return false;
        if (!path.isFinished()) {
            if (nav.getEnterDoors()) {
                // Checks path points from index 0 up to two past the current index, capped at the
                // path length; with current index 3 and length 4, i runs 0 to 3.
                for (int i = 0; i < Math.min(path.getCurrentIndex() + 2, path.getLength()); i++) {
                    var pE = path.getPoint(i);
                    // Looks at the block one above each path point.
                    targetPos = new BlockPos3(pE.x, pE.y + 1, pE.z);
                    // 2.25 is 1.5 squared, and passing the entity's own posY means only horizontal
                    // distance counts.
                    if (!(entity.getDistanceSq(targetPos.getX(), entity.posY, targetPos.getZ()) <= 2.25)) continue;
                    door = findDoor(targetPos);
                    if (door != null) return true;
                }
                // nothing near the path: fall back to the position one above the entity's
                targetPos = new BlockPos3(entity).up();
                door = findDoor(targetPos);
                return door != null;
            }
        }
        return false;
    }

    @Override
    public boolean shouldContinue() {
        return !passed;
    }

    @Override
    public void start() {
        passed = false;
        // Adding 0.5 aims at the centre of the target block rather than its corner.
        dirX = (float) (targetPos.getX() + 0.5f - entity.posX);
        dirZ = (float) (targetPos.getZ() + 0.5f - entity.posZ);
    }

    @Override
    public void tick() {
        // check if already passed the door

        float vX = (float) (targetPos.getX() + 0.5f - entity.posX), vZ = (float) (targetPos.getZ() + 0.5f - entity.posZ);
        // A negative dot product means the entity has crossed the line through the door's centre;
        // starting with dirX 1 and dirZ 0, a current vX of -0.2 gives -0.2, so passed becomes
        // true.
        if (dirX * vX + dirZ * vZ < 0.0F) passed = true;
    }

    private DoorBlock findDoor(BlockPos3 pos) {
        var target = entity.world.getBlockState(pos).getBlock();
        if (!(target instanceof DoorBlock)) return null;
        // Doors of any other material are ignored.
        if (target.getMaterial() != Material.WOOD) return null;
        return (DoorBlock) target;
    }

    // undoes the XOR applied to the string constants
    private static String decode(String s) {
        // Each character is XORed with one of five keys, picked by its index mod 5, so index 6
        // uses the key for case 1; applying the same XOR again gives back the input.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 34;
                    break;
                case 1:
                    key = 72;
                    break;
                case 2:
                    key = 22;
                    break;
                case 3:
                    key = 110;
                    break;
                default:
                    key = 65;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
