/*
 * Matches a grid holding exactly one leather armour piece, at least one dye and nothing else, and
 * builds the recoloured piece. matches and getCraftingResult scan the grid by the same rules. The
 * result averages the RGB channels of the armour's existing colour, if it has one, and of each
 * dye. It then rescales them so the strongest channel equals the average of each input's strongest
 * channel.
 */
package game;

import java.util.ArrayList;
import java.util.List;

import mod.Items;

/**
 * Dyeing leather armour: one leather armour piece and one or more dyes give the piece in the average of its colour
 * and the dyes' colours (brightness kept at the brightest of them).
 */
public class MapBlendRecipe implements IRecipe {
    @Override
    public boolean matches(CraftingInventory inventory, World world) {
        ItemStack armour = null;
        int dyes = 0;
        for (int i = 0; i < inventory.getSize(); ++i) {
            ItemStack stack = inventory.getStack(i);
            if (stack == null) {
                continue;
            }
            // A second armour piece, or any other item, rejects the whole grid.
            if (isLeatherArmour(stack)) {
                if (armour != null) {
                    return false;
                }
                armour = stack;
            } else if (stack.getItem() == Items.dye) {
                ++dyes;
            } else {
                return false;
            }
        }
        return armour != null && dyes > 0;
    }

    private static boolean isLeatherArmour(ItemStack stack) {
        return stack.getItem() instanceof MapItem && ((MapItem) stack.getItem()).getScale() == Item4.ArmorMaterial.LEATHER;
    }

    @Override
    public ItemStack getCraftingResult(CraftingInventory inventory) {
        ItemStack result = null;
        int[] sum = new int[3];
        int brightest = 0;
        int count = 0;
        List<ItemStack> dyes = new ArrayList<ItemStack>();
        for (int i = 0; i < inventory.getSize(); ++i) {
            ItemStack stack = inventory.getStack(i);
            if (stack == null) {
                continue;
            }
            if (isLeatherArmour(stack)) {
                if (result != null) {
                    return null;
                }
                result = stack.copy();
                // The copy is cut to one piece, whatever the slot held.
                result.stackSize = 1;
                MapItem armour = (MapItem) stack.getItem();
                // Undyed armour adds nothing, so the colour then comes from the dyes alone.
                if (armour.hasData(stack)) {
                    int color = armour.getColorValue(stack);
                    int r = color >> 16 & 255;
                    int g = color >> 8 & 255;
                    int b = color & 255;
                    brightest += Math.max(r, Math.max(g, b));
                    sum[0] += r;
                    sum[1] += g;
                    sum[2] += b;
                    ++count;
                }
            } else if (stack.getItem() == Items.dye) {
                dyes.add(stack);
            } else {
                return null;
            }
        }
        if (result == null || dyes.isEmpty()) {
            return null;
        }
        for (ItemStack dye : dyes) {
            float[] rgb = FleeceGrazer.getColorComponents(DyeColor.byDyeDamage(dye.getMetadata()));
            int r = (int) (rgb[0] * 255.0F);
            int g = (int) (rgb[1] * 255.0F);
            int b = (int) (rgb[2] * 255.0F);
            brightest += Math.max(r, Math.max(g, b));
            sum[0] += r;
            sum[1] += g;
            sum[2] += b;
            ++count;
        }
        // count is at least one here because dyes is not empty. For example, dyes of (255,0,0) and
        // (0,0,255) on undyed armour give sums 255,0,255 and averages 127,0,127. The average
        // brightest is 510/2 = 255 and max is 127, so r and b scale back to 255.
        int r = sum[0] / count;
        int g = sum[1] / count;
        int b = sum[2] / count;
        float average = (float) brightest / (float) count;
        float max = (float) Math.max(r, Math.max(g, b));
        r = (int) ((float) r * average / max);
        g = (int) ((float) g * average / max);
        b = (int) ((float) b * average / max);
        ((MapItem) result.getItem()).setMapValue(result, (r << 8 | g) << 8 | b);
        return result;
    }

    @Override
    public int getRecipeSize() {
        return 10;
    }

    @Override
    public ItemStack getRecipeOutput() {
        // Returns null because the output depends on the grid contents.
        return null;
    }

    @Override
    public ItemStack[] getRemainingItems(CraftingInventory inventory) {
        return RecipeRemainders.of(inventory);
    }
}
