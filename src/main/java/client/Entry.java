/*
 * Pairs a name with a list of items, with equality and hashing both defined over the two fields
 * together.
 */
package client;

import java.util.List;

public class Entry {

    final String name;
    private final List items;

    public Entry(String name, List items) {
        this.name = name;
        this.items = items;
    }

    public List getItems() {
        return this.items;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof Entry)) {
            return false;
        } else {
            Entry entry = (Entry) object;

            // Names are compared first, then lists; a null name here throws NullPointerException,
            // as does a null list once the names match.
            return !this.name.equals(entry.name) ? false : this.items.equals(entry.items);
        }
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals compares, so equal entries hash alike.
        return 31 * this.name.hashCode() + this.items.hashCode();
    }

    // Other name the model loader uses for getItems (the variants of a block state definition).
    public List getVariants() {
        return this.getItems();
    }
}
