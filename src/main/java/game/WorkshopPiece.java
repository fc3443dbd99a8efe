/*
 * Turns one held item into a new data item whose record is centred on the player. The static block
 * decodes two strings used as the id key and name prefix, and useItem allocates a fresh id under
 * the key, names and registers a record with the world, sets its scale, centre and dimension, then
 * consumes one held item. The new stack replaces an emptied stack or goes to the inventory,
 * falling back to a drop.
 */
package game;

import mod.Items;
import client.Config;
import client.ChunkLightData;

public class WorkshopPiece extends Tile {
    /**
     * Slot 0 is the key passed to nextDataId; slot 1 is the prefix joined with the allocated id to
     * name the saved record.
     */
    private static final String[] STRINGS;

    // The string table is kept XOR-encoded and decoded once when the class loads.
    static {
        String[] table = new String[2];
        String[] target = table;
        int index = 0;
        String encoded = "4=\b";
        int stage = -1;
        decode: while (true) {
            int currentStage = stage;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            int check;
            if (length == 1) {
                check = 0;
            } else {
                check = 1;
            }
            while (true) {
                if (check == 0) {
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        char c = work[at];
                        int key;
                        // Same position modulo five scheme as the other decoders, with its own
                        // keys.
                        switch (pos % 5) {
                            case 0:
                                key = 89;
                                break;
                            case 1:
                                key = 92;
                                break;
                            case 2:
                                key = 120;
                                break;
                            case 3:
                                key = 47;
                                break;
                            default:
                                key = 108;
                                break;
                        }
                        work[at] = (char) (c ^ key);
                        pos++;
                        if ((end = end) != 0) {
                            break;
                        }
                        work = buffer;
                        at = end;
                    }
                    check = 1;
                    continue;
                }
                if ((end = end) <= pos) {
                    String value = new String(buffer).intern();
                    int last = end;
                    // The first pass fills slot 0 and loads the second encoded string; the second
                    // fills slot 1 and assigns STRINGS.
                    switch (currentStage) {
                        case 0:
                            target[index] = value;
                            STRINGS = table;
                            break decode;
                        default:
                            target[index] = value;
                            target = table;
                            index = 1;
                            encoded = "4=\bp";
                            stage = 0;
                            continue decode;
                    }
                }
                check = 0;
            }
        }
    }

    protected WorkshopPiece() {
        this.setCreativeTab(CreativeTabs.general);
    }

    /**
     * Two items with the same key get different ids because each call takes a new id from the
     * world, so every use creates a separate record.
     */
    @Override
    public ItemStack useItem(ItemStack stackinhand, World world, Player2 player) {
        int flag = Config.mode;
        ItemStack itemstack = new ItemStack(Items.dataItem, 1, world.nextDataId(STRINGS[0]));
        // The record name ends with the stack's damage, which is the id just allocated: an id of 3
        // gives the prefix followed by 3.
        String s = STRINGS[1] + itemstack.getDamage();
        ChunkLightData worldmapdata = new ChunkLightData(s);
        world.setData(s, worldmapdata);
        // scale must be set before setCenter, which takes it as its third argument.
        worldmapdata.scale = 0;
        worldmapdata.setCenter(player.posX, player.posZ, worldmapdata.scale);
        // The provider id is cast to a byte, so only its low eight bits are kept.
        worldmapdata.dimension = (byte)world.provider.getId();
        worldmapdata.markDirty();
        // One held item is consumed before the new stack is handed out.
        --stackinhand.stackSize;
        int n = stackinhand.stackSize;
        Player2 target;
        if (flag == 0) {
            // The last item is replaced by the new stack.
            if (n <= 0) return itemstack;
            target = player;
            if (flag != 0) {
                target.addStat(CategoryTables.entries[Item4.getId(this)]);
                return stackinhand;
            }
            // n becomes 1 when the inventory accepts a copy of the new stack and 0 when it does
            // not.
            n = target.inventory.add(itemstack.copy()) ? 1 : 0;
        }
        // Drop the new stack when it does not fit into the inventory.
        if (n == 0) {
            player.dropItem(itemstack, false);
        }
        target = player;
        // When the last held item was used, the method returns before this line, so the stat is
        // added only when items remain in the hand.
        target.addStat(CategoryTables.entries[Item4.getId(this)]);
        return stackinhand;
    }
}
