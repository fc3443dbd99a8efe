/*
 * Holds an immutable triple of floats and converts it to and from an NBT list of three float tags
 * in x, y, z order. A list produced by toTag and read back by the list constructor gives an equal
 * vector.
 */
package client;

import game.FloatTag;

public class FloatVec3 {

    protected final float x;
    protected final float y;
    protected final float z;

    public FloatVec3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public FloatVec3(NbtList list) {
        // Expects floats at indices 0, 1 and 2, the order that toTag writes them in.
        x = list.getFloatAt(0);
        y = list.getFloatAt(1);
        z = list.getFloatAt(2);
    }

    public NbtList toTag() {
        NbtList list = new NbtList();
        list.appendTag(new FloatTag(x));
        list.appendTag(new FloatTag(y));
        list.appendTag(new FloatTag(z));
        return list;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FloatVec3)) {
            return false;
        }
        FloatVec3 vec = (FloatVec3)other;
        // Uses float ==, so 0.0f equals -0.0f, and a NaN part makes two vectors unequal, even a
        // vector compared with itself.
        return x == vec.x && y == vec.y && z == vec.z;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    // Other names its callers use for the parts.

    public float x() {
        return this.getX();
    }

    public float y() {
        return this.getY();
    }

    public float z() {
        return this.getZ();
    }
}
