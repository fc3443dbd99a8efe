package client;

/**
 * A tag holding one number. Its value is read as any number type through one of three sets of
 * names: asLong/asInt/..., longValue/intValue/... and getLong/getInt/...; each subclass gives one
 * set, and the other two pass on to it (so a subclass must give at least one set).
 */
public abstract class NumericTag extends Tag {
   public long asLong() {
      return this.longValue();
   }

   public int asInt() {
      return this.intValue();
   }

   public short asShort() {
      return this.shortValue();
   }

   public byte asByte() {
      return this.byteValue();
   }

   public double asDouble() {
      return this.doubleValue();
   }

   public float asFloat() {
      return this.floatValue();
   }

   public long longValue() {
      return this.getLong();
   }

   public int intValue() {
      return this.getInt();
   }

   public short shortValue() {
      return this.getShort();
   }

   public byte byteValue() {
      return this.getByte();
   }

   public double doubleValue() {
      return this.getDouble();
   }

   public float floatValue() {
      return this.getFloat();
   }

   public long getLong() {
      return this.asLong();
   }

   public int getInt() {
      return this.asInt();
   }

   public short getShort() {
      return this.asShort();
   }

   public byte getByte() {
      return this.asByte();
   }

   public double getDouble() {
      return this.asDouble();
   }

   public float getFloat() {
      return this.asFloat();
   }
}
