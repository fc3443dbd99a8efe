/*
 * Predicate over entities that checks their scores against a map of objective names to integer
 * bounds, using the scoreboard of world 0 of the running server. A key ending in the suffix sets a
 * lower bound on the named objective, and any other key an upper bound. Every entry must pass, and
 * an empty map matches every entity.
 */
package game;

import com.google.common.base.Predicate;

import java.util.Map;
import java.util.Set;
import registry.Registry;
import client.Entity;
import registry.ComponentSource;

class TagFilter implements Predicate
{
    /**
     * Objective name, optionally carrying the suffix, mapped to an Integer bound.
     */
    private final Map requirements;
    private static final String suffix;

    static {
        suffix = decode("");
    }

    // XOR-decodes an embedded string with a five-step rolling key
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            final int key;
            switch (index % 5) {
                case 0:
                    key = 117;
                    break;
                case 1:
                    key = 72;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 102;
                    break;
                default:
                    key = 27;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }

    TagFilter(final Map requirements) {
        this.requirements = requirements;
    }

    public boolean matches(final Entity entity) {
        final Registry tags = Server.getServer().getWorld(0).getScoreboard();
        for (final Map.Entry entry : (Set<Map.Entry>) this.requirements.entrySet()) {
            String s = (String) entry.getKey();
            boolean flag = false;
            // Keys longer than four characters that end in the suffix become minimum checks, with
            // the last four characters cut off to give the objective name.
            if (s.endsWith(suffix) && s.length() > 4) {
                flag = true;
                s = s.substring(0, s.length() - 4);
            }
            final ComponentSource tag = tags.getObjective(s);
            // A missing objective or a missing score fails the whole filter at once.
            if (tag == null) {
                return false;
            }
            String s2;
            // Entity6 instances are looked up by name, all other entities by UUID string.
            if (entity instanceof Entity6) {
                s2 = entity.getName();
            }
            else {
                s2 = entity.getUniqueId().toString();
            }
            if (!tags.hasScore(s2, tag)) {
                return false;
            }
            final int i = tags.getScore(s2, tag).getPoints();
            // Example with bound 10: a score of 12 passes a minimum entry and fails a maximum one,
            // while a score of exactly 10 passes both.
            if (flag && i < (Integer) entry.getValue()) {
                return false;
            }
            if (!flag && i > (Integer) entry.getValue()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean apply(final Object object) {
        // The object is cast to Entity, so only entities can be tested.
        return this.matches((Entity)object);
    }
}
