/*
 * Keeps CacheEntry2 objects in a hash map under string keys and mirrors them as a pretty-printed
 * JSON array in one file. put and remove change the map and then rewrite the whole file through
 * save, logging rather than throwing if the write fails; get first purges expired entries. load
 * replaces the map with the file's contents, filing each entry under the same derived key as put.
 * Keys come from getKey, which goes through keyFor to getObjectKey and so to toString unless a
 * subclass overrides one of them; most remaining public methods just forward to these.
 */
package game;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import java.io.BufferedReader;
import java.io.FileNotFoundException;

public class JsonFileCache
{
    protected static final Logger LOGGER = LogManager.getLogger();
    protected final Gson gson;
    private final File file;
    private final Map entries = Maps.newHashMap();
    private boolean enabled = true;
    /**
     * Tells Gson the element type of the collection read in load.
     */
    private static final ParameterizedType ENTRIES_TYPE = new EntriesType();

    public JsonFileCache(File file)
    {
        this.file = file;
        GsonBuilder builder = (new GsonBuilder()).setPrettyPrinting();
        // Routes serialization of CacheEntry2 and its subclasses through CacheEntryAdapter.
        builder.registerTypeHierarchyAdapter(CacheEntry2.class, new CacheEntryAdapter(this, null));
        gson = builder.create();
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void put(CacheEntry2 entry)
    {
        // An entry with the same derived key replaces the old one.
        entries.put(getKey(entry.getKey()), entry);

        try
        {
            save();
        }
        catch (IOException ex)
        {
            // The map keeps the change even when writing fails; only a warning is logged.
            LOGGER.warn("", ex);
        }
    }

    public CacheEntry2 get(Object key)
    {
        removeExpired();
        // Returns null when nothing is filed under the derived key.
        return (CacheEntry2)entries.get(getKey(key));
    }

    public void remove(Object key)
    {
        entries.remove(getKey(key));

        try
        {
            save();
        }
        catch (IOException ex)
        {
            LOGGER.warn("", ex);
        }
    }

    public String[] keys()
    {
        return (String[])entries.keySet().toArray(new String[entries.size()]);
    }

    protected String getKey(Object key)
    {
        return this.keyFor(key);
    }

    protected boolean containsKey(Object key)
    {
        return entries.containsKey(getKey(key));
    }

    // Drops every entry that reports itself as expired.
    private void removeExpired()
    {
        // Keys are gathered first because removing from a HashMap while iterating its values would
        // raise ConcurrentModificationException.
        ArrayList expiredKeys = Lists.newArrayList();
        Iterator values = entries.values().iterator();

        while (values.hasNext())
        {
            CacheEntry2 entry = (CacheEntry2)values.next();
            if (entry.isExpired())
            {
                expiredKeys.add(entry.getKey());
            }
        }

        Iterator keyIterator = expiredKeys.iterator();

        while (keyIterator.hasNext())
        {
            Object expiredKey = keyIterator.next();
            // Re-derives the key so it matches how put and load filed the entry.
            entries.remove(getKey(expiredKey));
        }
    }

    protected CacheEntry2 createEntry(JsonObject object)
    {
        return new CacheEntry2(null, object);
    }

    protected Map getEntries()
    {
        return entries;
    }

    public void save() throws IOException
    {
        Collection values = entries.values();
        // Serialized through the registered adapter, rewriting the file's whole contents on each
        // save.
        String json = gson.toJson(values);
        BufferedWriter writer = null;

        try
        {
            writer = Files.newWriter(file, Charsets.UTF_8);
            writer.write(json);
        }
        finally
        {
            // Closes even when write throws; close errors are swallowed, while write errors
            // propagate.
            IOUtils.closeQuietly(writer);
        }
    }

    /** The key an entry's value is filed under; subclasses key profiles by id. */
    protected String keyFor(Object value)
    {
        return this.getObjectKey(value);
    }

    protected String getObjectKey(Object value)
    {
        return value.toString();
    }

    public String[] getKeys()
    {
        return this.keys();
    }

    public String[] getNames()
    {
        return this.getKeys();
    }

    public boolean hasEntry(Object key)
    {
        return this.containsKey(key);
    }

    public CacheEntry2 getEntry(Object key)
    {
        return this.get(key);
    }

    public void addEntry(CacheEntry2 entry)
    {
        this.put(entry);
    }

    public void add(CacheEntry2 entry)
    {
        this.put(entry);
    }

    public void removeEntry(Object key)
    {
        this.remove(key);
    }

    public void setLanMode(boolean enabled)
    {
        this.setEnabled(enabled);
    }

    /** Reads the entries back from the file; a missing file leaves the list as it is. */
    public void load() throws IOException
    {
        Collection loaded = null;
        BufferedReader reader = null;

        try
        {
            reader = Files.newReader(this.file, Charsets.UTF_8);
            // An empty file makes Gson return null, leaving the current entries in place.
            loaded = (Collection)this.gson.fromJson(reader, ENTRIES_TYPE);
        }
        catch (FileNotFoundException e)
        {
            return;
        }
        finally
        {
            // closeQuietly accepts null, so this is harmless when the file was not found.
            IOUtils.closeQuietly(reader);
        }

        if (loaded != null)
        {
            // Only a successful read clears the map; entries that are null or lack a key are
            // skipped, and a later entry with a duplicate key overwrites an earlier one.
            this.entries.clear();
            Iterator iterator = loaded.iterator();

            while (iterator.hasNext())
            {
                CacheEntry2 entry = (CacheEntry2)iterator.next();

                if (entry != null && entry.getKey() != null)
                {
                    this.entries.put(this.getKey(entry.getKey()), entry);
                }
            }
        }
    }
}
