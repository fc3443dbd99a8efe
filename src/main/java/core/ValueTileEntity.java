/*
 * Tile entity holding one int that it saves to and loads from a compound tag, under a key built
 * once when the class loads.
 */
package core;

import client.CompoundTag;
import game.TileEntity;

public class ValueTileEntity extends TileEntity {
    private int value;
    private static final String KEY;

    // XOR-decodes the key string; strings of at most one character are decoded before the length check
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        boolean decode = length == 1;
        // Each pass either XORs the current character and advances, or checks whether every
        // character is done and otherwise sets the flag for the next pass.
        while (true) {
            if (decode) {
                int mask;
                // The mask cycles through five values by index modulo five; index 7 gives 7 % 5 =
                // 2, so mask 48.
                switch (index % 5) {
                    case 0:
                        mask = 77;
                        break;
                    case 1:
                        mask = 115;
                        break;
                    case 2:
                        mask = 48;
                        break;
                    case 3:
                        mask = 61;
                        break;
                    default:
                        mask = 100;
                        break;
                }
                chars[index] = (char) (chars[index] ^ mask);
                index++;
                decode = false;
                continue;
            }
            if (length <= index) {
                // Interning makes KEY the shared pooled instance of the decoded text.
                KEY = new String(chars).intern();
                break;
            }
            decode = true;
        }
    }

    /*
    write all needed data in a nbt tag
     */
    @Override
    public void save(CompoundTag compoundTag) {
        // Calling super first keeps the base tile entity's data in the same tag beside the value.
        super.save(compoundTag);
        compoundTag.putInt(KEY, this.value);
    }

    /*
    read all needed data out of a nbt data tag
     */
    @Override
    public void load(CompoundTag compoundTag) {
        super.load(compoundTag);
        // Reads back under the same KEY that save writes, so the two must stay in step.
        this.value = compoundTag.getInt(KEY);
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
