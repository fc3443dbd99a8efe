/*
 * Supplies the crafting-table screen for one block position. The display name is the crafting
 * table's translation key plus a stored suffix. create builds a CraftingTableContainer for the
 * player's inventory, bound to the world and position given at construction.
 */
package game;

import Lorvilix.Blocks;
import core.EntityFactory2;
import client.Component;
import client.ChatMessage2;

public class EntityEntryFactory implements EntityFactory2 {
    private final World world;
    private final BlockPos3 pos;
    private static final String[] strings;

    static {
        strings = new String[] { decode(""), decode("") };
    }

    // Strings are stored XOR-masked with a repeating five-value key.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 93;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 87;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }

    @Override
    public String getName() {
        // Returns no name and reports itself as not visible; getDisplayName supplies the text.
        return null;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    public EntityEntryFactory(World world, BlockPos3 position) {
        this.world = world;
        this.pos = position;
    }

    @Override
    public Component getDisplayName() {
        // The stored suffix is appended to the translation key, with no format arguments.
        return new ChatMessage2(Blocks.craftingTable.getTranslationKey() + strings[0], new Object[0]);
    }

    @Override
    public Container create(PlayerInventory playerInventory, Player2 player) {
        // Every call builds a new container on the same world and position.
        return new CraftingTableContainer(playerInventory, world, pos);
    }

    @Override
    public String getGuiId() {
        return strings[1];
    }
}
