/*
 * Holds one entry of a singly linked chain of entries keyed by a primitive long: key and hash are
 * fixed at construction, while value and next stay mutable so the chain can be relinked and
 * updated in place. Equality compares key and value; the hash code is computed from the key
 * through ChunkCache3.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ChunkCache3;

public class HashEntry {
   public final long key;
   public Object value;
   public HashEntry next;
   public final int hash;

   public HashEntry(int hash, long key, Object value, HashEntry next) {
      this.value = value;
      this.next = next;
      this.key = key;
      this.hash = hash;
   }

   public final long getKey() {
      return this.key;
   }

   public final Object getValue() {
      return value;
   }

   @Override
   public final boolean equals(Object o) {
      int mode = Config.mode;
      Object candidate = o;
      if(mode == 0) {
         if(!(candidate instanceof HashEntry)) {
            return false;
         }

         candidate = o;
      }

      HashEntry other = (HashEntry)candidate;
      // Keys are boxed to Long and compared by reference and then with Long.equals, so two entries
      // with key 7 match even when the boxes differ.
      Long key = this.getKey();
      Long otherKey = other.getKey();
      Object left = key;
      if(mode == 0) {
         if(left != otherKey) {
            if(key == null) {
               return false;
            }

            if(!key.equals(otherKey)) {
               return false;
            }
         }

         left = this.getValue();
      }

      Object right = other.getValue();
      if(mode == 0) {
         // Both null counts as a match; a null value here against a non-null one does not.
         if(left == right) {
            return true;
         }

         if(left == null) {
            return false;
         }
      }

      return left.equals(right);
   }

   @Override
   public final int hashCode() {
      return ChunkCache3.access$000(this.key);
   }

   @Override
   public final String toString() {
      // Gives key=value, so key 5 with a null value prints "5=null".
      return (new StringBuilder(String.valueOf(this.getKey()))).append("=").append(this.getValue()).toString();
   }
}
