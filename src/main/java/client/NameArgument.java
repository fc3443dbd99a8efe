package client;

import com.google.common.base.Predicate;
import game.EntityUtil;

/**
 * Entity predicate that passes when EntityUtil finds a name match, with the answer flipped when
 * invert is set.
 */
public class NameArgument implements Predicate<Entity> {
    private final String name;
    private final boolean invert;

    public NameArgument(String name, boolean invert) {
        this.name = name;
        this.invert = invert;
    }

    public boolean test(Entity entityIn) {
        // XOR with invert turns a match into a rejection: a matching entity with invert true gives
        // true ^ true, which is false.
        return EntityUtil.matchesName(entityIn, this.name) ^ this.invert;
    }

    @Override
    public boolean apply(Entity entityIn) {
        return test(entityIn);
    }
}
