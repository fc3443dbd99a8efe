/*
 * Holds one signed byte as a numeric tag. It is written and read as a single byte, reports type id
 * 1, and every numeric getter widens the same stored value.
 */
package game;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import client.NumericTag;
import client.Tag;

public class ByteTag extends NumericTag {
   private byte value;

   public ByteTag() {
   }

   public ByteTag(byte value) {
      this.value = value;
   }

   @Override
   public void write(DataOutput output) throws IOException {
      output.writeByte(this.value);
   }

   @Override
   public void read(DataInput input, int depth, LongCounter accounter) throws IOException {
      // Charges 8 bits, the size of the payload, to the accounter before the byte is read from the
      // input.
      accounter.accountBits(8L);
      this.value = input.readByte();
   }

   @Override
   public byte getId() {
      return (byte)1;
   }

   @Override
   public String toString() {
      return this.value + "";
   }

   @Override
   public Tag copy() {
      return new ByteTag(this.value);
   }

   @Override
   public boolean equals(Object other) {
      if(super.equals(other)) {
         ByteTag tag = (ByteTag)other;
         return this.value == tag.value;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // The byte is sign-extended before the XOR, so a value of -1 becomes 0xFFFFFFFF and flips
      // every bit of the superclass hash, while 5 flips only the low bits.
      return super.hashCode() ^ this.value;
   }

   @Override
   public long longValue() {
      return (long)this.value;
   }

   @Override
   public int intValue() {
      // Widening keeps the sign, so a stored -128 returns -128, not 128.
      return this.value;
   }

   @Override
   public short shortValue() {
      return (short)this.value;
   }

   @Override
   public byte byteValue() {
      return this.value;
   }

   @Override
   public double doubleValue() {
      return (double)this.value;
   }

   @Override
   public float floatValue() {
      return (float)this.value;
   }
}
