/*
 * Armour enchantment that, when its wearer is hurt, may strike back at the attacker and wears down
 * the item carrying it. onUserHurt rolls with rollReflect and sizes the hit with reflectDamage. It
 * then damages the thorns-enchanted item by 3 on a hit or by 1 on a miss, and skips the wear when
 * no such item is found.
 */
package game;

import java.util.Random;
import client.EnchantmentHelper;
import client.ResourceLocation;
import client.Entity;
import client.LivingEntity2;
import client.Config;
import client.DamageSource;

public class DamageReflectEnchantment extends Enchantment {
   private static final String[] strings = new String[]{"", ""};

   public DamageReflectEnchantment(int id, ResourceLocation location, int weight) {
      super(id, location, weight, EnchantmentType.ARMOR_TORSO);
      this.setName(strings[1]);
   }

   @Override
   public int getMinEnchantability(int level) {
      // Levels 1, 2 and 3 need at least 10, 30 and 50.
      return 10 + 20 * (level - 1);
   }

   @Override
   public int getMaxEnchantability(int level) {
      // Built on the parent's minimum, not on the one defined above.
      return super.getMinEnchantability(level) + 50;
   }

   @Override
   public int getMaxLevel() {
      return 3;
   }

   @Override
   public boolean canApply(ItemStack stack) {
      // Map items are accepted outright; anything else goes to the parent's check.
      boolean applies = stack.getItem() instanceof MapItem;
      if (Config.FLAG == 0) {
         applies = applies ? true : super.canApply(stack);
      }

      return applies;
   }

   @Override
   public void onUserHurt(LivingEntity2 user, Entity attacker, int level) {
      Random random = user.getRandom();
      // May be null when nothing worn carries the enchantment, and each wear step checks for that.
      ItemStack stack = EnchantmentHelper.getEnchantedItem(Enchantment.thorns, user);
      boolean reflect = rollReflect(level, random);
      if (Config.FLAG != 0 || reflect) {
         if (Config.FLAG == 0) {
            attacker.attackFrom(DamageSource.thorns((Entity)user), reflectDamage(level, random));
         }

         attacker.playSound(strings[0], 0.5F, 1.0F);
         if (Config.FLAG == 0 && stack == null) {
            return;
         }

         stack.damage(3, user);
         if (Config.FLAG == 0) {
            return;
         }
      }

      if (Config.FLAG == 0 && stack == null) {
         return;
      }

      stack.damage(1, user);
   }

   public static boolean rollReflect(int level, Random random) {
      int comparison = level;
      if (Config.FLAG == 0) {
         if (level <= 0) {
            return false;
         }

         float roll = random.nextFloat();
         // The chance grows 15% per level, so level 3 hits when the roll is below 0.45.
         float chance = 0.15F * (float)level;
         comparison = roll < chance ? -1 : (roll == chance ? 0 : 1);
      }

      return Config.FLAG == 0 ? comparison < 0 : (comparison & 1) != 0;
   }

   public static int reflectDamage(int level, Random random) {
      int base = level;
      int bonus = 10;
      if (Config.FLAG == 0) {
         // Levels above 10 deal level minus 10 (13 gives 3); otherwise the damage is 1 plus a
         // random 0 to 3, so 1 to 4.
         if (base > bonus) {
            return level - 10;
         }

         base = 1;
         bonus = random.nextInt(4);
      }

      return base + bonus;
   }
}
