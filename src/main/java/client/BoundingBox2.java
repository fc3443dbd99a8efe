/*
 * Represents an axis-aligned block region as six inclusive integer bounds held in public, mutable
 * fields. Boxes come from the constructors, from corner pairs that sort each axis, from an int
 * array in the layout toNbt writes, or from forDirection, which lays a width, height and depth
 * footprint out along a direction. Overlap and containment queries treat every edge as inclusive,
 * while encompass and move change the box in place. The later methods are aliases that forward to
 * these. The labels used by toString come from a string table built in the static initializer.
 */
package client;

import com.google.common.base.Objects;
import game.BlockPos3;
import game.Direction3;

public class BoundingBox2
{
    /**
     * Bounds are inclusive at both ends, so a single block has min equal to max; nothing in this
     * class keeps min at or below max.
     */
    public int minX;
    public int minY;
    public int minZ;
    public int maxX;
    public int maxY;
    public int maxZ;
    /**
     * Filled once by the static initializer and read only by toString.
     */
    private static final String[] strings;

    /**
     * Leaves every bound at zero, which by the inclusive rule is the single block at the origin.
     */
    public BoundingBox2()
    {
    }

    /** The box saved by {@link #toNbt()}. */
    public BoundingBox2(IntArrayTag tag)
    {
        this(tag.getValue());
    }

    public BoundingBox2(int[] coords)
    {
        // An array of any other length leaves all six bounds at zero, the same as the no-argument
        // constructor.
        if (coords.length != 6) {
            return;
        }

        // The index order (min X, Y, Z, then max X, Y, Z) matches the array toNbt writes, so a
        // saved box reads back unchanged.
        this.minX = coords[0];
        this.minY = coords[1];
        this.minZ = coords[2];
        this.maxX = coords[3];
        this.maxY = coords[4];
        this.maxZ = coords[5];
    }

    /**
     * Min bounds start at Integer.MAX_VALUE and max bounds at Integer.MIN_VALUE, so the first
     * encompass adopts the other box exactly; for example, encompassing 0..5 on every axis gives
     * 0..5.
     */
    public static BoundingBox2 inverted()
    {
        return new BoundingBox2(2147483647, 2147483647, 2147483647, -2147483648, -2147483648, -2147483648);
    }

    /**
     * Example with x=10, y=0, z=20, zero offsets, width 3, height 2 and depth 5: case 1 gives x
     * 10..12, y 0..1, z 16..20, so depth runs toward lower z and ends at z; case 3 gives x 6..10,
     * z 20..22, so depth runs along x and width along z.
     */
    public static BoundingBox2 forDirection(int x, int y, int z, int offsetX, int offsetY, int offsetZ, int width, int height, int depth, Direction3 direction)
    {
        // The ordinals array maps the enum ordinal to a case number, and any value other than 1 to
        // 4 takes the default branch.
        switch (Direction3SwitchMap.ordinals[direction.ordinal()])
        {
            case 1:
                return new BoundingBox2(x + offsetX, y + offsetY, z - depth + 1 + offsetZ, x + width - 1 + offsetX, y + height - 1 + offsetY, z + offsetZ);
            case 2:
                return new BoundingBox2(x + offsetX, y + offsetY, z + offsetZ, x + width - 1 + offsetX, y + height - 1 + offsetY, z + depth - 1 + offsetZ);
            // Cases 3 and 4 swap axes: offsetZ shifts x and offsetX shifts z, and width and depth
            // trade axes with them.
            case 3:
                return new BoundingBox2(x - depth + 1 + offsetZ, y + offsetY, z + offsetX, x + offsetZ, y + height - 1 + offsetY, z + width - 1 + offsetX);
            case 4:
                return new BoundingBox2(x + offsetZ, y + offsetY, z + offsetX, x + depth - 1 + offsetZ, y + height - 1 + offsetY, z + width - 1 + offsetX);
            // The default branch is the same formula as case 2, with width along x and depth
            // toward higher z.
            default:
                return new BoundingBox2(x + offsetX, y + offsetY, z + offsetZ, x + width - 1 + offsetX, y + height - 1 + offsetY, z + depth - 1 + offsetZ);
        }
    }

    /**
     * Corners may come in any order; for example, (5,0,3) and (1,2,7) give x 1..5, y 0..2, z 3..7.
     */
    public static BoundingBox2 ofCorners(int fromX, int fromY, int fromZ, int toX, int toY, int toZ)
    {
        return new BoundingBox2(Math.min(fromX, toX), Math.min(fromY, toY), Math.min(fromZ, toZ), Math.max(fromX, toX), Math.max(fromY, toY), Math.max(fromZ, toZ));
    }

    /**
     * Stores the values as given, with no sorting, so a caller passing min above max gets a box
     * that intersects and contains nothing.
     */
    public BoundingBox2(int minX, int minY, int minZ, int maxX, int maxY, int maxZ)
    {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /**
     * Sorts each axis the same way ofCorners does, so the two positions may be any opposite
     * corners.
     */
    public BoundingBox2(BlockPos2 first, BlockPos2 second)
    {
        this.minX = Math.min(first.getX(), second.getX());
        this.minY = Math.min(first.getY(), second.getY());
        this.minZ = Math.min(first.getZ(), second.getZ());
        this.maxX = Math.max(first.getX(), second.getX());
        this.maxY = Math.max(first.getY(), second.getY());
        this.maxZ = Math.max(first.getZ(), second.getZ());
    }

    /**
     * The X and Z bounds are stored as given, while Y is fixed to the range 1..512.
     */
    public BoundingBox2(int minX, int minZ, int maxX, int maxZ)
    {
        this.minX = minX;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxZ = maxZ;
        this.minY = 1;
        this.maxY = 512;
    }

    public boolean intersects(BoundingBox2 other)
    {
        // Uses non-short-circuit & so all six comparisons run; because edges are inclusive, ranges
        // 0..4 and 4..8 on an axis count as overlapping.
        return this.maxX >= other.minX & this.minX <= other.maxX & this.maxZ >= other.minZ & this.minZ <= other.maxZ & this.maxY >= other.minY & this.minY <= other.maxY;
    }

    public boolean intersectsXZ(int minX, int minZ, int maxX, int maxZ)
    {
        // Compares only X and Z, so boxes at any heights match.
        return this.maxX >= minX & this.minX <= maxX & this.maxZ >= minZ & this.minZ <= maxZ;
    }

    /**
     * Grows this box in place to the smallest box that holds both; the other box is unchanged.
     */
    public void encompass(BoundingBox2 other)
    {
        this.minX = Math.min(this.minX, other.minX);
        this.minY = Math.min(this.minY, other.minY);
        this.minZ = Math.min(this.minZ, other.minZ);
        this.maxX = Math.max(this.maxX, other.maxX);
        this.maxY = Math.max(this.maxY, other.maxY);
        this.maxZ = Math.max(this.maxZ, other.maxZ);
    }

    /**
     * Shifts both corners so the size stays the same; int addition wraps silently on overflow.
     */
    public void move(int x, int y, int z)
    {
        this.minX += x;
        this.minY += y;
        this.minZ += z;
        this.maxX += x;
        this.maxY += y;
        this.maxZ += z;
    }

    public boolean contains(BlockPos2 other)
    {
        // Every bound is inclusive, so a position on any face counts as inside.
        return other.getX() >= this.minX && other.getX() <= this.maxX && other.getZ() >= this.minZ && other.getZ() <= this.maxZ && other.getY() >= this.minY && other.getY() <= this.maxY;
    }

    public BlockPos2 size()
    {
        // Returns max minus min without adding one, so a single block gives (0,0,0), one less per
        // axis than sizeX, sizeY and sizeZ.
        return new BlockPos2(this.maxX - this.minX, this.maxY - this.minY, this.maxZ - this.minZ);
    }

    public int sizeX()
    {
        // Counts blocks inclusively; for example, 2..5 gives 4.
        return this.maxX - this.minX + 1;
    }

    public int sizeY()
    {
        return this.maxY - this.minY + 1;
    }

    public int sizeZ()
    {
        return this.maxZ - this.minZ + 1;
    }

    public BlockPos2 center()
    {
        // Integer division rounds the midpoint toward the max side for even counts: 0..3 gives 2,
        // while 0..2 gives 1.
        return new BlockPos3(this.minX + (this.maxX - this.minX + 1) / 2, this.minY + (this.maxY - this.minY + 1) / 2, this.minZ + (this.maxZ - this.minZ + 1) / 2);
    }

    @Override
    public String toString()
    {
        // Labels each field with an entry from the string table, listed in the order minX, minY,
        // minZ, maxX, maxY, maxZ.
        return Objects.toStringHelper(this).add(strings[5], this.minX).add(strings[4], this.minY).add(strings[3], this.minZ).add(strings[2], this.maxX).add(strings[0], this.maxY).add(strings[1], this.maxZ).toString();
    }

    public IntArrayTag toNbt()
    {
        // The same six-value layout that the int-array constructor reads back.
        return new IntArrayTag(new int[] {this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ});
    }

    // Decodes a string constant stored in XOR-encoded form.
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        int index = 0;
        // The key cycles every five characters by index; XOR is its own inverse, so the same cycle
        // both produces and reverses the stored form.
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 78;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 124;
                    break;
                default:
                    key = 8;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        // Interning lets equal results share one canonical instance.
        return new String(chars).intern();
    }

    static {
        // Runs once when the class initializes, so the table is ready before any toString call.
        String[] decoded = new String[6];
        decoded[0] = decode("");
        decoded[1] = decode("");
        decoded[2] = decode("");
        decoded[3] = decode("");
        decoded[4] = decode("");
        decoded[5] = decode("");
        strings = decoded;
    }

    // Other names its callers use for the members above.

    public static BoundingBox2 oriented(int x, int y, int z, int offsetX, int offsetY, int offsetZ, int width, int height, int depth, Direction3 direction)
    {
        // Each of these forwards all ten arguments unchanged to forDirection.
        return forDirection(x, y, z, offsetX, offsetY, offsetZ, width, height, depth, direction);
    }

    public static BoundingBox2 orientedBox(int x, int y, int z, int offsetX, int offsetY, int offsetZ, int width, int height, int depth, Direction3 direction)
    {
        return forDirection(x, y, z, offsetX, offsetY, offsetZ, width, height, depth, direction);
    }

    public static BoundingBox2 orient(int x, int y, int z, int offsetX, int offsetY, int offsetZ, int width, int height, int depth, Direction3 direction)
    {
        return forDirection(x, y, z, offsetX, offsetY, offsetZ, width, height, depth, direction);
    }

    public static BoundingBox2 orientBox(int x, int y, int z, int offsetX, int offsetY, int offsetZ, int width, int height, int depth, Direction3 direction)
    {
        return forDirection(x, y, z, offsetX, offsetY, offsetZ, width, height, depth, direction);
    }

    public static BoundingBox2 createOriented(int x, int y, int z, int offsetX, int offsetY, int offsetZ, int width, int height, int depth, Direction3 direction)
    {
        return forDirection(x, y, z, offsetX, offsetY, offsetZ, width, height, depth, direction);
    }

    public static BoundingBox2 createRotated(int x, int y, int z, int offsetX, int offsetY, int offsetZ, int width, int height, int depth, Direction3 direction)
    {
        return forDirection(x, y, z, offsetX, offsetY, offsetZ, width, height, depth, direction);
    }

    public static BoundingBox2 createBox(int x, int y, int z, int offsetX, int offsetY, int offsetZ, int width, int height, int depth, Direction3 direction)
    {
        return forDirection(x, y, z, offsetX, offsetY, offsetZ, width, height, depth, direction);
    }

    public static BoundingBox2 create(int x, int y, int z, int offsetX, int offsetY, int offsetZ, int width, int height, int depth, Direction3 direction)
    {
        return forDirection(x, y, z, offsetX, offsetY, offsetZ, width, height, depth, direction);
    }

    public static BoundingBox2 forComponent(int x, int y, int z, int offsetX, int offsetY, int offsetZ, int width, int height, int depth, Direction3 direction)
    {
        return forDirection(x, y, z, offsetX, offsetY, offsetZ, width, height, depth, direction);
    }

    public static BoundingBox2 fromOffset(int x, int y, int z, int offsetX, int offsetY, int offsetZ, int width, int height, int depth, Direction3 direction)
    {
        return forDirection(x, y, z, offsetX, offsetY, offsetZ, width, height, depth, direction);
    }

    public static BoundingBox2 fromOrientation(int x, int y, int z, int offsetX, int offsetY, int offsetZ, int width, int height, int depth, Direction3 direction)
    {
        return forDirection(x, y, z, offsetX, offsetY, offsetZ, width, height, depth, direction);
    }

    public static BoundingBox2 of(int x, int y, int z, int offsetX, int offsetY, int offsetZ, int width, int height, int depth, Direction3 direction)
    {
        return forDirection(x, y, z, offsetX, offsetY, offsetZ, width, height, depth, direction);
    }

    public static BoundingBox2 getBox(int x, int y, int z, int offsetX, int offsetY, int offsetZ, int width, int height, int depth, Direction3 direction)
    {
        return forDirection(x, y, z, offsetX, offsetY, offsetZ, width, height, depth, direction);
    }

    public static BoundingBox2 getComponentToAddBoundingBox(int x, int y, int z, int offsetX, int offsetY, int offsetZ, int width, int height, int depth, Direction3 direction)
    {
        return forDirection(x, y, z, offsetX, offsetY, offsetZ, width, height, depth, direction);
    }

    public static BoundingBox2 createEmpty()
    {
        // The no-argument factories return the inverted box, not the all-zero box that the
        // no-argument constructor makes.
        return inverted();
    }

    public static BoundingBox2 create()
    {
        return inverted();
    }

    public boolean isInside(BlockPos2 pos)
    {
        return this.contains(pos);
    }

    public boolean isVecInside(BlockPos2 pos)
    {
        return this.contains(pos);
    }

    public boolean intersectsWith(BoundingBox2 other)
    {
        return this.intersects(other);
    }

    public boolean intersectsWith(int minX, int minZ, int maxX, int maxZ)
    {
        // The four-int overloads test X and Z only.
        return this.intersectsXZ(minX, minZ, maxX, maxZ);
    }

    public boolean intersects(int minX, int minZ, int maxX, int maxZ)
    {
        return this.intersectsXZ(minX, minZ, maxX, maxZ);
    }

    public void expandTo(BoundingBox2 other)
    {
        this.encompass(other);
    }

    public void offset(int x, int y, int z)
    {
        this.move(x, y, z);
    }

    /**
     * These counts include both ends, unlike getLength, which reports differences.
     */
    public int getXSize()
    {
        return this.sizeX();
    }

    public int getYSize()
    {
        return this.sizeY();
    }

    public int getHeight()
    {
        return this.sizeY();
    }

    public int getZSize()
    {
        return this.sizeZ();
    }

    /** The size on each axis, as a vector. */
    public BlockPos2 getLength()
    {
        return this.size();
    }

    public BlockPos2 getCenter()
    {
        return this.center();
    }

    public IntArrayTag toTag()
    {
        return this.toNbt();
    }

    public IntArrayTag toIntArrayTag()
    {
        return this.toNbt();
    }
}
