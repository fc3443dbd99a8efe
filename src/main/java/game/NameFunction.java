/*
 * Guava Function that maps an ItemStack to the unlocalized name of the wood type picked by its
 * metadata.
 */
package game;

import com.google.common.base.Function;

class NameFunction implements Function
{
    public String getName(ItemStack iinventory)
    {
        // Masking with 3 keeps the index in 0–3; metadata 6 gives type 2.
        return WoodType.byMetadata(iinventory.getMetadata() & 3).getUnlocalizedName();
    }


    @Override
    public Object apply(Object obj)
    {
        return getName((ItemStack)obj);
    }
}
