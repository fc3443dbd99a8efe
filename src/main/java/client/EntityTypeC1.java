/*
 * Banner-like tile entity holding a base colour index plus an NBT list of pattern entries, each
 * carrying a pattern id and a colour. It is filled from an item stack's sub-compound or from saved
 * NBT, and is written back by save and getUpdatePacket. Pattern and colour lists and a label
 * string are derived lazily by rebuild the first time a getter asks for them. The static helpers
 * read or trim the same sub-compound directly on an ItemStack. All NBT key names come from the z
 * table filled in the static initializer.
 */
package client;

import com.google.common.collect.Lists;

import java.util.List;
import game.TileEntity;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.TileUpdatePacket;
import game.ItemStack;
import game.ColorType;
import game.GameProfileEntry;

public class EntityTypeC1 extends TileEntity {
   /**
    * Base colour index; from metadata it is masked to 0–15.
    */
   private int variant;
   /**
    * Pattern entries as compound tags; may be null when the stack had none.
    */
   private NbtList items;
   /**
    * Set by both loaders and read by rebuild to decide whether the derived lists are built.
    */
   private boolean dirty;
   /**
    * Derived pattern list, base pattern first; null means rebuild has not run since the last load.
    */
   private List profiles;
   /**
    * Derived colour list, parallel to profiles.
    */
   private List values;
   /**
    * Concatenation of the base colour and each pattern's id and colour, usable as a cache key.
    */
   private String label;
   /**
    * NBT key names used throughout, indexed 0 to 4 and filled by the static block.
    */
   private static final String[] z;

   public void loadFromStack(ItemStack stack) {
      if (Config.flowFlag == 0) {
         this.items = null;
         // Reads the sub-compound only when it exists with compound type 10; otherwise the colour
         // falls back to the low four bits of the metadata.
         if (stack.hasTagCompound() && stack.getTagCompound().hasType(z[1], 10)) {
            CompoundTag blockTag = stack.getTag().getCompound(z[1]);
            if (blockTag.hasKey(z[0])) {
               // The list is copied so later edits to the stack's tag do not change this tile
               // entity.
               this.items = (NbtList)blockTag.getList(z[0], 10).copy();
            }

            // Type 99 accepts any numeric tag, so a colour stored as byte, short or int is read.
            if (blockTag.hasKeyOfType(z[2], 99)) {
               this.variant = blockTag.getInt(z[2]);
            } else {
               this.variant = stack.getMetadata() & 15;
            }
         } else {
            this.variant = stack.getMetadata() & 15;
         }
      } else {
         this.variant = stack.getMetadata() & 15;
      }

      // Clearing the derived values makes the next getter rebuild them from the new data.
      this.profiles = null;
      this.values = null;
      this.label = "";
      this.dirty = true;
   }

   @Override
   public void save(CompoundTag tag) {
      super.save(tag);
      String key = z[2];
      if (Config.flowFlag == 0) {
         tag.setInt(key, this.variant);
         // Patterns are written only when present, so a null list leaves the key absent.
         if (this.items == null) {
            return;
         }

         key = z[0];
      }

      tag.setTag(key, this.items);
   }

   @Override
   public void load(CompoundTag tag) {
      super.load(tag);
      this.variant = tag.getInt(z[2]);
      this.items = tag.getList(z[0], 10);
      this.profiles = null;
      this.values = null;
      // A null label, unlike the empty one set by loadFromStack, also forces rebuild past its
      // early return.
      this.label = null;
      this.dirty = true;
   }

   @Override
   public Packet getUpdatePacket() {
      CompoundTag tag = new CompoundTag();
      // The full tile state goes into the packet so the client can reload it through load.
      this.writeTag(tag);
      return new TileUpdatePacket(this.pos, 6, tag);
   }

   public int getVariant() {
      return this.variant;
   }

   public static int getStackVariant(ItemStack stack) {
      CompoundTag tag = stack.getSubTag(z[1], false);
      if (Config.flowFlag == 0) {
         if (tag == null) {
            // Without a sub-compound the raw metadata is returned, unmasked unlike in
            // loadFromStack.
            return stack.getMetadata();
         }

         if (tag.hasKey(z[2])) {
            return tag.getInt(z[2]);
         }

         return stack.getMetadata();
      } else {
         return tag.hasKey(z[2]) ? 1 : 0;
      }
   }

   public static int getItemCount(ItemStack stack) {
      CompoundTag tag = stack.getSubTag(z[1], false);
      if (Config.flowFlag == 0) {
         if (tag == null) {
            return 0;
         }

         if (tag.hasKey(z[0])) {
            // Counts the entries of the pattern list; a missing sub-compound or key gives 0.
            return tag.getList(z[0], 10).size();
         }

         return 0;
      } else {
         return tag.hasKey(z[0]) ? 1 : 0;
      }
   }

   public List getProfiles() {
      this.rebuild();
      return this.profiles;
   }

   public List getValues() {
      this.rebuild();
      return this.values;
   }

   public String getLabel() {
      this.rebuild();
      return this.label;
   }

   private void rebuild() {
      int flag = Config.flowFlag;
      // Cached values are reused only when all three have been built.
      if (flag == 0 && this.profiles != null && this.values != null && this.label != null) {
         return;
      }

      int index = this.dirty ? 1 : 0;
      if (flag == 0) {
         // When not dirty, only the label is reset to empty and the lists stay as they are.
         if (index == 0) {
            this.label = "";
            return;
         }

         this.profiles = Lists.newArrayList();
         this.values = Lists.newArrayList();
         // The base colour is always the first entry, paired with the default pattern.
         this.profiles.add(GameProfileEntry.DEFAULT);
         this.values.add(ColorType.byIndex(this.variant));
         // Label starts as the decimal colour, e.g. variant 3 gives "3".
         this.label = (new StringBuilder("")).append(this.variant).toString();
         if (this.items == null) {
            return;
         }

         index = 0;
      }

      boolean checkBound = flag == 0;

      while(true) {
         if (checkBound) {
            if (index >= this.items.size()) {
               break;
            }

            checkBound = false;
         } else {
            CompoundTag entry = this.items.getCompoundAt(index);
            // Looks up the pattern by the id stored in the entry; an id with no match gives null.
            GameProfileEntry pattern = GameProfileEntry.byId(entry.getString(z[3]));
            // entries with an unknown pattern are skipped
            if (flag != 0 || pattern != null) {
               if (flag == 0) {
                  this.profiles.add(pattern);
               }

               int color = entry.getInt(z[4]);
               this.values.add(ColorType.byIndex(color));
               // Appends pattern id then colour, so variant 3 with one pattern of colour 2 makes
               // "3" + that id + "2".
               this.label = (new StringBuilder(String.valueOf(this.label))).append(pattern.getId()).append(color).toString();
            }

            ++index;
            checkBound = true;
         }
      }
   }

   /**
    * Drops the most recently added pattern from a stack, then removes the sub-compound when no
    * patterns remain and the whole tag when nothing else is left.
    */
   public static void removeLastItem(ItemStack stack) {
      int flag = Config.flowFlag;
      CompoundTag tag = stack.getSubTag(z[1], false);
      if (flag == 0 && tag == null) {
         return;
      }

      String key = z[0];
      int type = 9;
      if (flag == 0) {
         // The key is checked as a list (type 9) before being read as a list of compound (type 10)
         // entries.
         if (!tag.hasKeyOfType(key, type)) {
            return;
         }

         type = 10;
      }

      NbtList list = tag.getList(key, type);
      int count = list.size();
      if (flag == 0) {
         if (count <= 0) {
            return;
         }

         // Removing the last index undoes the most recent pattern added.
         list.removeAt(list.size() - 1);
         if (!list.isEmpty()) {
            return;
         }

         stack.getTagCompound().remove(z[1]);
         if (!stack.getTag().isEmpty()) {
            return;
         }

         stack.setTag((CompoundTag)null);
         return;
      }

      if (count == 0) {
         return;
      }

      stack.setTag((CompoundTag)null);
   }

   static {
      // Builds the five key names in slot order 0, 1, 2, 3, 4; the state value selects which slot
      // receives the string just built and which slot comes next.
      String[] decoded = new String[5];
      String[] target = decoded;
      int slot = 0;
      String encoded = "";
      int state = -1;

      decode:
      while(true) {
         int current = state;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int position = 0;
         boolean skipXor = length != 1;

         while(true) {
            if (!skipXor) {
               int cursor = position;

               while(true) {
                  char original = chars[cursor];
                  int key;
                  // Each character is XOR-ed with a key chosen by its position modulo 5.
                  switch(position % 5) {
                  case 0:
                     key = 36;
                     break;
                  case 1:
                     key = 22;
                     break;
                  case 2:
                     key = 26;
                     break;
                  case 3:
                     key = 71;
                     break;
                  default:
                     key = 92;
                     break;
                  }

                  chars[cursor] = (char)(original ^ key);
                  ++position;
                  if (length != 0) {
                     break;
                  }

                  cursor = length;
               }

               skipXor = true;
               continue;
            }

            if (length <= position) {
               String value = (new String(chars)).intern();
               switch(current) {
               case 0:
                  target[slot] = value;
                  target = decoded;
                  slot = 2;
                  encoded = "";
                  state = 1;
                  continue decode;
               case 1:
                  target[slot] = value;
                  target = decoded;
                  slot = 3;
                  encoded = "";
                  state = 2;
                  continue decode;
               case 2:
                  target[slot] = value;
                  target = decoded;
                  slot = 4;
                  encoded = "";
                  state = 3;
                  continue decode;
               case 3:
                  target[slot] = value;
                  // After the fifth slot the finished array is published to z and the loop exits.
                  z = decoded;
                  break decode;
               default:
                  target[slot] = value;
                  target = decoded;
                  slot = 1;
                  encoded = "";
                  state = 0;
                  continue decode;
               }
            }

            skipXor = false;
         }
      }
   }

   // Other names the banner renderer uses: the pattern list, the colour list, and the texture cache key made of them.
   public List getPatterns() {
      return this.getProfiles();
   }

   public List getColors() {
      return this.getValues();
   }

   public String getTextureKey() {
      return this.getLabel();
   }

   /**
    * Same effect as loadFromStack.
    */
   public void setFromStack(ItemStack stack) {
      this.loadFromStack(stack);
   }
}
