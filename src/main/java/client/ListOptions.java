/*
 * Holds two flags and a list of entries; entries() gives a read-only view over the list passed in,
 * so later changes to that list still show through.
 */
package client;

import java.util.Collections;
import java.util.List;
import game.CollectionProvider;

public class ListOptions implements CollectionProvider {
    private final boolean flag0, flag1;
    private final List entries;

    public ListOptions(boolean flag0, boolean flag1, List entries) {
        this.flag0 = flag0;
        this.flag1 = flag1;
        this.entries = entries;
    }

    public boolean flag0() {
        return flag0;
    }

    public boolean flag1() {
        return flag1;
    }

    public List entries() {
        return Collections.unmodifiableList(entries);
    }
}
