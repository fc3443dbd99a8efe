/*
 * On each block event while enabled, switches the player's selected hotbar slot to the one whose
 * stack breaks the block at that position fastest. If no slot beats a destroy speed of 1, the
 * current slot is kept.
 */
package client;

import game.BlockPos3;
import game.ItemStack;
import game.Direction3;

public class BlockTargetTracker extends BaseTask {

	private static final String[] STRINGS = {decode(""), decode("")};

    public BlockTargetTracker() {
        // Passes the decoded strings at index 1 and then index 0, a tools category, and 0 to the
        // base constructor.
        super(STRINGS[1], STRINGS[0], Category.TOOLS, 0);
    }

    // Switches to the hotbar slot whose item breaks the block at the given position fastest
    public static void selectBestSlot(int x, int y, int z) {
        Config i = FontRenderer.getBlock(x, y, z);
        int bestInd = Minecraft2.getInstance().player.inventory.currentItem;
        // Starting at 1 means a slot is chosen only if it beats a speed of 1, so an empty or
        // toolless hotbar leaves the selection unchanged.
        float bestStr = 1f;
        for (int j = 0; j < 9; j++) {
            try {
                ItemStack is = Minecraft2.getInstance().player.inventory.getStack(j);
                // The comparison is strict, so ties keep the lower slot; speeds of 4 in slot 2 and
                // in slot 5 select slot 2.
                if (is != null && is.getDestroySpeed(i) > bestStr) {
                    bestStr = is.getDestroySpeed(i);
                    bestInd = j;
                }
            } catch (Exception ex) {
                // skip slots that cannot be read
            }
        }
        Minecraft2.getInstance().player.inventory.currentItem = bestInd;
    }

    @Override
    public void onBlock(BlockPos3 bp, Direction3 f) {
        if (!this.isEnabled()) {
            return;
        }
        selectBestSlot(bp.getX(), bp.getY(), bp.getZ());
    }

    // XOR-decodes an embedded string
    private static String decode(String s) {
        // Each char is XORed with a key that repeats every five positions, so applying the method
        // twice returns the input.
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 22;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 6;
                    break;
                default:
                    key = 28;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }
}
