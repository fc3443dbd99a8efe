/*
 * Wraps a list of SpawnEntry2 entries, each with a key and a value, together with a start, an end,
 * a default value and a flag. Two sets of aliases forward to the same core accessors. Per-entry
 * lookups go through entryAt, and when Config.mode is 0, an entry that uses the default reports
 * the shared default value instead of its own.
 */
package client;

import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import game.CollectionProvider;

public class AnimationMetadata implements CollectionProvider {
   /**
    * Every element must be a SpawnEntry2, because entryAt casts each one, and any other element
    * fails with ClassCastException when it is read.
    */
   private final List entries;
   private final int start;
   private final int end;
   private final int defaultValue;
   private final boolean inverted;

   public AnimationMetadata(List entries, int start, int end, int defaultValue, boolean inverted) {
      this.entries = entries;
      this.start = start;
      this.end = end;
      this.defaultValue = defaultValue;
      this.inverted = inverted;
   }

   /** The same values under the names the sprites use: frames, frame size, frame times. */
   public int getFrameCount() {
      return this.size();
   }

   public int getFrameIndex(int index) {
      return this.keyAt(index);
   }

   public int getFrameTimeAt(int index) {
      return this.valueAt(index);
   }

   public boolean isInterpolated() {
      return this.isInverted();
   }

   public Set getFrameIndexSet() {
      return this.keys();
   }

   public int getDefaultFrameTime() {
      return this.getDefaultValue();
   }

   /**
    * Width and height map onto start and end, the same two fields that getFirstOptional and
    * getSecondOptional read.
    */
   public int getFrameWidth() {
      return this.getStart();
   }

   public int getFrameHeight() {
      return this.getEnd();
   }

   /** The same values under the names the metadata writer uses. */
   public int getBaseValue() {
      return this.getDefaultValue();
   }

   public int getFirstOptional() {
      return this.getStart();
   }

   public int getSecondOptional() {
      return this.getEnd();
   }

   public int getEntryCount() {
      return this.size();
   }

   public boolean hasEntryValue(int index) {
      return this.hasOwnValue(index);
   }

   public int getEntryIndex(int index) {
      return this.keyAt(index);
   }

   public int getEntryValue(int index) {
      return this.valueAt(index);
   }

   public int getEnd() {
      return this.end;
   }

   public int getStart() {
      return this.start;
   }

   public int size() {
      return this.entries.size();
   }

   public int getDefaultValue() {
      return this.defaultValue;
   }

   public boolean isInverted() {
      return this.inverted;
   }

   /**
    * The index must lie between 0 and size() - 1, otherwise List.get throws
    * IndexOutOfBoundsException.
    */
   private SpawnEntry2 entryAt(int index) {
      return (SpawnEntry2)this.entries.get(index);
   }

   public int valueAt(int index) {
      SpawnEntry2 entry = this.entryAt(index);
      // With mode 0, default 5 and an entry that uses the default but stores 3, the result is 5,
      // while an entry with its own value returns that value.
      if(Config.mode == 0) {
         if(entry.usesDefault()) {
            return this.defaultValue;
         }
      }

      return entry.getValue();
   }

   public boolean hasOwnValue(int index) {
      boolean result = this.entryAt(index).usesDefault();
      // With mode 0 the result is the inverse of usesDefault, so true means the entry carries its
      // own value.
      if(Config.mode == 0) {
         result = !result;
      }

      return result;
   }

   public int keyAt(int index) {
      return this.entryAt(index).getKey();
   }

   public Set keys() {
      // With mode 0 each entry's key goes into a new HashSet, so two entries with key 4 give one
      // element, the set keeps no entry order, and an empty list returns an empty set.
      int mode = Config.mode;
      Set keys = Sets.newHashSet();
      Iterator iterator = this.entries.iterator();
      boolean checkNext = mode == 0;

      while(true) {
         Object entry;
         if(!checkNext || iterator.hasNext()) {
            entry = iterator.next();
         } else {
            entry = keys;
            if(mode == 0) {
               return keys;
            }
         }

         keys.add(((SpawnEntry2)entry).getKey());
         checkNext = true;
      }
   }
}
