/*
 * Maps an item stack to the model resource location used to render it.
 */
package client;

import game.ItemStack;

public interface RenderProvider {
    ModelResourceLocation getModel(ItemStack stack);
}
