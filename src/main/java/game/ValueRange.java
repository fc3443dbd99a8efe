package game;

public class ValueRange {
   private final EntryType type;
   private int min;
   private int max;
   private final int limit;

   public ValueRange(EntryType type, int min, int limit) {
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

   public EntryType getKey() {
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
}
