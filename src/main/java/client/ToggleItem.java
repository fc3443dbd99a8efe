package client;

import java.util.List;
import game.CreativeTabs;
import game.Item4;
import game.ItemStack;

public class ToggleItem extends Item4
{
    private static final String[] STRINGS;

    static
    {
        String[] strings = new String[2];
        strings[0] = decode("");
        strings[1] = decode("");
        STRINGS = strings;
    }

    /**
     * Unmasks a stored string by XOR-ing each character with a five-step key.
     */
    private static String decode(String text)
    {
        char[] chars = text.toCharArray();
        int index = 0;

        while (index < chars.length) {
            int key;

            switch (index % 5)
            {
                case 0:
                    key = 73;
                    break;
                case 1:
                    key = 74;
                    break;
                case 2:
                    key = 53;
                    break;
                case 3:
                    key = 9;
                    break;
                default:
                    key = 42;
                    break;
            }

            chars[index] = (char)(chars[index] ^ key);
            ++index;
        }

        return new String(chars).intern();
    }

    public ToggleItem()
    {
        this.setHasSubtypes(true);
        this.setMaxDamage(0);
        this.setCreativeTab(CreativeTabs.TORCH);
    }

    /**
     * Returns the unlocalized name of this item. This version accepts an ItemStack so different stacks can have
     * different names based on their damage or NBT.
     */
    @Override
    public String getUnlocalizedName(ItemStack stack)
    {
        return stack.getMetadata() == 1 ? STRINGS[1] : STRINGS[0];
    }

    /**
     * returns a list of items with the same ID, but different meta (eg: dye returns 16 items)
     */
    @Override
    public void getSubItems(Item4 itemIn, CreativeTabs tab, List subItems)
    {
        subItems.add(new ItemStack(itemIn, 1, 0));
        subItems.add(new ItemStack(itemIn, 1, 1));
    }
}
