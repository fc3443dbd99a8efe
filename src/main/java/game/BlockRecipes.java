/*
 * Registers crafting recipes: one shaped recipe for each WoodType that makes a variant item from
 * the matching variant block and a stick, then two matcher-based recipes. The pattern rows are
 * decoded once in the static initializer and shared by every shaped recipe.
 */
package game;

import Lorvilix.Blocks;
import mod.Items;

public class BlockRecipes {

   /**
    * The static initializer fills this before any addRecipes call. Index 0 supplies the first two
    * pattern rows and index 1 the third.
    */
   private static final String[] shapeRows;

   // Reverses the XOR obfuscation of the stored strings.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; ++i) {
         char keyChar;
         // The key repeats every five characters, so index 7 uses the same key as index 2.
         switch (i % 5) {
            case 0:
               keyChar = 0x4f;
               break;
            case 1:
               keyChar = 0x75;
               break;
            case 2:
               keyChar = 0x1b;
               break;
            case 3:
               keyChar = 0x5f;
               break;
            default:
               keyChar = 0x7f;
         }
         chars[i] ^= keyChar;
      }
      return new String(chars).intern();
   }

   static {
      shapeRows = new String[2];
      shapeRows[0] = decode("lV8");
      shapeRows[1] = decode("o\t;");
   }

    void addRecipes(CraftingManager manager) {
        WoodType[] flowerArray = WoodType.values();
        int count = flowerArray.length;
        for (int index = 0; index < count; ++index) {
            WoodType type = flowerArray[index];
            // One shaped recipe per WoodType, with rows 0, 0 and 1. '#' is bound to that type's
            // variant block and '|' to a stick.
            manager.addShapedRecipe(new ItemStack(Items.VARIANT_ITEM, 1, type.getMetadata()), new Object[]{shapeRows[0], shapeRows[0], shapeRows[1], '#', new ItemStack(Blocks.VARIANT_BLOCK, 1, type.getMetadata()), '|', Items.STICK});
        }

        manager.addRecipe(new RecipeMatcher(null));
        manager.addRecipe(new StackMatcher(null));
    }
}
