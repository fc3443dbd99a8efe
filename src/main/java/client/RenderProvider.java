package client;

import game.ItemStack;

public interface RenderProvider {
    VariantResourceLocation getModel(ItemStack stack);
}
