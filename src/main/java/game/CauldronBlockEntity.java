/*
 * Holds one item and an integer damage value for a block. It writes them to a compound tag and
 * reads them back, and it builds a network update packet from the same data. save stores the item
 * by its registry name. load accepts either that name or a numeric id. getUpdatePacket swaps the
 * name for the numeric id before sending. set and setItem replace both values together.
 */
package game;

import client.CompoundTag;
import client.Packet;
import client.ResourceLocation;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.TileUpdatePacket;
import client.Config;

public class CauldronBlockEntity extends TileEntity {
   private Item4 item;
   private int damage;
   /**
    * Tag keys from the table: index 1 holds the item and index 0 holds the damage.
    */
   private static final String[] strings;

   static {
      strings = new String[] {decode(""), decode("")};
   }

   // Strings are stored XOR-masked and unmasked when the class loads.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int index = 0; index < chars.length; index++) {
         int mask;
         switch (index % 5) {
            case 0:
               mask = 52;
               break;
            case 1:
               mask = 2;
               break;
            case 2:
               mask = 4;
               break;
            case 3:
               mask = 5;
               break;
            default:
               mask = 2;
               break;
         }
         chars[index] = (char) (chars[index] ^ mask);
      }
      return new String(chars).intern();
   }

   public CauldronBlockEntity() {
   }

   public CauldronBlockEntity(Item4 item, int damage) {
      this.item = item;
      this.damage = damage;
   }

   @Override
   public void save(CompoundTag tag) {
      super.save(tag);
      ResourceLocation name = (ResourceLocation) Item4.REGISTRY.getKey(this.item);
      // An item the registry has no key for is saved as an empty name rather than null, so
      // setString always gets a string.
      tag.setString(strings[1], name == null ? "" : name.toString());
      tag.setInteger(strings[0], this.damage);
   }

   @Override
   public void load(CompoundTag tag) {
      if (Config.MODE == 0) {
         super.load(tag);
         // A tag of type 8 under the item key is read through getByNameOrId, which matches what
         // save writes; any other value under that key is read as a numeric id.
         if (tag.hasKey(strings[1], 8)) {
            this.item = Item4.getByNameOrId(tag.getString(strings[1]));
         } else {
            this.item = Item4.getItemById(tag.getInteger(strings[1]));
         }
      } else {
         // In any mode other than 0, the item key is read only as a numeric id, and the superclass
         // load is not called.
         this.item = Item4.getItemById(tag.getInteger(strings[1]));
      }

      // The damage is read in every mode, after the item.
      this.damage = tag.getInteger(strings[0]);
   }

   @Override
   public Packet getUpdatePacket() {
      CompoundTag tag = new CompoundTag();
      // write fills the tag with the saved fields. The item name is then removed and a numeric id
      // is put under the same key, so the receiver gets a number, which load's fallback branch can
      // read.
      this.write(tag);
      tag.removeTag(strings[1]);
      tag.setInteger(strings[1], Item4.getIdFromItem(this.item));
      return new TileUpdatePacket(this.pos, 5, tag);
   }

   public void set(Item4 item, int damage) {
      this.item = item;
      this.damage = damage;
   }

   /** = {@link #set(Item4, int)} (the flower pot block plants or takes the flower). */
   public void setItem(Item4 item, int damage) {
      this.set(item, damage);
   }

   /** = {@link #getDamage()}: the planted item's metadata. */
   public int getData() {
      return this.getDamage();
   }

   public Item4 getItem() {
      return this.item;
   }

   public int getDamage() {
      return this.damage;
   }
}
