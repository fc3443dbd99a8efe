package game;

import com.google.common.base.Function;

class NameFunction implements Function
{
    public String getName(ItemStack iinventory)
    {
        return NameFormatter.of(iinventory.getItemName()).asString();
    }


    @Override
    public Object apply(Object obj)
    {
        return getName((ItemStack)obj);
    }
}
