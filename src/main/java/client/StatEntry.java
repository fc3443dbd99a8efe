package client;

class StatEntry extends CreativeTabs
{
    StatEntry(final int index, final String label) {
        super(index, label);
    }
    
    @Override
    public Item4 getTabIconItem() {
        return Item4.getItemFromBlock(Blocks.TAB_ICON);
    }
}
