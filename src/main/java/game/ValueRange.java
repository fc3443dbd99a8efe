package game;

import model.Facing;

public class ValueRange {
   private final Facing type;
   private int min;
   private int max;
   private final int limit;

   public ValueRange(Facing type, int min, int limit) {
      this.type = type;
      this.min = min;
      this.max = min;
      this.limit = limit;
   }

   public void update(int value) {
      if(value < this.min) {
         this.min = value;
      }

      if(value > this.max) {
         this.max = value;
      }

   }

   public Facing getKey() {
      return this.type;
   }

   public int getMin() {
      return this.min;
   }

   public int getMax() {
      return this.max;
   }

   public int getLimit() {
      return this.limit;
   }

   // The names the item model generator uses: the edge facing of the span, the row or column it lies
   // on (the limit), and growing it to take in a position.
   public Facing getFacing() {
      return this.type;
   }

   public int getAnchor() {
      return this.limit;
   }

   public void expand(int value) {
      this.update(value);
   }
}
