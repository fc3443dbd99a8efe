package client;

import game.DyeColor;

import Lorvilix.Blocks;
import game.CraftingManager;
import mod.Items;
import game.ItemStack;

public class BlockItemRecipes {

  /**
   * A nested array where 0 is the block and 1 is its item
   */
  private Object[][] recipes = {
      {Blocks.R, new ItemStack(Items.k, 9)},
      {Blocks.S, new ItemStack(Items.j, 9)},
      {Blocks.hb,new ItemStack(Items.i, 9)},
      {Blocks.Tc,new ItemStack(Items.Oc,9)},
      {Blocks.block25, new ItemStack(Items.item100,9, DyeColor.BLUE.getDyeDamage())},
      {Blocks.nd,new ItemStack(Items.Cb,9)},
      {Blocks.Ad,new ItemStack(Items.h, 9,0)},
      {Blocks.xd,new ItemStack(Items.O, 9)},
      {Blocks.Ed,new ItemStack(Items.Mb,9)}
  };

  /**
   * A row of the shaped recipe
   */
  private static final String row;

  static {
    // Decode the row, each character is XORed with a key repeating every five characters
    char[] chars = "".toCharArray();
    int index = 0;
    while (index < chars.length) {
      int key;
      switch (index % 5) {
        case 0:
          key = 40;
          break;
        case 1:
          key = 124;
          break;
        case 2:
          key = 78;
          break;
        case 3:
          key = 52;
          break;
        default:
          key = 82;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
      index++;
    }
    row = new String(chars).intern();
  }

  /**
   * Register all the block recipes
   *
   * @param aCraftingManager The crafting manager to add them to
   */
  public void register(CraftingManager aCraftingManager) {
    // Register each block
    for (int i = 0; i < recipes.length; i++) {
      // The block itself
      Config block = (Config) recipes[i][0];

      // The item itself
      ItemStack item = (ItemStack) recipes[i][1];

      // Add the block recipe
      aCraftingManager.a(new ItemStack(block), row, row, row, '#', item);

      // Add the item recipe
      aCraftingManager.a(item, "#", '#', block);
    }

    // Add the shaped recipe for Items.k
    aCraftingManager.a(new ItemStack(Items.k), row, row, row, '#', Items.xc);

    // Add the recipe back to Items.xc
    aCraftingManager.a(new ItemStack(Items.xc, 9), "#", '#', Items.k);
  }

}
