/*
 * Defines a single-stack item whose use passes the stack to the player's openBook and counts a use
 * statistic. It also offers a static check of a string list stored in item NBT under one key. The
 * key is computed once at class load; checkTag reads that key's list and rejects a null tag, a
 * missing key or an oversized string.
 */
package game;

import client.CompoundTag;
import client.NbtList;

// 带标签物品 — 右键时交给玩家处理，并记录该物品的使用统计
public class TaggedItem extends Item4 {

    private static final String key;

    static {
        // Each character is XORed with a mask picked by its position modulo 5, and the result is
        // interned so one key instance is shared.
        char[] data = "".toCharArray();
        for (int i = 0; i < data.length; i++) {
            byte key = 0;
            switch (i % 5) {
                case 0:
                    key = 0x4E;
                    break;
                case 1:
                    key = 0x78;
                    break;
                case 2:
                    key = 0x31;
                    break;
                case 3:
                    key = 0x0D;
                    break;
                case 4:
                    key = 0x35;
                    break;
            }
            data[i] = (char) (data[i] ^ key);
        }
        key = new String(data).intern();
    }

    public TaggedItem() {
        setMaxStackSize(1);
    }

    /**
     * 右键使用：交给玩家打开该物品，并记录使用统计
     */
    @Override
    public ItemStack useItem(ItemStack itemstack, World world, Player2 player) {
        player.openBook(itemstack);
        // The statistic table is indexed by this item's numeric id, so it must hold an entry at
        // that id.
        player.addStat(CategoryTables.itemUseStats[Item4.getId(this)]);
        return itemstack;
    }

    /**
     * 检查NBT数据中的字符串列表是否有效：每项非空且长度不超过Short.MAX_VALUE
     */
    public static boolean checkTag(CompoundTag nbtdata) {
        if (nbtdata == null)
            return false;
        if (!nbtdata.hasKey(key, 9)) {
            return false;
        } else {
            NbtList nbtTagList = nbtdata.getList(key, 8);
            for (int i = 0; i < nbtTagList.size(); i++) {
                String dataString = nbtTagList.getString(i);
                if (dataString == null) {
                    return false;
                }
                int length = dataString.length();
                // An empty list passes the loop and returns true; any string longer than 32767
                // characters makes the check fail.
                if (length > Short.MAX_VALUE) {
                    return false;
                }
            }
            return true;
        }
    }
}
