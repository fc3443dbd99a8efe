package client;

class TypedEntry extends CreativeTabs
{
    TypedEntry(int index, String label)
    {
        super(index, label);
    }

    @Override
    public Item4 getIconItem()
    {
        return Items.tabIconItem;
    }
}
