/*
 * Wraps a list of widget entries so that lookups never return null, and reports a count supplied
 * separately from the list.
 */
package game;

import com.google.common.base.Objects;

import java.util.List;
import client.EntryListProvider;
import client.ListWidgetEntry;
import client.Config;
import client.EntryVisitor;

public class EntryListView {
   private final EntryListProvider provider;
   private final List entries;
   private final int count;

   public EntryListView(EntryListProvider provider, List entries, int count) {
      this.provider = provider;
      this.entries = entries;
      this.count = count;
   }

   /**
    * An index past the end of the list gives EMPTY_ENTRY, and so does a negative index when DEBUG
    * is 0. A null element is also replaced by EMPTY_ENTRY.
    */
   public ListWidgetEntry getEntry(int i) {
      if (Config.DEBUG == 0) {
         if (i < 0)
            return EntryVisitor.EMPTY_ENTRY;
      }
      if (i < this.entries.size()) {
         return (ListWidgetEntry)Objects.firstNonNull(this.entries.get(i), EntryVisitor.EMPTY_ENTRY);
      }
      return EntryVisitor.EMPTY_ENTRY;
   }

   /**
    * This is the count given to the constructor, which need not match the list size.
    */
   public int getCount() {
      return this.count;
   }
}
