/*
 * Carries a map from items to integer counts. write sends the entry count as a varint, then each
 * item's id string and its count. read rebuilds a fresh HashMap from that layout, looking each id
 * up through CategoryTables. handle routes the packet to the visitor's handleItemCounts.
 */
package client;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;
import game.BaseItem;
import game.CategoryTables;

public class ItemCountsPacket implements Packet {
   private Map entries;

   public ItemCountsPacket() {
   }

   public ItemCountsPacket(Map entries) {
      this.entries = entries;
   }

   public void handle(PacketVisitor visitor) {
      visitor.handleItemCounts(this);
   }

   @Override
   public void handle(Visitable visitor) {
      this.handle((PacketVisitor)visitor);
   }

   @Override
   public void read(PacketBuffer buffer) {
      int count = buffer.readVarInt();
      this.entries = Maps.newHashMap();

      for(int i = 0; i < count; ++i) {
         // The count is still read when an id finds no item, so the stream stays aligned. Such
         // entries are dropped, which makes the map smaller than the sent count.
         BaseItem item = CategoryTables.byId(buffer.readString(32767));
         int value = buffer.readVarInt();
         if (item != null) {
            this.entries.put(item, value);
         }
      }

   }

   @Override
   public void write(PacketBuffer buffer) {
      buffer.writeVarInt(this.entries.size());
      Iterator iterator = this.entries.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         buffer.writeString(((BaseItem)entry.getKey()).id);
         buffer.writeVarInt((Integer)entry.getValue());
      }

   }

   public Map getEntries() {
      return this.entries;
   }

    public Map getStats() {
        return this.getEntries();
    }
}
