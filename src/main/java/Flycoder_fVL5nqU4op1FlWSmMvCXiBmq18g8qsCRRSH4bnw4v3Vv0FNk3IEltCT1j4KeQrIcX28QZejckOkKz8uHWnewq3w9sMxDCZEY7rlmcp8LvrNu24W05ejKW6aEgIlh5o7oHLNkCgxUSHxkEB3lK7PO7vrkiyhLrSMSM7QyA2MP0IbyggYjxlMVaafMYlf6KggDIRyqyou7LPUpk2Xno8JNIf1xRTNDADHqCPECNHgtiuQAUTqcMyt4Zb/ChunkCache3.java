/*
 * Maps long keys to objects with a chained hash table whose bucket count is always a power of two,
 * so a bucket is picked by masking a mixed hash rather than by a modulo. Every lookup, insert and
 * removal hashes the key, masks it with mask and walks that bucket's singly linked HashEntry list.
 * New keys are pushed onto the head of their bucket by createEntry, which doubles the table once
 * the count passes threshold. resize and transfer then relink every entry into the new array and
 * reset mask and threshold together.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.HashEntry;

public class ChunkCache3
{
    private transient HashEntry[] table = new HashEntry[4096];
    private transient int size;
    private int mask;
    private int threshold = 3072;
    private final float loadFactor = 0.75F;
    private transient volatile int modCount;

    public ChunkCache3()
    {
        this.mask = this.table.length - 1;
    }

    private static int hash(long key)
    {
        // Folds bits 27 and up onto the low bits before the int cast keeps only the low 32, so
        // high bits still reach the bucket index. For key 1L << 32 the shift gives 32 and the cast
        // leaves 32, so the key lands in bucket 32, where a plain cast would give 0.
        return (int)(key ^ key >>> 27);
    }

    private static int indexFor(int hash, int mask)
    {
        return hash & mask;
    }

    public int size()
    {
        return this.size;
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value; containsKey
     * tells these apart through getEntry.
     */
    public Object get(long key)
    {
        int keyHash = hash(key);
        HashEntry entry = this.table[indexFor(keyHash, this.mask)];

        while (entry != null)
        {
            if (entry.key != key)
            {
                entry = entry.next;
                continue;
            }

            return entry.value;
        }

        return null;
    }

    public boolean containsKey(long key)
    {
        return this.getEntry(key) != null;
    }

    final HashEntry getEntry(long key)
    {
        int keyHash = hash(key);
        HashEntry entry = this.table[indexFor(keyHash, this.mask)];

        while (entry != null)
        {
            if (entry.key != key)
            {
                entry = entry.next;
                continue;
            }

            return entry;
        }

        return null;
    }

    public void put(long key, Object value)
    {
        int keyHash = hash(key);
        int index = indexFor(keyHash, this.mask);
        HashEntry entry = this.table[index];

        while (entry != null)
        {
            if (entry.key != key)
            {
                entry = entry.next;
                continue;
            }

            entry.value = value;
            return;
        }

        ++this.modCount;
        this.createEntry(keyHash, key, value, index);
    }

    private void resize(int newCapacity)
    {
        int oldCapacity = this.table.length;

        // At 2^30 buckets a further doubling would overflow int, so the table stops growing and
        // the max-int threshold keeps createEntry from asking again.
        if (oldCapacity == 1073741824)
        {
            this.threshold = 2147483647;
            return;
        }

        HashEntry[] newTable = new HashEntry[newCapacity];
        // Must run before table is replaced, because transfer reads the old array from this.table.
        this.transfer(newTable);
        this.table = newTable;
        this.mask = this.table.length - 1;
        this.threshold = (int)((float)newCapacity * this.loadFactor);
    }

    private void transfer(HashEntry[] newTable)
    {
        HashEntry[] oldTable = this.table;
        int newLength = newTable.length;

        for (int i = 0; i < oldTable.length; ++i)
        {
            HashEntry entry = oldTable[i];

            if (entry != null)
            {
                oldTable[i] = null;
                HashEntry next;
                int index;

                do
                {
                    next = entry.next;
                    // Uses the hash kept in the entry, so no key is rehashed. Because the capacity
                    // doubles, an entry either keeps its index or moves up by the old length: hash
                    // 4097 sits in bucket 1 of 4096 and in bucket 4097 of 8192.
                    index = indexFor(entry.hash, newLength - 1);
                    entry.next = newTable[index];
                    newTable[index] = entry;
                    entry = next;
                }
                while (next != null);
            }
        }
    }

    public Object remove(long key)
    {
        HashEntry entry = this.removeEntry(key);
        return entry != null ? entry.value : null;
    }

    final HashEntry removeEntry(long key)
    {
        int index = indexFor(hash(key), this.mask);
        HashEntry previous = this.table[index];
        HashEntry entry;

        for (entry = previous; entry != null; entry = entry.next)
        {
            HashEntry next = entry.next;

            if (entry.key == key)
            {
                ++this.modCount;
                --this.size;

                // previous trails entry by one node, but while the match is still the bucket head
                // both point at the same node, so unlinking must move the bucket slot instead of a
                // next pointer.
                if (previous == entry)
                {
                    this.table[index] = next;
                }
                else
                {
                    previous.next = next;
                }

                return entry;
            }

            previous = entry;
        }

        return entry;
    }

    private void createEntry(int hash, long key, Object value, int bucketIndex)
    {
        HashEntry first = this.table[bucketIndex];
        this.table[bucketIndex] = new HashEntry(hash, key, value, first);

        // the threshold is compared with the size before this insertion
        if (this.size++ >= this.threshold)
        {
            // With the first threshold of 3072, the insertion that brings the count to 3073
            // doubles the table to 8192 buckets and sets the threshold to 6144.
            this.resize(2 * this.table.length);
        }
    }

    /** The same as containsKey and put, under the names the structure generators call. */
    public boolean containsItem(long key)
    {
        return this.containsKey(key);
    }

    public void add(long key, Object value)
    {
        this.put(key, value);
    }

    /** The key's hash, under the compiler's accessor name the entry class (client/HashEntry) calls. */
    public static int access$000(long key)
    {
        return hash(key);
    }
}
