/*
 * Keeps the nine item slots of a dispenser, lets callers take, put and add stacks, and picks a
 * random filled slot. It saves the slots and an optional custom name to a compound tag and reads
 * them back. It opens a DispenserContainer for a player. Lookup keys and the default name and GUI
 * id all come from a shared string table that the static block fills once by running decode over
 * each entry.
 */
package game;

import java.util.Random;
import client.CompoundTag;
import client.Container2;
import client.NbtList;

public class DispenserBlockEntity extends StatefulTileEntity implements Container2 {

   private static final Random random = new Random();
   /**
    * Nine slots, matching getSize; a null entry marks an empty slot.
    */
   private ItemStack[] items = new ItemStack[9];
   protected String customName;
   private static final String[] strings;

   // string table, each entry XOR-encoded with a five-value key
   static {
      String[] encoded = new String[] {"", "", "", "", ""};
      strings = new String[encoded.length];

      // Filled at class load, so every instance shares the same decoded keys.
      for(int i = 0; i < encoded.length; ++i) {
         strings[i] = decode(encoded[i]);
      }
   }

   /**
    * XOR is its own inverse, so this one routine both encodes and decodes. The key repeats every
    * five characters: the sixth character reuses the first key. The result is interned.
    */
   private static String decode(String text) {
      char[] chars = text.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 1;
            break;
         case 1:
            key = 30;
            break;
         case 2:
            key = 9;
            break;
         case 3:
            key = 8;
            break;
         default:
            key = 51;
            break;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      return new String(chars).intern();
   }

   @Override
   public int getSize() {
      return 9;
   }

   @Override
   public ItemStack getStack(int slot) {
      return this.items[slot];
   }

   @Override
   public ItemStack removeStack(int slot, int amount) {
      if(this.items[slot] != null) {
         ItemStack stack;
         // A request for at least the whole stack hands over the stored object and empties the
         // slot. For example, with 10 items and amount 4 the stack is split, returning 4 and
         // leaving 6.
         if(this.items[slot].stackSize <= amount) {
            stack = this.items[slot];
            this.items[slot] = null;
            this.markDirty();
            return stack;
         } else {
            stack = this.items[slot].split(amount);
            // Clears the slot if the split left nothing in it.
            if(this.items[slot].stackSize == 0) {
               this.items[slot] = null;
            }

            this.markDirty();
            return stack;
         }
      } else {
         return null;
      }
   }

   @Override
   public ItemStack removeStack(int slot) {
      if(this.items[slot] != null) {
         ItemStack stack = this.items[slot];
         this.items[slot] = null;
         return stack;
      } else {
         return null;
      }
   }

   public int findRandomFilledSlot() {
      int found = -1;
      int seen = 1;

      // Reservoir sampling: the k-th filled slot replaces the current pick with chance 1/k, so
      // each filled slot is equally likely. With three filled slots, the first is always taken,
      // the second with 1/2 and the third with 1/3. The result is -1 when every slot is empty.
      for(int slot = 0; slot < this.items.length; ++slot) {
         if(this.items[slot] != null && random.nextInt(seen++) == 0) {
            found = slot;
         }
      }

      return found;
   }

   @Override
   public void setStack(int slot, ItemStack stack) {
      this.items[slot] = stack;
      // Caps the stored stack itself at 64, so the caller's object changes too.
      if(stack != null && stack.stackSize > this.getMaxStackSize()) {
         stack.stackSize = this.getMaxStackSize();
      }

      this.markDirty();
   }

   /** = {@link #addItem(ItemStack)}: the slot the stack went to, or -1 when the dispenser is full. */
   public int addItemStack(ItemStack stack) {
      return this.addItem(stack);
   }

   public int addItem(ItemStack stack) {
      for(int slot = 0; slot < this.items.length; ++slot) {
         // Takes the first slot that is null or holds an item-less stack and overwrites it. The
         // stack is not merged with matching stacks.
         if(this.items[slot] == null || this.items[slot].getItem() == null) {
            this.setStack(slot, stack);
            return slot;
         }
      }

      return -1;
   }

   @Override
   public String getName() {
      return this.hasCustomName()?this.customName:strings[0];
   }

   public void setCustomName(String name) {
      this.customName = name;
   }

   @Override
   public boolean hasCustomName() {
      return this.customName != null;
   }

   @Override
   public void load(CompoundTag tag) {
      super.load(tag);
      NbtList list = tag.getList(strings[2], 10);
      // A fresh array means that slots missing from the saved list load as empty.
      this.items = new ItemStack[this.getSize()];

      for(int i = 0; i < list.size(); ++i) {
         CompoundTag entry = list.getCompound(i);
         // Masking turns the signed byte into 0–255, so only indexes of 9 or more need rejecting.
         int slot = entry.getByte(strings[1]) & 255;
         if(slot >= 0 && slot < this.items.length) {
            this.items[slot] = ItemStack.fromNbt(entry);
         }
      }

      // Type 8 is an NBT string. The name is read only when present, which pairs with save writing
      // it only when set.
      if(tag.contains(strings[3], 8)) {
         this.customName = tag.getString(strings[3]);
      }

   }

   @Override
   public void save(CompoundTag tag) {
      super.save(tag);
      NbtList list = new NbtList();

      // Empty slots are skipped. Each saved entry carries its own slot byte so load can put it
      // back in place.
      for(int slot = 0; slot < this.items.length; ++slot) {
         if(this.items[slot] != null) {
            CompoundTag entry = new CompoundTag();
            entry.putByte(strings[1], (byte)slot);
            this.items[slot].writeToNbt(entry);
            list.add(entry);
         }
      }

      tag.put(strings[2], list);
      if(this.hasCustomName()) {
         tag.putString(strings[3], this.customName);
      }

   }

   @Override
   public int getMaxCount() {
      return 64;
   }

   @Override
   public boolean canPlayerUse(Player2 player) {
      // False when the world no longer holds this entity at its position. Otherwise the player
      // must be within squared distance 64 of the block centre, i.e. 8 blocks.
      return this.world.getTileEntity(this.pos) != this?false:player.getDistanceSq(this.pos.getX() + 0.5D, this.pos.getY() + 0.5D, this.pos.getZ() + 0.5D) <= 64.0D;
   }

   @Override
   public void onOpen(Player2 player) {}

   @Override
   public void onClose(Player2 player) {}

   @Override
   public boolean isValid(int slot, ItemStack stack) {
      return true;
   }

   @Override
   public String getGuiId() {
      return strings[4];
   }

   @Override
   public Container create(PlayerInventory playerinventory, Player2 player) {
      return new DispenserContainer(playerinventory, this);
   }

   @Override
   public int getMaxCountFor(int id) {
      // No synced properties: the count is 0 and setProperty ignores updates.
      return 0;
   }

   @Override
   public void setProperty(int id, int value) {}

   @Override
   public int getPropertyCount() {
      return 0;
   }

   @Override
   public void clear() {
      for(int slot = 0; slot < this.items.length; ++slot) {
         this.items[slot] = null;
      }

   }

   public int getMaxStackSize() {
      return this.getMaxCount();
   }
}
