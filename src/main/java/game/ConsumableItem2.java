/*
 * Implements a drawn, charged shooting item. useItem starts the use timer for a player in creative
 * mode or one holding an arrow. onPlayerStoppedUsing turns the time held into a charge, builds the
 * projectile, applies enchantment bonuses, wears the item and then spawns the projectile. The
 * static block fills the three-entry strings array through decode when the class loads.
 */
package game;

import client.EnchantmentHelper;
import mod.Items;
import client.Entity;

public class ConsumableItem2 extends Item4 {
   /**
    * Filled once by the static block, in index order 0, 1, 2.
    */
   public static final String[] strings;
   /**
    * Used as the sound name when a shot is fired.
    */
   private static final String sound = decode(toChars(""));

   public ConsumableItem2() {
      this.maxStackSize = 1;
      this.setMaxDamage(384);
      this.setCreativeTab(CreativeTabs.ORE);
   }

   @Override
   public void onPlayerStoppedUsing(ItemStack stack, World world, Player2 player, int timeLeft) {
      boolean infinite = player.capabilities.isCreativeMode || EnchantmentHelper.getEnchantmentLevel(Enchantment.infinity.effectId, stack) > 0;
      if (infinite || player.inventory.hasItem(Items.arrow)) {
         // Use starts at 72000 and timeLeft counts down, so this is the number of ticks held.
         int useTicks = this.getMaxItemUseDuration(stack) - timeLeft;
         float charge = (float)useTicks / 20.0F;
         // Eases the raw charge. 10 ticks gives 0.5, then (0.25 + 1) / 3 ≈ 0.417. 20 ticks gives
         // exactly 1.0. 2 ticks gives about 0.07, which is below 0.1, so no shot is fired. 3 ticks
         // gives about 0.108, which fires.
         charge = (charge * charge + charge * 2.0F) / 3.0F;
         if (!((double)charge < 0.1D)) {
            // Holding longer than 20 ticks would push the charge above 1, so it is capped here.
            if (charge > 1.0F) {
               charge = 1.0F;
            }

            BlockEntity3 arrow = new BlockEntity3(world, player, charge * 2.0F);
            // Only a full charge sets critical. This exact comparison works because of the clamp
            // above.
            if (charge == 1.0F) {
               arrow.setCritical(true);
            }

            int powerLevel = EnchantmentHelper.getEnchantmentLevel(Enchantment.power.effectId, stack);
            if (powerLevel > 0) {
               // Each power level adds 0.5, plus a flat 0.5. Level 1 adds 1.0 and level 3 adds
               // 2.0.
               arrow.setDamage(arrow.getDamage() + powerLevel * 0.5D + 0.5D);
            }

            int punchLevel = EnchantmentHelper.getEnchantmentLevel(Enchantment.punch.effectId, stack);
            if (punchLevel > 0) {
               arrow.setKnockbackStrength(punchLevel);
            }

            if (EnchantmentHelper.getEnchantmentLevel(Enchantment.flame.effectId, stack) > 0) {
               arrow.setFire(100);
            }

            stack.damageItem(1, player);
            // The random part gives 1 / (1.2 to 1.6), about 0.625 to 0.833, and charge adds up to
            // 0.5 more.
            world.playSoundAtEntity((Entity)player, sound, 1.0F, 1.0F / (itemRand.nextFloat() * 0.4F + 1.2F) + charge * 0.5F);
            // With infinity or creative mode no arrow is consumed, and the projectile gets pickup
            // mode 2 instead.
            if (infinite) {
               arrow.pickupMode = 2;
            } else {
               player.inventory.consumeItem(Items.arrow);
            }

            player.addStat(CategoryTables.itemUseStats[getIdFromItem(this)]);
            // Spawning happens only when the world is not remote. The wear, sound, arrow use and
            // stat above run on both sides.
            if (!world.isRemote) {
               world.spawnEntity(arrow);
            }

         }
      }
   }

   @Override
   public ItemStack onFinishUsing(ItemStack stack, World world, Player2 player) {
      return stack;
   }

   @Override
   public int getMaxItemUseDuration(ItemStack stack) {
      return 72000;
   }

   @Override
   public EnumAction getItemUseAction(ItemStack stack) {
      return EnumAction.BOW;
   }

   @Override
   public ItemStack useItem(ItemStack stack, World world, Player2 player) {
      // Unlike the check on release, this does not look at the infinity enchantment.
      if (player.capabilities.isCreativeMode || player.inventory.hasItem(Items.arrow)) {
         player.setItemInUse(stack, this.getMaxItemUseDuration(stack));
      }

      return stack;
   }

   @Override
   public int getItemEnchantability() {
      return 1;
   }

   // Strings are stored XOR-masked and unmasked when the class loads.
   private static String decode(char[] chars) {
      int index = 0;

      while (index < chars.length) {
         char key;
         // The key repeats every five characters, so positions 0, 5, 10 and so on share one key.
         switch(index % 5) {
         case 0:
            key = 'm';
            break;
         case 1:
            key = 'r';
            break;
         case 2:
            key = 't';
            break;
         case 3:
            key = 'P';
            break;
         default:
            key = '[';
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      }

      // Interning means equal decoded strings share one instance.
      return (new String(chars)).intern();
   }

   private static char[] toChars(String text) {
      char[] chars = text.toCharArray();
      // A one-character input is XORed with '[' here as well as in decode.
      if(chars.length == 1) {
         chars[0] = (char)(chars[0] ^ '[');
      }

      return chars;
   }

   static {
      String[] values = new String[3];
      String[] target = values;
      short index = 0;
      String encoded = "";
      byte state = -1;

      loop:
      while(true) {
         String decoded = decode(toChars(encoded));
         // A small state machine. The first pass (state -1) writes index 0, state 0 writes index
         // 1, and state 1 writes index 2 and leaves the loop.
         switch(state) {
         case 0:
            target[index] = decoded;
            target = values;
            index = 2;
            encoded = "";
            state = 1;
            break;
         case 1:
            target[index] = decoded;
            break loop;
         default:
            target[index] = decoded;
            target = values;
            index = 1;
            encoded = "";
            state = 0;
         }
      }

      strings = values;
   }
}
