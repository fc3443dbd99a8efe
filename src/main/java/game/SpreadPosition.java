package game;

import java.util.Random;

/** A column the spreadplayers command puts a player or team in (x, z). */
public class SpreadPosition {

    public double x;
    public double z;

    public SpreadPosition() {
    }

    public SpreadPosition(double x, double z) {
        this.x = x;
        this.z = z;
    }

    public double distanceTo(SpreadPosition other) {
        double dx = this.x - other.x;
        double dz = this.z - other.z;
        // The distance is measured in the x-z plane only; (0,0) to (3,4) is 5.
        return Math.sqrt(dx * dx + dz * dz);
    }

    public float length() {
        return (float) Math.sqrt(this.x * this.x + this.z * this.z);
    }

    public void normalize() {
        // The length is computed as a float. At the origin it is 0, and both coordinates become
        // NaN.
        double length = this.length();
        this.x /= length;
        this.z /= length;
    }

    /** Steps away from the push direction (the push points at the crowding neighbours): subtracts it. */
    public void add(SpreadPosition push) {
        this.x -= push.x;
        this.z -= push.z;
    }

    /** Clamps the position into the area; true when it was outside (and so moved). */
    public boolean isWithin(double minX, double minZ, double maxX, double maxZ) {
        boolean moved = false;
        // Each axis is clamped on its own, so x and z may both move in one call.
        if (this.x < minX) {
            this.x = minX;
            moved = true;
        } else if (this.x > maxX) {
            this.x = maxX;
            moved = true;
        }
        if (this.z < minZ) {
            this.z = minZ;
            moved = true;
        } else if (this.z > maxZ) {
            this.z = maxZ;
            moved = true;
        }
        return moved;
    }

    /** The height above the highest non-air block of the column (257 when the column is all air). */
    public int getY(World world) {
        // The scan checks y 255 down to 0 and returns the first non-air block's y plus 1. Example:
        // ground at 64 gives 65.
        BlockPos3 pos = new BlockPos3(this.x, 256.0D, this.z);
        while (pos.getY() > 0) {
            pos = pos.down();
            if (world.getBlockState(pos).getBlock().getMaterial() != Material.AIR) {
                return pos.getY() + 1;
            }
        }
        return 257;
    }

    /** Whether the highest non-air block of the column is solid ground (not liquid, not fire). */
    public boolean isSafe(World world) {
        BlockPos3 pos = new BlockPos3(this.x, 256.0D, this.z);
        // The same scan as getY. An all-air column counts as not safe.
        while (pos.getY() > 0) {
            pos = pos.down();
            Material material = world.getBlockState(pos).getBlock().getMaterial();
            if (material != Material.AIR) {
                return !material.isLiquid() && material != Material.material15; // material15 is fire
            }
        }
        return false;
    }

    public void randomize(Random random, double minX, double minZ, double maxX, double maxZ) {
        // Each axis is uniform in [min, max), using two draws from random.
        this.x = minX + random.nextDouble() * (maxX - minX);
        this.z = minZ + random.nextDouble() * (maxZ - minZ);
    }
}
