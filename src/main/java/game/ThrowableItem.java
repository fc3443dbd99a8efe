/*
 * A throwable item that stacks to 16. On use it takes one item unless the player is in creative
 * mode and plays a sound with a randomized pitch. It then spawns a Bat only when the world is not
 * remote and starts a cooldown looked up by the item's id.
 */
package game;

import client.Entity;

public class ThrowableItem extends Item4 {

   private static final String SOUND;

   // the sound name is stored XOR-encoded and decoded once at class load
   static {
      char[] chars = "".toCharArray();

      // The key repeats every five characters, so index 5 reuses key 1, the same key as index 0.
      for(int index = 0; index < chars.length; ++index) {
         int key;
         switch(index % 5) {
         case 0:
            key = 1;
            break;
         case 1:
            key = 21;
            break;
         case 2:
            key = 122;
            break;
         case 3:
            key = 50;
            break;
         default:
            key = 100;
         }

         chars[index] = (char)(chars[index] ^ key);
      }

      SOUND = (new String(chars)).intern();
   }

   public ThrowableItem() {
      super();
      this.maxStackSize = 16;
      this.setCreativeTab(CreativeTabs.SAND);
   }

   @Override
   public ItemStack useItem(ItemStack stack, World world, Player2 player) {
      if(!player.capabilities.isCreativeMode) {
         --stack.stackSize;
      }

      // Pitch is 0.4 divided by a value in [0.8, 1.2), giving roughly 0.33 up to 0.5.
      world.playSoundAtEntity((Entity)player, SOUND, 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));
      if(!world.isRemote) {
         world.addFreshEntity(new Bat(world, player));
      }

      // The cooldown is read from CategoryTables.itemUsed at this item's registry id, so the table
      // must cover that id.
      player.addCooldown(CategoryTables.itemUsed[Item4.getId(this)]);
      return stack;
   }
}
