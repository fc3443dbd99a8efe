package client;

class CreativeTab extends CreativeTabs {
    CreativeTab(int index, String label) {
        super(index, label);
    }

    @Override
    public Item4 getIconItem() {
        return Item4.getItemFromBlock(Blocks.iconBlock);
    }

    @Override
    public int getIconDamage() {
        return BlockVariant.ICON.getMeta();
    }
}
