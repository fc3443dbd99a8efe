/*
 * Carries a window id and an array of item stacks for that window. read and write share one
 * layout: an unsigned byte for the id, a short count, then that many item stacks.
 */
package Lanbelia;

import java.util.List;
import client.Packet;
import game.PacketListener;
import client.Config;
import game.ItemStack;
import client.PacketVisitor;
import client.Visitable;
import client.PacketBuffer;

public class InventoryPacket implements Packet {
   private int windowId;
   private ItemStack[] items;

   public InventoryPacket() {
   }

   public InventoryPacket(int windowId, List items) {
      int h = Config.flag;
      this.windowId = windowId;
      this.items = new ItemStack[items.size()];
      for (int i = 0; (h != 0 && i == 0) || i < this.items.length; ++i) {
         ItemStack stack = (ItemStack) items.get(i);
         // Each entry is stored as stack.copy() of the list element. When Config.flag is zero,
         // null entries stay null.
         this.items[i] = h == 0 && stack == null?null:stack.copy();
      }

   }

   @Override
   public void read(PacketBuffer buf) {
      int h = Config.flag;
      this.windowId = buf.readUnsignedByte();
      // The count is a signed short, so the layout holds at most 32767 stacks. A negative count
      // makes the array allocation below throw NegativeArraySizeException.
      short size = buf.readShort();
      this.items = new ItemStack[size];
      for (int i = 0; (h != 0 && i == 0) || i < size; ++i) {
         this.items[i] = buf.readItemStack();
      }

   }

   @Override
   public void write(PacketBuffer buf) {
      int h = Config.flag;
      // The id is written into a single byte, so only values 0 to 255 survive the unsigned read.
      buf.writeByte(this.windowId);
      buf.writeShort(this.items.length);
      ItemStack[] stacks = this.items;
      int length = stacks.length;
      for(int i = 0; (h != 0 && i == 0) || i < length; ++i) {
         ItemStack stack = stacks[i];
         buf.writeItemStack(stack);
      }

   }

   public void processPacket(PacketVisitor visitor) {
      visitor.handleInventoryPacket(this);
   }

   public int getWindowId() {
      return this.windowId;
   }

   /**
    * Returns the packet's own array, so changes to it change the packet.
    */
   public ItemStack[] getItems() {
      return this.items;
   }

   @Override
   public void handle(Visitable listener) {
      processPacket((PacketVisitor) listener);
   }
}
