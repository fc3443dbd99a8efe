package client;

import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import game.CollectionProvider;

public class EntryList implements CollectionProvider {
   private final List entries;
   private final int start;
   private final int end;
   private final int defaultValue;
   private final boolean inverted;

   public EntryList(List entries, int start, int end, int defaultValue, boolean inverted) {
      this.entries = entries;
      this.start = start;
      this.end = end;
      this.defaultValue = defaultValue;
      this.inverted = inverted;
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

   private SpawnEntry2 entryAt(int index) {
      return (SpawnEntry2)this.entries.get(index);
   }

   public int valueAt(int index) {
      SpawnEntry2 entry = this.entryAt(index);
      if(Config.mode == 0) {
         if(entry.usesDefault()) {
            return this.defaultValue;
         }
      }

      return entry.getValue();
   }

   public boolean hasOwnValue(int index) {
      boolean result = this.entryAt(index).usesDefault();
      if(Config.mode == 0) {
         result = !result;
      }

      return result;
   }

   public int keyAt(int index) {
      return this.entryAt(index).getKey();
   }

   public Set keys() {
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
