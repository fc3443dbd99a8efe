/*
 * An item in the SAND creative tab whose hasEffect always returns true. Using it takes one from
 * the stack outside creative mode, plays a sound at the player, spawns a ThrownExperienceBottle,
 * and adds the stat for the item's id.
 */
package client;

import game.CreativeTabs;
import game.Item4;
import game.Player2;
import game.ItemStack;
import game.World;
import game.CategoryTables;

public class PlaceSoundAction extends Item4
{
    private static final String SOUND = decode("");
    public PlaceSoundAction()
    {
        this.setCreativeTab(CreativeTabs.SAND);
    }
    @Override
    public boolean hasEffect(ItemStack stack)
    {
        return true;
    }

    @Override
    public ItemStack useItem(ItemStack itemStackIn, World worldIn, Player2 playerIn)
    {
        if (!playerIn.capabilities.isCreativeMode)
        {
            --itemStackIn.stackSize;
        }

        // Pitch is 0.4 divided by a random value in [0.8, 1.2), so it falls in (0.33, 0.5]; for
        // example, nextFloat 0.5 gives 0.4 / 1.0 = 0.4.
        worldIn.playSound((Entity)playerIn, SOUND, 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));

        if (!worldIn.isRemote)
        {
            // The entity is spawned only when isRemote is false, while the stack decrement and the
            // sound run either way.
            worldIn.spawnEntity(new ThrownExperienceBottle(worldIn, playerIn));
        }

        // The item id indexes CategoryTables.STATS directly, so it must lie within that array.
        playerIn.addStat(CategoryTables.STATS[getId(this)]);
        return itemStackIn;
    }

    // Reverses the XOR obfuscation applied to the string constant.
    private static String decode(String encoded)
    {
        // Each character is XORed with one of five keys chosen by its position mod 5; XOR undoes
        // itself, so the same cycle maps back and forth.
        char[] chars = encoded.toCharArray();

        for (int index = 0; index < chars.length; ++index)
        {
            int key;

            switch (index % 5)
            {
                case 0:
                    key = 72;
                    break;
                case 1:
                    key = 110;
                    break;
                case 2:
                    key = 94;
                    break;
                case 3:
                    key = 38;
                    break;
                default:
                    key = 123;
                    break;
            }

            chars[index] = (char)(chars[index] ^ key);
        }

        return new String(chars).intern();
    }
}
