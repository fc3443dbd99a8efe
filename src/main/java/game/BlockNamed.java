package game;

import client.Config;

public class BlockNamed extends BlockBase2
{
    public BlockNamed(Config config)
    {
        super(config);
        setMaxDamage(0);
        setHasSubtypes(true);
    }

    @Override
    public int getMetadata(int metadata)
    {
        return metadata;
    }

    /**
     * Appends the colour name selected by the stack's metadata to the base name.
     */
    @Override
    public String getUnlocalizedName(ItemStack itemStack)
    {
        return new StringBuilder().append(super.getUnlocalizedName()).append(".").append(DyeColor.byMetadata(itemStack.getMetadata()).getUnlocalizedName()).toString();
    }
}
