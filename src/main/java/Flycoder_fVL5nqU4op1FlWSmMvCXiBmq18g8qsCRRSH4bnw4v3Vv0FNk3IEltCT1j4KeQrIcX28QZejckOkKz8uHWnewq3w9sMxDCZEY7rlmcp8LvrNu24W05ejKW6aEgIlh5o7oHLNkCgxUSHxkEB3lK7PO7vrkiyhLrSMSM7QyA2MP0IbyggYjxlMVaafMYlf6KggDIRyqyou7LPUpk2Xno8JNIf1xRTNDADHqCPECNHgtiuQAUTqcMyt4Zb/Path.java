/*
 * A sequence of HeapNode points that an entity follows. A cursor (currentIndex) marks the current
 * target, and an active length (pointCount) can be set below the array length to cut the path
 * short without copying. Callers read the target through getPosition, step with advance and test
 * isDone or isFinished. Positions are offset so the entity stands centred on the node's block.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import game.HeapNode;
import client.Entity;
import client.Config;
import client.Vec3;

public class Path {
   /**
    * The array passed in is kept, not copied.
    */
   private final HeapNode[] points;
   private int currentIndex;
   private int pointCount;

   public Path(HeapNode[] points) {
      this.points = points;
      this.pointCount = points.length;
   }

   /**
    * No bounds check here: once the cursor passes the last point, getPosition(entity) indexes past
    * the array.
    */
   public void advance() {
      ++this.currentIndex;
   }

   public boolean isDone() {
      if (Config.mode == 0) {
         // When Config.mode is 0, the path is done once the cursor reaches the active length.
         return this.currentIndex >= this.pointCount;
      }
      return (this.currentIndex & 1) != 0;
   }

   public HeapNode getLast() {
      // When Config.mode is 0, an empty active length returns null instead of reading index -1.
      return this.pointCount <= 0 && Config.mode == 0?null:this.points[this.pointCount - 1];
   }

   public HeapNode getPoint(int index) {
      return this.points[index];
   }

   public int getCount() {
      return this.pointCount;
   }

   /**
    * Not checked against the array length, so a larger value makes getLast and getPosition read
    * out of bounds.
    */
   public void setPointCount(int pointCount) {
      this.pointCount = pointCount;
   }

   public int getCurrentIndex() {
      return this.currentIndex;
   }

   public void setCurrentIndex(int currentIndex) {
      this.currentIndex = currentIndex;
   }

   public Vec3 getPosition(Entity entity, int index) {
      // The offset is (int)(width + 1) * 0.5: a width of 0.6 gives 0.5 and a width of 1.4 gives
      // 1.0. y is the node's y unchanged.
      double x = (double)this.points[index].x + (double)((int)(entity.width + 1.0F)) * 0.5D;
      double y = (double)this.points[index].y;
      double z = (double)this.points[index].z + (double)((int)(entity.width + 1.0F)) * 0.5D;
      return new Vec3(x, y, z);
   }

   public Vec3 getPosition(Entity entity) {
      return this.getPosition(entity, this.currentIndex);
   }

   public boolean sameAs(Path other) {
      if (other == null) {
         return false;
      }
      // Compares the whole arrays, ignoring pointCount and currentIndex, and looks only at each
      // node's x, y and z.
      if (other.points.length != this.points.length) {
         return false;
      }
      for (int i = 0; i < this.points.length; ++i) {
         if (this.points[i].x != other.points[i].x || this.points[i].y != other.points[i].y || this.points[i].z != other.points[i].z) {
            return false;
         }
      }
      return true;
   }

   public boolean isAt(Vec3 position) {
      final HeapNode last = this.getLast();
      // Only x and z of the last active point are checked. The int cast truncates toward zero, so
      // x = -0.5 matches a node at x 0.
      return last != null && last.x == (int)position.x && last.z == (int)position.z;
   }

   /**
    * Returns the same result as isDone.
    */
   public boolean isFinished() {
      return this.isDone();
   }

   /**
    * Returns the same result as getCount.
    */
   public int getLength() {
      return this.getCount();
   }
}
