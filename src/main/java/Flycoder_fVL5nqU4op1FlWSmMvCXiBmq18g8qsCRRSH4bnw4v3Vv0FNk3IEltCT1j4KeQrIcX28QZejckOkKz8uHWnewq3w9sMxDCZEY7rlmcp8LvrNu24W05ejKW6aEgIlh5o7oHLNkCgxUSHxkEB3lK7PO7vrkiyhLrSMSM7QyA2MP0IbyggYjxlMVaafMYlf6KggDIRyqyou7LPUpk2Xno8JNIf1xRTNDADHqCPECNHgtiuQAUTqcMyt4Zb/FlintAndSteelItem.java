/*
 * Item behaviour that, when used against a block face, sets the cell beside that face on fire if
 * it holds air, plays soundName there, and takes one from the stack for players outside creative
 * mode.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import game.BlockPos3;
import Lorvilix.Blocks;
import client.CreativeTab;
import game.Item4;
import game.Material;
import game.Player2;
import client.Config;
import game.ItemStack;
import game.Direction3;
import game.World;

public class FlintAndSteelItem extends Item4
{
    private static final String soundName;

    static
    {
        // XOR-decodes the obfuscated sound name
        char[] chars = "".toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            int key;

            switch (i % 5)
            {
                case 0:
                    key = 89;
                    break;
                case 1:
                    key = 78;
                    break;
                case 2:
                    key = 32;
                    break;
                case 3:
                    key = 127;
                    break;
                default:
                    key = 30;
                    break;
            }

            chars[i] = (char)(chars[i] ^ key);
        }

        soundName = new String(chars).intern();
    }

    public FlintAndSteelItem()
    {
        this.setCreativeTab(CreativeTab.tools);
    }

    @Override
    public boolean onItemUse(ItemStack stack, Player2 player, World world, BlockPos3 pos, Direction3 side, float hitX, float hitY, float hitZ)
    {
        boolean remote = world.isRemote;

        // In any mode other than 0 the item changes nothing and only reports whether the world is
        // remote.
        if (Config.mode != 0)
        {
            return remote;
        }

        // Remote worlds report success without changing anything, so block and stack changes
        // happen only where isRemote is false.
        if (remote)
        {
            return true;
        }

        // Targets the cell the clicked face points into, not the clicked block itself.
        pos = pos.offset(side);

        if (!player.canPlayerEdit(pos, side, stack))
        {
            return false;
        }

        if (world.getBlockState(pos).getBlock().getMaterial() == Material.air)
        {
            // The difference of two uniform floats in [0,1) lies in (-1,1), so the pitch is 1.0
            // plus or minus less than 0.2, between 0.8 and 1.2.
            world.playSound(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, soundName, 1.0F, (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F);
            world.setBlockState(pos, Blocks.fire.getDefaultState());
        }

        // Reached whether or not fire was placed, so the stack shrinks on every permitted
        // non-remote use.
        if (!player.capabilities.isCreativeMode)
        {
            stack.stackSize -= 1;
        }

        return true;
    }
}
