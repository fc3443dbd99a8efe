package client;

public class Frustum
{
  public float[][] planes = new float[6][4];
  public float[] projectionMatrix = new float[16];
  public float[] modelviewMatrix = new float[16];
  public float[] clippingMatrix = new float[16];
  
  private float dot(float[] plane, float x, float y, float z)
  {
    return plane[0] * x + plane[1] * y + plane[2] * z + plane[3];
  }
  
  // Returns false once all eight corners of the box lie on the non-positive side of a plane.
  public boolean intersects(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
  {
    int flag = Config.flag;
    float x1 = (float)minX;
    float y1 = (float)minY;
    float z1 = (float)minZ;
    float x2 = (float)maxX;
    float y2 = (float)maxY;
    float z2 = (float)maxZ;
    for (int i = 0; i < 6; i++)
    {
      float[] plane = this.planes[i];
      float distance = dot(plane, x1, y1, z1);
      if (flag != 0) {
        return distance != 0.0F;
      }
      if (distance <= 0.0F
          && dot(plane, x2, y1, z1) <= 0.0F
          && dot(plane, x1, y2, z1) <= 0.0F
          && dot(plane, x2, y2, z1) <= 0.0F
          && dot(plane, x1, y1, z2) <= 0.0F
          && dot(plane, x2, y1, z2) <= 0.0F
          && dot(plane, x1, y2, z2) <= 0.0F
          && dot(plane, x2, y2, z2) <= 0.0F) {
        return false;
      }
    }
    return true;
  }
}
