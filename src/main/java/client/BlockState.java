/*
 * Describes one block's state as a set of typed property values plus the block it belongs to,
 * returned as a Config. Implementations supply the six abstract methods; each default method only
 * forwards to one of them under another name, so a change in an abstract method reaches all of its
 * aliases.
 */
package client;

import com.google.common.collect.ImmutableMap;
import game.Material;

import java.util.Collection;

public interface BlockState {
    Collection getPropertyKeys();
    Comparable getValue(Property2 property);
    BlockState withProperty(Property2 property, Comparable value);
    BlockState cycleProperty(Property2 property);
    ImmutableMap getProperties();

    Config getBlock();

    /* The same members under the other names callers use. */

    default Comparable get(Property2 property) {
        return this.getValue(property);
    }

    default BlockState with(Property2 property, Comparable value) {
        return this.withProperty(property, value);
    }

    default BlockState set(Property2 property, Comparable value) {
        return this.withProperty(property, value);
    }

    default BlockState cycle(Property2 property) {
        return this.cycleProperty(property);
    }

    default ImmutableMap getValues() {
        return this.getProperties();
    }

    default Config getConfig() {
        return this.getBlock();
    }

    default Config getType() {
        return this.getBlock();
    }

    /**
     * Chains through getBlock, so a null block makes this throw NullPointerException.
     */
    default Material getMaterial() {
        return this.getBlock().getMaterial();
    }
}
