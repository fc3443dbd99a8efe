/*
 * Holds one weighted spawner entry: an NBT compound, a name and a weight passed to WeightedRandom.
 * It can be built from a saved compound, reading the three fields under keys from the static
 * table, or from a tag and a name with weight 1. toTag writes the same three fields back, so a
 * saved entry reloads with the same values.
 */
package game;

import client.CompoundTag;
import client.EntityType;

/**
 * 加权Tag条目类，用于处理带权重的NBT标签数据
 */
public class WeightedTagEntry extends WeightedRandom {

    CompoundTag tag;
    String name;
    /**
     * 字符串常量数组
     */
    private static final String[] keys;
    final MobSpawner owner;

    static {
        // The five keys are computed once at class load by XORing each character with a mask
        // picked by its position modulo 5.
        String[] encoded = {"", "", "", "", ""};
        String[] decoded = new String[5];
        for (int n = 0; n < encoded.length; n++) {
            char[] carr = encoded[n].toCharArray();
            for (int x = 0; x < carr.length; ++x) {
                int mask;
                if (x % 5 == 0) {
                    mask = 0x16;
                } else if (x % 5 == 1) {
                    mask = 0x41;
                } else if (x % 5 == 2) {
                    mask = 0x50;
                } else if (x % 5 == 3) {
                    mask = 0x14;
                } else {
                    mask = 0x4f;
                }
                carr[x] = (char) (carr[x] ^ mask);
            }
            decoded[n] = new String(carr).intern();
        }
        keys = decoded;
    }

    public WeightedTagEntry(MobSpawner owner, CompoundTag tag) {
        // Here tag is the outer saved compound; the entry's own tag is its child under keys[3],
        // its name is under keys[2] and its weight under keys[4].
        this(owner, tag.getCompound(keys[3]),
                tag.getString(keys[2]),
                tag.getInt(keys[4]));
    }

    public WeightedTagEntry(MobSpawner owner, CompoundTag tag, String name) {
        this(owner, tag, name, 1);
    }

    private WeightedTagEntry(MobSpawner owner, CompoundTag tag, String name, int weight) {
        super(weight);
        this.owner = owner;
        // A name equal to keys[0] is replaced: with keys[1] when there is no tag, otherwise with
        // the name of the entity type whose id the tag stores under keys[2].
        if (name.equals(keys[0])) {
            if (tag == null)
                name = keys[1];
            else
                name = EntityType.byId(tag
                        .getInt(keys[2])).getName();
        }
        this.tag = tag;
        this.name = name;
    }

    /**
     * 将Tag条目保存为NBT数据
     */
    public CompoundTag toTag() {
        CompoundTag tag = new CompoundTag();
        tag.setTag(keys[3], this.tag);
        tag.setString(keys[2], name);
        tag.setInt(keys[4], weight);
        return tag;
    }
}
