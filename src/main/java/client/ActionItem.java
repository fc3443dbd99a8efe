/*
 * Defines an item that stacks to 16 and, when used, can play a sound, spawn a Painting entity and
 * fire a per-item trigger on the player. A static initializer builds the sound name once at class
 * load, XOR-ing each character with one of five keys, and useItem reads it on every use. The
 * shared Config.MODE value decides which of these steps useItem takes.
 */
package client;

import game.CreativeTabs;
import game.Item4;
import game.Player2;
import game.ItemStack;
import game.World;
import game.CategoryTables;

public class ActionItem extends Item4 {
    private static final String sound;

    // Decodes the obfuscated sound name.
    static {
        // Characters are XOR-ed in place, each with the key picked by its index modulo 5, and the
        // result is interned into sound.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        int limit = length;
        char[] buffer = chars;
        int state;
        // A single character starts straight in the XOR step; any other length starts at the end
        // check, which for an empty array finishes at once.
        if (length == 1) {
            state = 0;
        } else {
            state = 1;
        }
        while (true) {
            if (state == 0) {
                char[] work = buffer;
                int at = pos;
                while (true) {
                    char c = work[at];
                    int key;
                    switch (pos % 5) {
                        case 0:
                            key = 74;
                            break;
                        case 1:
                            key = 70;
                            break;
                        case 2:
                            key = 6;
                            break;
                        case 3:
                            key = 116;
                            break;
                        default:
                            key = 16;
                            break;
                    }
                    work[at] = (char) (c ^ key);
                    pos++;
                    // The inner loop exits after one character whenever limit is non-zero, so the
                    // outer loop alternates one XOR step with one end check until pos reaches
                    // limit.
                    if ((limit = limit) != 0) {
                        break;
                    }
                    work = buffer;
                    at = limit;
                }
                state = 1;
                continue;
            }
            if ((limit = limit) <= pos) {
                String decoded = new String(buffer).intern();
                int end = limit;
                sound = decoded;
                break;
            }
            state = 0;
        }
    }

    public ActionItem() {
        this.maxStackSize = 16;
        this.setTab(CreativeTabs.TORCH);
    }

    @Override
    public ItemStack useItem(ItemStack item, World world, Player2 player) {
        // When mode is 0, non-creative players use up one item, the sound plays, and the spawn
        // then depends on world.isRemote; for any other mode nothing is consumed, no sound plays,
        // and only creative players skip the spawn.
        int mode = Config.MODE;
        boolean skip = player.capabilities.isCreativeMode;
        if (mode == 0) {
            if (!skip) {
                item.stackSize--;
            }
            // Pitch is 0.4 divided by a random value in [0.8, 1.2), so it falls in roughly (0.333,
            // 0.5].
            world.playSound((Entity) player, sound, 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));
            if (mode != 0) {
                return item;
            }
            // From here skip means the world is remote, so the entity spawns only where
            // world.isRemote is false, whatever the game mode.
            skip = world.isRemote;
        }
        if (!skip) {
            world.spawnEntity(new Painting(world, player));
        }
        // The trigger entry is looked up by this item's numeric id, so that id must be a valid
        // index into ITEM_ENTRIES.
        player.trigger(CategoryTables.ITEM_ENTRIES[Item4.getId(this)]);
        return item;
    }
}
