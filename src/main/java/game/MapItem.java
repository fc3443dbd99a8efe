/*
 * Builds an item from an Item4.ArmorMaterial and a damage index. The constructor derives variant
 * and durability from that material, caps the stack at one and registers a shared dispense
 * behavior. For the LEATHER material the stack tag holds a compound under STRINGS[1], and that
 * compound holds an int under STRINGS[0]: getColorValue reads the int, setMapValue writes it and
 * clearMapData removes it, while getColor passes it out on render pass 0. useItem moves the stack
 * into an empty equipment slot.
 */
package game;

import client.LivingEntityDispenseBehavior;
import client.FlowGuard;
import client.CompoundTag;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.DispenseBehavior;
import client.LivingEntity;

public class MapItem extends Item4 {
   public static final String[] NAMES;
   static final int[] EMPTY_INTS;
   private final Item4.ArmorMaterial scale;
   public final int damage;
   public final int variant;
   public final int mapId;
   private static final DispenseBehavior DISPENSE_BEHAVIOR;
   private static final String[] STRINGS;

   /**
    * Variant and durability both come from the material indexed by damage, so the material must
    * accept that index. Every instance is registered with the same static behavior, which the
    * static block has created before any constructor can run.
    */
   public MapItem(Item4.ArmorMaterial scale, int mapId, int damage) {
      this.scale = scale;
      this.damage = damage;
      this.mapId = mapId;
      this.variant = scale.getDamageReductionAmount(damage);
      this.setDurability(scale.getDurability(damage));
      this.maxStackSize = 1;
      setCreativeTab(CreativeTabs.ORE);
      DispenserUtil.REGISTRY.register(this, DISPENSE_BEHAVIOR);
   }

   @Override
   public int getColor(ItemStack stack, int renderPass) {
      // With FlowGuard.state zero, pass 0 returns getColorValue and any later pass returns
      // 16777215; a negative value such as the -1 of other materials is also turned into 16777215.
      int color = renderPass;
      if (FlowGuard.state == 0) {
         if (renderPass > 0) {
            return 16777215;
         }
         color = this.getColorValue(stack);
         if (color < 0) {
            color = 16777215;
         }
      }
      return color;
   }

   @Override
   public int getItemEnchantability() {
      return this.scale.getEnchantability();
   }

   public Item4.ArmorMaterial getScale() {
      return this.scale;
   }

   public boolean hasData(ItemStack stack) {
      // Only LEATHER stacks can qualify; the tag must also hold type id 10 under STRINGS[1], and
      // that compound must hold type id 3 under STRINGS[0].
      return this.scale != Item4.ArmorMaterial.LEATHER ? false : stack.hasTagCompound() && (FlowGuard.state != 0 || stack.getTagCompound().hasType(STRINGS[1], 10)) && stack.getTagCompound().getCompound(STRINGS[1]).hasType(STRINGS[0], 3);
   }

   public int getColorValue(ItemStack stack) {
      int state = FlowGuard.state;
      if (this.scale != Item4.ArmorMaterial.LEATHER) {
         return -1;
      }
      CompoundTag tag = stack.getTag();
      if (state != 0) {
         return tag.hasKeyOfType(STRINGS[0], 3) ? 1 : 0;
      }
      // A LEATHER stack with no tag or no stored int gets the default 10511680; a stored value is
      // returned as is.
      if (tag == null) {
         return 10511680;
      }
      CompoundTag display = tag.getCompound(STRINGS[1]);
      if (display == null) {
         return 10511680;
      }
      if (display.hasKeyOfType(STRINGS[0], 3)) {
         return display.getInt(STRINGS[0]);
      } else {
         return 10511680;
      }
   }

   /**
    * Returns early when there is no tag or no STRINGS[0] entry, so calling it on an uncoloured
    * stack changes nothing.
    */
   public void clearMapData(ItemStack stack) {
      int state = FlowGuard.state;
      if (this.scale == Item4.ArmorMaterial.LEATHER) {
         CompoundTag tag = stack.getTag();
         CompoundTag display = tag;
         if (state == 0) {
            if (tag == null) {
               return;
            }
            display = tag.getCompound(STRINGS[1]);
            if (!display.hasKey(STRINGS[0])) {
               return;
            }
         }
         display.remove(STRINGS[0]);
      }
   }

   public void setMapValue(ItemStack stack, int value) {
      int state = FlowGuard.state;
      if (this.scale != Item4.ArmorMaterial.LEATHER) {
         // Only LEATHER stacks can store the value; any other material fails at once.
         throw new UnsupportedOperationException(STRINGS[2]);
      }
      CompoundTag tag = stack.getTag();
      if (state != 0) {
         tag.setInt(STRINGS[1], 10);
         return;
      }
      // Creates and attaches a tag the first time, so setting a value works on a fresh stack.
      if (tag == null) {
         tag = new CompoundTag();
         stack.setTag(tag);
      }

      CompoundTag display = tag.getCompound(STRINGS[1]);
      // The compound is attached only when none of type 10 is present, so repeated calls reuse it
      // and just overwrite the int.
      if (!tag.hasKeyOfType(STRINGS[1], 10)) {
         tag.setCompound(STRINGS[1], display);
      }

      display.setInt(STRINGS[0], value);
   }

   @Override
   public boolean getIsRepairable(ItemStack toRepair, ItemStack repair) {
      // Accepts the material's own repair item; any other pair is left to the superclass.
      return FlowGuard.state == 0 && this.scale.getRepairItem() == repair.getItem() || super.getIsRepairable(toRepair, repair);
   }

   @Override
   public ItemStack useItem(ItemStack stack, World world, Player2 player) {
      // The slot index is one below what getEquipmentSlot returns, e.g. a returned 4 reads
      // equipment slot 3.
      int slot = LivingEntity.getEquipmentSlot(stack) - 1;
      ItemStack current = player.getEquipment(slot);
      if (FlowGuard.state == 0) {
         // Only an empty slot is filled: a copy goes on the player and the held stack drops to
         // size 0. If the slot is occupied, nothing changes and the held stack is returned.
         if (current == null) {
            player.setEquipment(slot, stack.copy());
            stack.stackSize = 0;
         }
         current = stack;
      }

      return current;
   }

   static {
      // Fills STRINGS and NAMES by passing each value through xorChars and then buildString.
      String[] strings = new String[3];
      strings[0] = buildString(xorChars(""));
      strings[1] = buildString(xorChars(""));
      strings[2] = buildString(xorChars(""));
      STRINGS = strings;
      EMPTY_INTS = new int[]{};
      String[] names = new String[4];
      names[0] = buildString(xorChars(""));
      names[1] = buildString(xorChars(""));
      names[2] = buildString(xorChars(""));
      names[3] = buildString(xorChars(""));
      NAMES = names;
      DISPENSE_BEHAVIOR = new LivingEntityDispenseBehavior();
   }

   // Decodes the obfuscated string constants.
   private static char[] xorChars(String value) {
      // Only a one-character input is changed, XORed with 78; longer input goes to buildString
      // unchanged.
      char[] chars = value.toCharArray();
      if (chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 78);
      }

      return chars;
   }

   private static String buildString(char[] chars) {
      // Each character is XORed with a key chosen by its index modulo 5, e.g. index 7 uses the key
      // for 2, which is 6. Interning makes equal results share one instance.
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 59;
               break;
            case 1:
               key = 93;
               break;
            case 2:
               key = 6;
               break;
            case 3:
               key = 85;
               break;
            default:
               key = 78;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }

      return new String(chars).intern();
   }

   // Other names the armor layer uses: the armor material, and the (leather) colour of the stack.
   public Item4.ArmorMaterial getMaterial() {
      return this.getScale();
   }

   public int getColor(ItemStack stack) {
      // Uses render pass 0, so the result is the stored value, or 16777215 where that value is
      // negative.
      return this.getColor(stack, 0);
   }
}
