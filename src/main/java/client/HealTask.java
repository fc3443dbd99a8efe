/*
 * A task whose tick revives the player: it sets the player's health to 20, clears the dead flag
 * and closes the current screen. The constructor passes the first two entries of a static string
 * table, filled once at class load, to BaseTask along with the PLAYER category and 0. onTick reads
 * isActive and the player's health on each tick.
 */
package client;

public class HealTask extends BaseTask {

    /**
     * Holds exactly two entries, and both are handed to the superclass constructor.
     */
    private static final String[] strings;

    // Decodes the string table with a rotating XOR key.
    static {
        String[] decoded = new String[2];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        // Starting next at -1 sends the first pass to the default branch, which fills slot 0 and
        // sets up slot 1. The case 0 pass then fills slot 1 and publishes the array.
        int next = -1;
        decode: while (true) {
            int current = next;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int state;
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
                        char ch = work[at];
                        int key;
                        // Keys cycle by position mod 5 through 41, 84, 104, 126 and 62. For
                        // instance, position 6 gives 6 % 5 = 1 and so uses key 84.
                        switch (pos % 5) {
                            case 0:
                                key = 41;
                                break;
                            case 1:
                                key = 84;
                                break;
                            case 2:
                                key = 104;
                                break;
                            case 3:
                                key = 126;
                                break;
                            default:
                                key = 62;
                                break;
                        }
                        work[at] = (char) (ch ^ key);
                        pos++;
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
                    String value = new String(buffer).intern();
                    int end = limit;
                    switch (current) {
                        case 0:
                            target[index] = value;
                            strings = decoded;
                            break decode;
                        default:
                            target[index] = value;
                            target = decoded;
                            index = 1;
                            encoded = "";
                            next = 0;
                            continue decode;
                    }
                }
                state = 0;
            }
        }
    }

    public HealTask() {
        super(strings[0], strings[1], Category.PLAYER, 0);
    }

    // Restores the player once the health has dropped to exactly zero.
    @Override
    public void onTick() {
        // With Config.flag nonzero the health check is skipped, and any active tick goes straight
        // to the restore below.
        int flag = Config.flag;
        int state = this.isActive() ? 1 : 0;
        if (flag == 0) {
            if (state == 0) {
                return;
            }
            float health = mc.player.getHealth();
            // Maps health onto a sign: 1 above zero, 0 at exactly zero and -1 below. Only 0 goes
            // on, so a health of 0.5F, or a negative one, returns at the next check.
            state = health > 0.0F ? 1 : health == 0.0F ? 0 : -1;
        }
        PlayerState player;
        int dead;
        if (flag == 0) {
            if (state != 0) {
                return;
            }
            player = mc.player;
            dead = 1;
            if (flag != 0) {
                player.dead = dead != 0;
                mc.player.setHealth(20.0F);
                this.minecraft.displayGuiScreen((GuiScreen2) null);
                return;
            }
            state = dead;
            // The dead flag is set here and cleared again below, so a tick that reaches this point
            // ends with dead false.
            player.dead = dead != 0;
        }
        if (state == 0) {
            return;
        }
        player = mc.player;
        dead = 0;
        player.dead = dead != 0;
        // Health is set to a fixed 20, and the open screen is closed by passing null.
        mc.player.setHealth(20.0F);
        this.minecraft.displayGuiScreen((GuiScreen2) null);
    }
}
