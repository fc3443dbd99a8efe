/*
 * Tests axis-aligned boxes against a view frustum after shifting them into camera-relative
 * coordinates, so setCamera must be given the current camera position before test or isBoxVisible
 * is called.
 */
package game;

import client.Frustum;

public class BoxIntersection implements BoxPredicate
{
    private double cameraX;
    private double cameraY;
    private double cameraZ;
    private Frustum frustum;

    public BoxIntersection()
    {
        this(Frustum.getInstance());
    }

    public BoxIntersection(Frustum f)
    {
        frustum = f;
    }

    public void setCamera(double x, double y, double z)
    {
        cameraX = x;
        cameraY = y;
        cameraZ = z;
    }

    public boolean isBoxVisible(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
    {
        // Both corners are offset by the camera, e.g. camera x 100 turns box x 98..102 into -2..2.
        return frustum.intersects(minX - cameraX, minY - cameraY, minZ - cameraZ, maxX - cameraX, maxY - cameraY, maxZ - cameraZ);
    }

    @Override
    public boolean test(BoundingBox boundingbox)
    {
        return isBoxVisible(boundingbox.minX, boundingbox.minY, boundingbox.minZ, boundingbox.maxX, boundingbox.maxY, boundingbox.maxZ);
    }
}
