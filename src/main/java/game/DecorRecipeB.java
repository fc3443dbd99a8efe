package game;

import client.ChunkLightData;
import mod.Items;

/**
 * Zooming a map out: a filled map in the middle of eight paper gives the map at the next scale (up to scale 4); the
 * new scale is set when the map is next updated (the stack is marked "map_is_scaling").
 */
public class DecorRecipeB implements IRecipe {
    @Override
    public boolean matches(CraftingInventory inventory, World world) {
        if (inventory.getSize() != 9) {
            return false;
        }
        ItemStack map = null;
        for (int i = 0; i < 9; ++i) {
            ItemStack stack = inventory.getStack(i);
            if (i == 4) {
                if (stack == null || stack.getItem() != Items.filledMap) {
                    return false;
                }
                map = stack;
            } else if (stack == null || stack.getItem() != Items.paper) {
                return false;
            }
        }
        if (world == null) {
            return true;
        }
        ChunkLightData data = Items.filledMap.getMapData(map, world);
        return data != null && data.scale < 4;
    }

    @Override
    public ItemStack getCraftingResult(CraftingInventory inventory) {
        ItemStack map = inventory.getSize() == 9 ? inventory.getStack(4) : null;
        if (map == null || map.getItem() != Items.filledMap) {
            return null;
        }
        ItemStack result = map.copy();
        result.stackSize = 1;
        if (result.getTagCompound() == null) {
            result.setTagCompound(new client.CompoundTag());
        }
        result.getTagCompound().setBoolean("map_is_scaling", true);
        return result;
    }

    @Override
    public int getRecipeSize() {
        return 9;
    }

    @Override
    public ItemStack getRecipeOutput() {
        return null;
    }

    @Override
    public ItemStack[] getRemainingItems(CraftingInventory inventory) {
        return RecipeRemainders.of(inventory);
    }
}
