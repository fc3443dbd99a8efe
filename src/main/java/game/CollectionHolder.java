/*
 * Keeps one collection passed in at construction and returns that same reference from both
 * getEntries and getCollection.
 */
package game;

import java.util.Collection;

public class CollectionHolder implements CollectionProvider {
    private final Collection collection;

    public CollectionHolder(Collection collection)
    {
        this.collection = collection;
    }

    public Collection getEntries()
    {
        return this.getCollection();
    }

    public Collection getCollection()
    {
        return collection;
    }
}
