/*
 * Defines a single-stack item that registers itself in a static map and can be put into an empty
 * jukebox. The constructor stores each instance under STRINGS[0] plus its name, and getByName
 * looks up that same combined key. The display name is a translation of the name wrapped in
 * STRINGS[2] and STRINGS[1].
 */
package client;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.CreativeTabs;
import game.Item4;
import game.Player2;
import game.ItemStack;
import game.Direction3;
import game.Translations;
import game.World;
import game.ItemTemplate;
import game.Checks;

public class RegisteredItem extends Item4
{
    /**
     * Shared by all instances; because HashMap.put replaces, a later item with the same name
     * displaces the earlier one.
     */
    private static final Map ITEMS = Maps.newHashMap();
    public final String name;
    private static final String[] STRINGS;

    static
    {
        String[] strings = new String[3];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        STRINGS = strings;
    }

    /**
     * Unmasks a stored string by XOR-ing each character with a five-step key.
     */
    private static String decode(String text)
    {
        char[] chars = text.toCharArray();
        int index = 0;

        // The key repeats every five characters, e.g. index 7 uses the case for 7 % 5 = 2; XOR-ing
        // again with the same key restores the input.
        while (index < chars.length) {
            int key;

            switch (index % 5)
            {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 103;
                    break;
                default:
                    key = 20;
                    break;
            }

            chars[index] = (char)(chars[index] ^ key);
            ++index;
        }

        // Interning makes equal results share one String instance.
        return new String(chars).intern();
    }

    public RegisteredItem(String name)
    {
        this.name = name;
        this.maxStackSize = 1;
        this.setCreativeTab(CreativeTabs.SAND);
        ITEMS.put(STRINGS[0] + name, this);
    }

    /**
     * Called when a Block is right-clicked with this Item
     */
    @Override
    public boolean onItemUse(ItemStack stack, Player2 player, World world, BlockPos3 pos, Direction3 side, float hitX, float hitY, float hitZ)
    {
        int mode = Config.mode;
        BlockState iblockstate = world.getBlockState(pos);

        // When Config.mode is 0 only a jukebox is handled; any other block leaves the stack
        // unchanged.
        if (mode == 0 && iblockstate.getBlock() != Blocks.JUKEBOX)
        {
            return false;
        }

        boolean flag = ((Boolean)iblockstate.getValue(JukeboxBlock.HAS_RECORD)).booleanValue();

        if (mode != 0)
        {
            return flag;
        }

        if (!flag)
        {
            // On a remote world the use is reported as handled without changing the jukebox or the
            // stack.
            if (world.isRemote)
            {
                return true;
            }

            ((JukeboxBlock)Blocks.JUKEBOX).insertRecord(world, pos, iblockstate, stack);
            world.playEvent(null, 1005, pos, Item4.getIdFromItem(this));
            // Insertion consumes one item from the held stack.
            --stack.stackSize;
            return true;
        }

        // A jukebox that already holds a record is left alone.
        return false;
    }

    @Override
    public void addInformation(ItemStack stack, Player2 playerIn, List tooltip, boolean advanced)
    {
        tooltip.add(this.getDisplayName());
    }

    public String getDisplayName()
    {
        return Checks.translate(STRINGS[2] + this.name + STRINGS[1]);
    }

    @Override
    public ItemTemplate getRarity(ItemStack stack)
    {
        return ItemTemplate.RARE;
    }

    public static RegisteredItem getByName(String itemID)
    {
        // Returns null for an unregistered key; the key must include the STRINGS[0] prefix.
        return (RegisteredItem)ITEMS.get(itemID);
    }
}
