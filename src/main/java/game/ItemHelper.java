package game;

import java.util.HashMap;
import java.util.Map;

import com.google.common.base.Predicate;

import client.BlockState;
import client.Config;
import client.Property2;

/** The test "a state of this block" (with optional tests on its property values), for block patterns and goals. */
public class ItemHelper implements Predicate {
    private final Config block;
    /**
     * One test per property: a second where() for the same property replaces the first.
     */
    private final Map<Property2, Predicate> values = new HashMap<Property2, Predicate>();

    private ItemHelper(Config block) {
        this.block = block;
    }

    public static ItemHelper of(Config block) {
        return new ItemHelper(block);
    }

    /** = {@link #of(Config)}. */
    public static ItemHelper forBlock(Config block) {
        return of(block);
    }

    /** Also requires the state's value of the property to pass the test. */
    public ItemHelper where(Property2 property, Predicate test) {
        this.values.put(property, test);
        return this;
    }

    @Override
    public boolean apply(Object object) {
        // Anything that is not a state never matches, null included.
        if (!(object instanceof BlockState)) {
            return false;
        }
        BlockState state = (BlockState) object;
        if (state.getBlock() != this.block) {
            return false;
        }
        for (Map.Entry<Property2, Predicate> entry : this.values.entrySet()) {
            // Every property test must pass. With none, any state of the block matches.
            if (!entry.getValue().apply(state.getValue(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }
}
