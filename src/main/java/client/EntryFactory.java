/*
 * Builds a block state's model location from the block's registry key and a string made from the
 * state's properties.
 */
package client;

import game.AbstractEntryMap;

public class EntryFactory extends AbstractEntryMap {
    @Override
    protected ModelResourceLocation getModelLocation(final BlockState blockState) {
        return new ModelResourceLocation((ResourceLocation) Config.REGISTRY.getKey(blockState.getBlock()), this.getPropertyString(blockState.getProperties()));
    }
}
