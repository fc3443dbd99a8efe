package client;

import game.AbstractEntryMap;

public class EntryFactory extends AbstractEntryMap {
    @Override
    protected VariantResourceLocation getModelLocation(final BlockState blockState) {
        return new VariantResourceLocation((ResourceLocation) Config.REGISTRY.getKey(blockState.getBlock()), this.getVariantName(blockState.getProperties()));
    }
}
