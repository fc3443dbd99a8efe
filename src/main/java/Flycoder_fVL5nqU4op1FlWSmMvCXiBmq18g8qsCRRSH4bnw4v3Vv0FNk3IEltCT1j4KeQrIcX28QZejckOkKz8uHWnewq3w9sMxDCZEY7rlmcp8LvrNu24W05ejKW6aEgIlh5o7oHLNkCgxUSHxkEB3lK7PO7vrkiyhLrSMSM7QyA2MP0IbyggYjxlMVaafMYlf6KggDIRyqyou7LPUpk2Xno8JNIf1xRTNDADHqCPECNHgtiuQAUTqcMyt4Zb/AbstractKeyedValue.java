package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import game.EntryStringifier;
import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map.Entry;

import client.BlockState;
import client.Config;
import client.Property2;

/**
 * The parts of a block state that need only its property map: cycling a property and the printed form.
 */
public abstract class AbstractKeyedValue implements BlockState {
    private static final Joiner COMMA_JOINER = Joiner.on(',');
    private static final Function MAP_ENTRY_TO_STRING = new EntryStringifier();

    @Override
    public BlockState cycleProperty(Property2 property) {
        // The next allowed value goes back through withProperty, so this returns a state and never
        // changes this one. The cast relies on the property's allowed values being Comparable.
        return this.withProperty(property, (Comparable) cycleValue(property.getAllowedValues(), this.getValue(property)));
    }

    /**
     * The value after current in values, wrapping round to the first.
     */
    protected static Object cycleValue(Collection values, Object current) {
        Iterator iterator = values.iterator();
        while (iterator.hasNext()) {
            // equals is called on each element, so a null element throws NullPointerException
            // before current is looked at.
            if (iterator.next().equals(current)) {
                if (iterator.hasNext()) {
                    return iterator.next();
                }
                return values.iterator().next();
            }
        }
        // This is reached only when current was not found, so an unknown current value restarts
        // the cycle at the first value.
        return values.iterator().next();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The registry key of the block always comes first. The property entries follow only when
        // there are any, comma-joined inside one pair of square brackets.
        builder.append(Config.REGISTRY.getKey(this.getBlock()));
        if (!this.getProperties().isEmpty()) {
            builder.append("[");
            COMMA_JOINER.appendTo(builder, Iterables.transform(this.getProperties().entrySet(), MAP_ENTRY_TO_STRING));
            builder.append("]");
        }
        return builder.toString();
    }
}
