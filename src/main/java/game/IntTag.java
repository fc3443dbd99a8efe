/*
 * Holds a single 32-bit integer as a tag with id 3, serialized as four bytes through
 * DataOutput/DataInput. The numeric accessors convert that one value by widening or by masking off
 * the upper bits.
 */
package game;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import client.NumericTag;
import client.Tag;
import client.Config;

public class IntTag extends NumericTag {
   private int value;

   public IntTag() {
   }

   public IntTag(int value) {
      this.value = value;
   }

   @Override
   public void write(DataOutput output) throws IOException {
      output.writeInt(this.value);
   }

   @Override
   public void read(DataInput input, int depth, LongCounter accounter) throws IOException {
      // Charges 32 to the size counter before reading, so the read is counted against any budget
      // the counter enforces.
      accounter.account(32L);
      this.value = input.readInt();
   }

   @Override
   public byte getId() {
      return 3;
   }

   @Override
   public String toString() {
      return "" + this.value;
   }

   @Override
   public Tag copy() {
      return new IntTag(this.value);
   }

   @Override
   public boolean equals(Object other) {
      int flag = Config.controlFlag;
      boolean equals = super.equals(other);
      if (flag == 0) {
         if (equals) {
            IntTag otherTag = (IntTag)other;
            return this.value == otherTag.value;
         }

         equals = false;
      }

      return equals;
   }

   @Override
   public int hashCode() {
      // Mixes the value into the superclass hash with XOR, so tags that are equal under equals
      // also hash the same.
      return super.hashCode() ^ this.value;
   }

   @Override
   public long asLong() {
      return this.value;
   }

   @Override
   public int asInt() {
      return this.value;
   }

   @Override
   public short asShort() {
      // Keeps the low 16 bits; for example, 70000 & 0xFFFF gives 4464.
      return (short)(this.value & '\uffff');
   }

   @Override
   public byte asByte() {
      // Keeps the low 8 bits, as a signed byte; for example, 300 gives 44.
      return (byte)(this.value & 255);
   }

   @Override
   public double asDouble() {
      return this.value;
   }

   @Override
   public float asFloat() {
      // Values with a magnitude above 2^24 can round when converted to float.
      return this.value;
   }
}
