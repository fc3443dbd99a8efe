package client;

/** A coordinate typed to a command: the value it stands for, the number typed, and whether it was relative (~). */
public class Coordinate {
   private final double value;
   private final double amount;
   private final boolean relative;

   public Coordinate(double value, double amount, boolean relative) {
      this.value = value;
      this.amount = amount;
      this.relative = relative;
   }

   public double getValue() {
      return this.value;
   }

   /**
    * This returns the number as typed, not the resolved value; for ~5 that is 5.
    */
   public double getAbsolute() {
      return this.amount;
   }

   public boolean isRelative() {
      return this.relative;
   }
}
