/*
 * Holds a single string as a tag value. It is written to and read from a binary stream as modified
 * UTF-8 through writeUTF and readUTF, and it reports a fixed type id. Copying, equality and
 * hashing all work from that string. Reading replaces the stored value and charges the counter it
 * is given for the characters read. A two-entry table, built once in the static initializer,
 * supplies the constructor's exception message and the replacement text used by toString.
 */
package client;

import game.LongCounter;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class PacketBlockChange extends Tag {
   /**
    * Not null after construction: the no-argument constructor sets it to an empty string, and the
    * other constructor throws on null.
    */
   private String value;
   /**
    * Filled once by the static initializer: index 1 is the constructor's exception message and
    * index 0 is the replacement text in toString.
    */
   private static final String[] strings;

   // Decodes the XOR-obfuscated string table.
   static {
      String[] table = new String[2];
      String[] target = table;
      int index = 0;
      String encoded = "";
      // A state of -1 sends the first decoded string to slot 0 through the default branch below.
      // That branch then sets state 0, so the second pass fills slot 1 and leaves the outer loop.
      int state = -1;

      decode:
      while (true) {
         int step = state;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int limit = length;
         char[] buffer = chars;
         int phase;
         if (length == 1) {
            phase = 0;
         } else {
            phase = 1;
         }

         while (true) {
            if (phase == 0) {
               char[] work = buffer;
               int at = pos;
               while (true) {
                  char c = work[at];
                  int key;
                  switch (pos % 5) {
                     case 0:
                        key = 75;
                        break;
                     case 1:
                        key = 46;
                        break;
                     case 2:
                        key = 24;
                        break;
                     case 3:
                        key = 63;
                        break;
                     default:
                        key = 114;
                        break;
                  }

                  work[at] = (char) (c ^ key);
                  pos++;
                  if (limit != 0) {
                     break;
                  }

                  work = buffer;
                  at = limit;
               }

               phase = 1;
               continue;
            }

            if (limit <= pos) {
               String decoded = new String(buffer).intern();
               switch (step) {
                  case 0:
                     target[index] = decoded;
                     break decode;
                  default:
                     target[index] = decoded;
                     target = table;
                     index = 1;
                     encoded = "";
                     state = 0;
                     continue decode;
               }
            }

            phase = 0;
         }
      }

      strings = table;
   }

   public PacketBlockChange() {
      this.value = "";
   }

   public PacketBlockChange(String value) {
      this.value = value;
      // The check comes after the assignment, but a null argument still ends in
      // IllegalArgumentException, so no instance is returned.
      if (value == null) {
         throw new IllegalArgumentException(strings[1]);
      }
   }

   @Override
   public void write(DataOutput output) throws IOException {
      output.writeUTF(this.value);
   }

   @Override
   public void read(DataInput input, int depth, LongCounter accounter) throws IOException {
      this.value = input.readUTF();
      // Charges 16 units per character, so a 10-character string adds 160. Because the charge
      // follows the read, a read that throws charges nothing and keeps the old value.
      accounter.account(16 * this.value.length());
   }

   @Override
   public byte getId() {
      return 8;
   }

   @Override
   public String toString() {
      return "" + this.value.replace("", strings[0]) + "";
   }

   @Override
   public Tag copy() {
      // Strings are immutable, so the copy can share the same value, and it is built through the
      // constructor that rejects null.
      return new PacketBlockChange(this.value);
   }

   @Override
   public boolean equals(Object other) {
      int flag = Config.FLAG;
      PacketBlockChange that = this;
      if (flag == 0) {
         // With Config.FLAG at 0, the superclass check runs first, so the cast below is reached
         // only when super.equals accepts other.
         if (!super.equals(other)) {
            return false;
         }

         that = (PacketBlockChange) other;
      }

      String current = this.value;
      if (flag == 0) {
         if (current == null) {
            current = that.value;
            if (flag == 0) {
               if (current == null) {
                  return true;
               }

               current = this.value;
            }
         } else {
            current = this.value;
         }
      }

      if (flag == 0) {
         if (current == null) {
            return false;
         }

         current = this.value;
      }

      boolean same = current.equals(that.value);
      if (flag != 0) {
         return same;
      }

      if (!same) {
         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Combines the superclass hash with the string's hash through XOR, so two tags that equals
      // compares by value also hash by value.
      return super.hashCode() ^ this.value.hashCode();
   }

   @Override
   public String asString() {
      return this.value;
   }
}
