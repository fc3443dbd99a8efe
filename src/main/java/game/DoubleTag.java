/*
 * Wraps one double as a numeric tag. It is written and read as eight bytes and reports type id 6.
 * The integer conversions floor the value first and then keep only the low bits their type holds.
 */
package game;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.NumericTag;
import client.Tag;

public class DoubleTag extends NumericTag {
   private double value;

   public DoubleTag() {
   }

   public DoubleTag(double value) {
      this.value = value;
   }

   @Override
   public void write(DataOutput output) throws IOException {
      output.writeDouble(this.value);
   }

   @Override
   public void read(DataInput input, int depth, LongCounter accounter) throws IOException {
      // Charges 64 to the accounter before reading the value.
      accounter.account(64L);
      this.value = input.readDouble();
   }

   @Override
   public byte getId() {
      return (byte)6;
   }

   @Override
   public String toString() {
      return this.value + "";
   }

   @Override
   public Tag copy() {
      return new DoubleTag(this.value);
   }

   @Override
   public boolean equals(Object object) {
      int result;
      check: {
         if (super.equals(object)) {
            DoubleTag other = (DoubleTag)object;
            // Compares with ==, so a NaN value never equals another DoubleTag.
            if (this.value == other.value) {
               result = 1;
               break check;
            }
         }

         result = 0;
      }

      return result != 0;
   }

   @Override
   public int hashCode() {
      long bits = Double.doubleToLongBits(this.value);
      // Folds the 64 bits into 32 by XORing the high half into the low half, then mixes in the
      // parent's hash.
      return super.hashCode() ^ (int)(bits ^ bits >>> 32);
   }

   @Override
   public long asLong() {
      // Floors rather than truncating, so -1.5 gives -2, not -1.
      return (long)Math.floor(this.value);
   }

   @Override
   public int asInt() {
      return MathHelper.floor(this.value);
   }

   @Override
   public short asShort() {
      // Keeps the low 16 bits. 70000.7 floors to 70000, and 70000 & 0xFFFF gives 4464.
      return (short)(MathHelper.floor(this.value) & '\uffff');
   }

   @Override
   public byte asByte() {
      // Keeps the low 8 bits. 300.9 floors to 300, and 300 & 255 gives 44.
      return (byte)(MathHelper.floor(this.value) & 255);
   }

   @Override
   public double asDouble() {
      return this.value;
   }

   @Override
   public float asFloat() {
      // Narrowing to float can lose precision.
      return (float)this.value;
   }

   /** The value, under the name some callers use. */
   public double getValue() {
      return this.asDouble();
   }
}
