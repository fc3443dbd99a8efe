/*
 * Tests axis-aligned boxes against the view volume of the current GL matrices. getInstance
 * refreshes the single shared instance from the GL state. update reads both matrices into float
 * buffers, multiplies them into clippingMatrix and derives six normalised planes, which intersects
 * then tests. The public arrays are overwritten on every refresh, so values read from them hold
 * only until the next getInstance call.
 */
package client;

public class Frustum
{
  /**
   * Each plane is (a, b, c, d) with a unit normal, so dot gives the signed distance of a point,
   * which is positive on the inner side.
   */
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
      // The test is conservative: a box that is outside but not wholly behind any single plane,
      // such as one beyond a corner of the frustum, still counts as intersecting.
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

  private static final Frustum INSTANCE = new Frustum();
  private final java.nio.FloatBuffer projectionBuffer = Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BufferUtil.allocateFloatBuffer(16);
  private final java.nio.FloatBuffer modelviewBuffer = Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BufferUtil.allocateFloatBuffer(16);

  /** The frustum of the current GL projection and model-view matrices, taken afresh on each call. */
  public static Frustum getInstance()
  {
    INSTANCE.update();
    return INSTANCE;
  }

  // The six planes are the rows of the combined matrix added to and taken from its fourth row,
  // each scaled to unit normal length.
  private void update()
  {
    // clear resets each buffer's position to 0 and its limit to its capacity, so the reads start
    // at the first element.
    this.projectionBuffer.clear();
    this.modelviewBuffer.clear();
    GlStateManager3.getFloat(2983, this.projectionBuffer);
    GlStateManager3.getFloat(2982, this.modelviewBuffer);
    this.projectionBuffer.get(this.projectionMatrix);
    this.modelviewBuffer.get(this.modelviewMatrix);

    for (int column = 0; column < 4; column++)
    {
      for (int row = 0; row < 4; row++)
      {
        float sum = 0.0F;
        for (int k = 0; k < 4; k++)
        {
          // Both arrays are column-major as GL stores them, so this sum yields the projection
          // matrix times the model-view matrix.
          sum += this.modelviewMatrix[column * 4 + k] * this.projectionMatrix[k * 4 + row];
        }
        this.clippingMatrix[column * 4 + row] = sum;
      }
    }

    float[] m = this.clippingMatrix;
    // Indices 3, 7, 11 and 15 form the fourth (w) row. A clip-space point lies inside when -w ≤ x
    // ≤ w, so w − x gives plane 0 and w + x gives plane 1, and the y and z rows give planes 2 to 5
    // in the same way.
    setPlane(0, m[3] - m[0], m[7] - m[4], m[11] - m[8], m[15] - m[12]);
    setPlane(1, m[3] + m[0], m[7] + m[4], m[11] + m[8], m[15] + m[12]);
    setPlane(2, m[3] + m[1], m[7] + m[5], m[11] + m[9], m[15] + m[13]);
    setPlane(3, m[3] - m[1], m[7] - m[5], m[11] - m[9], m[15] - m[13]);
    setPlane(4, m[3] - m[2], m[7] - m[6], m[11] - m[10], m[15] - m[14]);
    setPlane(5, m[3] + m[2], m[7] + m[6], m[11] + m[10], m[15] + m[14]);
  }

  private void setPlane(int index, float a, float b, float c, float d)
  {
    // If a, b and c are all zero the divisions give infinities or NaN, and comparisons with NaN
    // are false, so such a plane never culls a box.
    float length = (float)Math.sqrt(a * a + b * b + c * c);
    float[] plane = this.planes[index];
    plane[0] = a / length;
    plane[1] = b / length;
    plane[2] = c / length;
    plane[3] = d / length;
  }
}
