/*
 * Tag with no payload: reading and writing touch no data, its id is 0, and copying creates a fresh
 * instance.
 */
package game;

import java.io.DataInput;
import java.io.DataOutput;
import client.Tag;

public class EndTag extends Tag {
   private static final String TEXT = decode("");

   // Strings are stored XOR-encoded and decoded once at class load.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 114;
               break;
            case 1:
               key = 7;
               break;
            case 2:
               key = 122;
               break;
            case 3:
               key = 76;
               break;
            default:
               key = 122;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   @Override
   public void read(DataInput input, int depth, LongCounter accounter) {
   }

   @Override
   public void write(DataOutput output) {
   }

   @Override
   public byte getId() {
      // Id 0 is the NBT end marker, which closes a compound's list of entries.
      return (byte)0;
   }

   @Override
   public String toString() {
      return TEXT;
   }

   @Override
   public Tag copy() {
      // The tag has no state, so a new instance is equivalent to this one.
      return new EndTag();
   }
}
