package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import game.CraftingManager;
import game.Item4;
import mod.Items;
import game.ItemStack;

public class RecipeBuilder
{
    private String[][] patterns;
    private Item4[][] items;
    private static final String[] strings;
    
    public RecipeBuilder() {
        this.patterns = new String[][] { new String[] { RecipeBuilder.strings[1], RecipeBuilder.strings[0] }, new String[] { RecipeBuilder.strings[0], RecipeBuilder.strings[1], RecipeBuilder.strings[1] }, new String[] { RecipeBuilder.strings[1], RecipeBuilder.strings[0], RecipeBuilder.strings[0] }, new String[] { RecipeBuilder.strings[0], RecipeBuilder.strings[0] } };
        this.items = new Item4[][] { { Items.firstMaterial, Items.secondMaterial, Items.thirdMaterial, Items.fourthMaterial }, { Items.firstMaterialFirstPiece, Items.secondMaterialFirstPiece, Items.thirdMaterialFirstPiece, Items.fourthMaterialFirstPiece }, { Items.firstMaterialSecondPiece, Items.secondMaterialSecondPiece, Items.thirdMaterialSecondPiece, Items.fourthMaterialSecondPiece }, { Items.firstMaterialThirdPiece, Items.secondMaterialThirdPiece, Items.thirdMaterialThirdPiece, Items.fourthMaterialThirdPiece }, { Items.firstMaterialFourthPiece, Items.secondMaterialFourthPiece, Items.thirdMaterialFourthPiece, Items.fourthMaterialFourthPiece } };
    }
    
    public void register(final CraftingManager craftingManager) {
        for (int i = 0; i < this.items[0].length; ++i) {
            final Item4 item4 = this.items[0][i];
            for (int j = 0; j < this.items.length - 1; ++j) {
                craftingManager.addShapedRecipe(new ItemStack(this.items[j + 1][i]), new Object[] { this.patterns[j], Character.valueOf('X'), item4 });
            }
        }
    }
    
    // Restores the XOR-masked string literals.
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 26;
                    break;
                case 1:
                    key = 94;
                    break;
                case 2:
                    key = 2;
                    break;
                case 3:
                    key = 97;
                    break;
                default:
                    key = 123;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    static {
        strings = new String[] { decode("B~Z"), decode("B\u0006Z") };
    }
}
