/*
 * Models a weapon enchantment with three variants, chosen by the level field. That field indexes
 * parallel static tables of names and cost numbers, which the static initializer fills. The
 * variant decides the bonus damage, which creature type gets it, and whether arthropod targets are
 * slowed after a hit. Several methods read the shared static Config.controlFlag and take a
 * different branch when it is not zero, so their results depend on it as well as on their
 * arguments.
 */
package game;

import client.CreatureAttribute;
import client.EffectType;
import client.ResourceLocation;
import client.SlowingBlock;
import client.Entity;
import client.Config;
import client.LivingEntity2;

public class LeveledEnchantment extends Enchantment {
   private static final String[] NAMES;
   private static final int[] BASE_MIN_COST;
   private static final int[] COST_PER_LEVEL;
   private static final int[] MAX_COST_OFFSET;
   /**
    * Variant index, 0 to 2. It indexes NAMES and all three cost tables, so other values cannot be
    * used with the name or cost methods.
    */
   public final int level;
   private static final String PREFIX = xorString(xorChars(""));

   public LeveledEnchantment(int id, ResourceLocation name, int weight, int level) {
      super(id, name, weight, EnchantmentType.WEAPON);
      this.level = level;
   }

   @Override
   public int getMinEnchantability(int enchantLevel) {
      // Cost grows linearly with the level. Variant 0 at level 3 gives 1 + 2 * 11 = 23, and
      // variants 1 and 2 give 5 + 2 * 8 = 21.
      return BASE_MIN_COST[this.level] + (enchantLevel - 1) * COST_PER_LEVEL[this.level];
   }

   @Override
   public int getMaxEnchantability(int enchantLevel) {
      // The window is 20 wide for every variant. For example, 23 + 20 = 43 for variant 0 at level
      // 3.
      return this.getMinEnchantability(enchantLevel) + MAX_COST_OFFSET[this.level];
   }

   @Override
   public int getMaxLevel() {
      return 5;
   }

   @Override
   public float calcDamageByCreature(int enchantLevel, CreatureAttribute creatureType) {
      // With flag 0, variant 0 adds 1.25 per level against any creature, variant 1 adds 2.5 only
      // against UNDEAD, and variant 2 adds 2.5 only against ARTHROPOD, so level 4 of variant 2
      // gives 10.0. With a nonzero flag both blocks are skipped and expected stays 1, so only
      // variant 1 against ARTHROPOD scores.
      int flag = Config.controlFlag;
      int type = this.level;
      if(flag == 0) {
         if(type == 0) {
            return enchantLevel * 1.25F;
         }
         type = this.level;
      }

      int expected = 1;
      if(flag == 0) {
         if(type == expected && creatureType == CreatureAttribute.UNDEAD) {
            return enchantLevel * 2.5F;
         }
         type = this.level;
         expected = 2;
      }

      return type == expected && creatureType == CreatureAttribute.ARTHROPOD ? enchantLevel * 2.5F : 0.0F;
   }

   @Override
   public String getName() {
      // The shared prefix is followed by this variant's entry from the table.
      return PREFIX + NAMES[this.level];
   }

   @Override
   public boolean canApplyTogether(Enchantment other) {
      boolean sameKind = other instanceof LeveledEnchantment;
      // With flag 0, two of these enchantments exclude each other and any other enchantment is
      // allowed; a nonzero flag inverts this.
      boolean normalFlow = Config.controlFlag == 0;
      return normalFlow ? !sameKind : sameKind;
   }

   @Override
   public boolean canApply(ItemStack stack) {
      // SlowingBlock items always qualify, and with flag 0 whatever the superclass accepts also
      // qualifies.
      boolean matches = stack.getItem() instanceof SlowingBlock;
      if(Config.controlFlag == 0) {
         matches = matches || super.canApply(stack);
      }
      return matches;
   }

   @Override
   public void onEntityDamaged(LivingEntity2 user, Entity target, int enchantLevel) {
      boolean normalFlow = Config.controlFlag == 0;
      if(!normalFlow || target instanceof LivingEntity2) {
         LivingEntity2 living = (LivingEntity2)target;
         int type = this.level;
         // Only variant 2 against arthropods applies slowness. The duration is 20 plus a random
         // value below 10 * level, so level 3 gives 20 to 49.
         if(type == 2 && living.getCreatureType() == CreatureAttribute.ARTHROPOD) {
            int duration = 20 + user.getRandom().nextInt(10 * enchantLevel);
            living.addEffect(new EffectEntry(EffectType.SLOWNESS.id, duration, 3));
         }
      }
   }

   // Only strings shorter than two characters are changed; an empty string keeps looping.
   private static char[] xorChars(String text) {
      char[] chars = text.toCharArray();
      int length;
      do {
         length = chars.length;
         // Any length other than 1, including 0, returns at once, so the loop body runs a single
         // time. A one-character array is XORed with 0x36.
         if(length != 1) {
            return chars;
         }
      } while(length == 0);
      chars[0] ^= 0x36;
      return chars;
   }

   /**
    * Each character is XORed with a key chosen by its position mod 5, so the keys repeat every
    * five characters. Running the pass twice with the same keys restores the input.
    */
   private static String xorString(char[] chars) {
      int length = chars.length;
      int index = 0;
      while (index < length) {
         int key;
         switch(index % 5) {
         case 0:
            key = 112;
            break;
         case 1:
            key = 36;
            break;
         case 2:
            key = 57;
            break;
         case 3:
            key = 41;
            break;
         default:
            key = 54;
         }
         chars[index] = (char)(chars[index] ^ key);
         index++;
      }
      return new String(chars).intern();
   }

   static {
      String[] names = new String[3];
      String[] target = names;
      int index = 0;
      String encoded = "";
      // Step starts at -1 so the default case fills slot 0 first. Step 0 then fills slot 1, and
      // step 1 fills slot 2 and finishes.
      int step = -1;

      while(true) {
         String decoded = xorString(xorChars(encoded));
         switch(step) {
         case 0:
            target[index] = decoded;
            target = names;
            index = 2;
            encoded = "";
            step = 1;
            continue;
         case 1:
            target[index] = decoded;
            // The name and cost tables are assigned only after all three names are written, and
            // then the loop exits through the break.
            NAMES = names;
            BASE_MIN_COST = new int[]{1, 5, 5};
            COST_PER_LEVEL = new int[]{11, 8, 8};
            MAX_COST_OFFSET = new int[]{20, 20, 20};
            break;
         default:
            target[index] = decoded;
            target = names;
            index = 1;
            encoded = "";
            step = 0;
            continue;
         }
         break;
      }
   }
}
