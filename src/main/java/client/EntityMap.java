/*
 * Maps int keys to object values with a chained hash table. Keys are spread by hash, masked to a
 * bucket by indexFor, and found by walking that bucket's linked IntKeyEntry list. put either
 * replaces the value of an existing key or prepends a new entry through createEntry, which doubles
 * the table once the threshold is reached. The table length starts at 16 and stays a power of two,
 * which the mask in indexFor depends on.
 */
package client;

public class EntityMap
{
    private transient IntKeyEntry[] table = new IntKeyEntry[16];
    private transient int size;

    private int threshold = 12;

    private final float loadFactor = 0.75F;

    private static int hash(int entityId)
    {
        // Folds high bits downward, so keys that differ only in their upper bits still land in
        // different buckets of a small table.
        entityId ^= entityId >>> 20 ^ entityId >>> 12;
        return entityId ^ entityId >>> 7 ^ entityId >>> 4;
    }

    static int computeHash(int entityId)
    {
        return hash(entityId);
    }

    private static int indexFor(int hash, int length)
    {
        // This equals hash modulo length only because length is a power of two; with 16 buckets, a
        // hash of 37 gives 37 & 15 = 5.
        return hash & length - 1;
    }

    /**
     * Returns null both for an absent key and for a key stored with a null value; containsKey
     * tells the two apart through getEntry.
     */
    public Object get(int entityId)
    {
        int flag = Config.FLAG;
        int hash = hash(entityId);

        IntKeyEntry e = table[indexFor(hash, table.length)];
        boolean skipCheck = flag != 0;
        while (skipCheck || e != null)
        {
            skipCheck = false;
            if (flag == 0)
            {
                if (e.key == entityId)
                {
                    return e.value;
                }

                e = e.next;
            }
        }
        return null;
    }

    public boolean containsKey(int key)
    {
        return getEntry(key) != null;
    }

    final IntKeyEntry getEntry(int key)
    {
        int flag = Config.FLAG;
        int hash = hash(key);

        IntKeyEntry e = table[indexFor(hash, table.length)];
        boolean skipCheck = flag != 0;
        while (skipCheck || e != null)
        {
            skipCheck = false;
            if (flag == 0)
            {
                if (e.key == key)
                {
                    return e;
                }

                e = e.next;
            }
        }
        return null;
    }

    public void put(int key, Object value)
    {
        int flag = Config.FLAG;
        int hash = hash(key);
        int i = indexFor(hash, table.length);

        IntKeyEntry e = table[i];
        boolean skipCheck = flag != 0;
        while (skipCheck || e != null)
        {
            skipCheck = false;
            if (flag == 0)
            {
                if (e.key == key)
                {
                    e.value = value;
                    return;
                }

                e = e.next;
            }
        }

        createEntry(hash, key, value, i);
        if (flag != 0)
        {
            throw new NullPointerException();
        }
    }

    private void resize(int capacity)
    {
        int flag = Config.FLAG;
        int oldCapacity = table.length;
        int newCapacity = oldCapacity;
        if (flag == 0)
        {
            // At 2^30 buckets the table stops growing, and the threshold is raised to
            // Integer.MAX_VALUE so later inserts never call resize again.
            if (oldCapacity == 1 << 30)
            {
                threshold = Integer.MAX_VALUE;
                return;
            }
            newCapacity = capacity;
        }

        IntKeyEntry[] newTable = new IntKeyEntry[newCapacity];
        transfer(newTable);
        table = newTable;
        // Doubling from 16 to 32 buckets gives a new threshold of 24.
        threshold = (int)(capacity * loadFactor);
    }

    private void transfer(IntKeyEntry[] newTable)
    {
        int flag = Config.FLAG;
        IntKeyEntry[] src = table;
        int newCapacity = newTable.length;
        boolean skipCheck = flag != 0;
        for (int j = 0; skipCheck || j < src.length; j++)
        {
            skipCheck = false;
            IntKeyEntry e = src[j];
            if (e != null)
            {
                // Entries are relinked rather than copied, and each one goes to the head of its
                // new bucket, so chain order within a bucket is reversed.
                src[j] = null;
                IntKeyEntry next;
                do
                {
                    next = e.next;
                    int i = indexFor(e.hash, newCapacity);
                    e.next = newTable[i];
                    newTable[i] = e;
                    e = next;
                } while (next != null);
            }
        }
    }

    public Object remove(int key)
    {
        IntKeyEntry e = removeEntry(key);
        // Avoids dereferencing the null returned for a missing key.
        if (Config.FLAG == 0 && e == null)
        {
            return null;
        }
        return e.value;
    }

    final IntKeyEntry removeEntry(int key)
    {
        int flag = Config.FLAG;
        int i = indexFor(hash(key), table.length);
        IntKeyEntry prev = table[i];
        IntKeyEntry e = prev;

        while (flag != 0 || e != null)
        {
            IntKeyEntry next = e.next;
            if (flag == 0)
            {
                if (e.key == key)
                {
                    // The entry is unlinked either from the bucket head or from its predecessor;
                    // the returned entry still holds its value for remove.
                    size--;
                    if (prev == e)
                    {
                        table[i] = next;
                    }
                    else
                    {
                        prev.next = next;
                    }
                    return e;
                }

                prev = e;
                e = next;
            }
        }

        return e;
    }

    public void clear()
    {
        int flag = Config.FLAG;
        IntKeyEntry[] arr = table;
        boolean skipCheck = flag != 0;
        for (int i = 0; ; i++)
        {
            if (!skipCheck && i >= arr.length)
            {
                // Only the slots and size are reset; the table keeps its current length and
                // threshold.
                size = 0;
                if (flag == 0)
                {
                    return;
                }
            }
            else
            {
                arr[i] = null;
            }
            skipCheck = false;
        }
    }

    private void createEntry(int hash, int key, Object value, int i)
    {
        IntKeyEntry n = table[i];
        table[i] = new IntKeyEntry(hash, key, value, n);

        int oldSize = size;
        int capacity = oldSize;
        if (Config.FLAG == 0)
        {
            size = oldSize + 1;
            // Growth is checked against the size before this insert: with threshold 12, the
            // thirteenth entry finds oldSize 12 and calls resize(32).
            if (oldSize < threshold)
            {
                return;
            }
            capacity = 2 * table.length;
        }

        resize(capacity);
    }

    static int access$000(int i)
    {
        return hash(i);
    }
}
