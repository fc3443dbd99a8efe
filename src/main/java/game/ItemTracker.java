/*
 * Caches whether an owning Entity3 can see other entities. Each entity is tested once with
 * owner.canSee inside a profiler section, and the answer is stored in either the accepted or the
 * rejected list. Later calls for that entity are answered from the lists, so results stay fixed
 * until clear() empties both.
 */
package game;

import com.google.common.collect.Lists;

import java.util.List;
import client.Entity;
import client.Entity3;

public class ItemTracker {

    Entity3 owner;
    List accepted = Lists.newArrayList();
    List rejected = Lists.newArrayList();
    private static final String PROFILER_SECTION = decode("");

    public ItemTracker(Entity3 e) {
        owner = e;
    }

    public void clear() {
        accepted.clear();
        rejected.clear();
    }

    // Results are cached in the two lists until clear() is called.
    public boolean check(Entity e) {
        // contains scans the list using equals. An entity ends up in at most one list, because it
        // is added only after both lookups miss.
        if (accepted.contains(e))
            return true;
        if (rejected.contains(e))
            return false;
        // The profiler section wraps only the uncached canSee call, so cached answers add no
        // profiler time.
        owner.world.profiler.startSection(PROFILER_SECTION);
        boolean flag = owner.canSee(e);
        owner.world.profiler.endSection();
        if (flag) {
            accepted.add(e);
        }else{
            rejected.add(e);
        }
        return flag;
    }

    /** = {@link #check(Entity)}: the name the goals call. */
    public boolean canSee(Entity e) {
        return this.check(e);
    }

    // XOR-decodes an obfuscated string constant.
    private static String decode(String string) {
        // Same scheme as the other decoders: each character is XORed with one of five keys chosen
        // by its index mod 5, and the result is interned.
        char[] chars = string.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int key;
            switch (n % 5) {
                case 0:
                    key = 99;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 98;
                    break;
                case 3:
                    key = 75;
                    break;
                default:
                    key = 99;
                    break;
            }
            chars[n] = (char) (chars[n] ^ key);
        }
        return new String(chars).intern();
    }
}
