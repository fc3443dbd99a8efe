/*
 * Pairs a Vec3 position with u and v texture coordinates.
 */
package client;

public class PositionTextureVertex {
    public Vec3 position;
    public float u;
    public float v;

    public PositionTextureVertex(float x, float y, float z, float u, float v) {
        this(new Vec3(x, y, z), u, v);
    }

    public PositionTextureVertex setTexturePosition(float u, float v) {
        // Returns a new vertex that shares this one's Vec3 reference and leaves this vertex
        // unchanged.
        return new PositionTextureVertex(this, u, v);
    }

    public PositionTextureVertex(PositionTextureVertex vertex, float u, float v) {
        this.position = vertex.position;
        this.u = u;
        this.v = v;
    }

    public PositionTextureVertex(Vec3 position, float u, float v) {
        this.position = position;
        this.u = u;
        this.v = v;
    }
}
