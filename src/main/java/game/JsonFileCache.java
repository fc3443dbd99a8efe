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

public class JsonFileCache
{
    protected static final Logger LOGGER = LogManager.getLogger();
    protected final Gson gson;
    private final File file;
    private final Map entries = Maps.newHashMap();
    private boolean enabled = true;
    private static final ParameterizedType ENTRIES_TYPE = new EntriesType();

    public JsonFileCache(File file)
    {
        this.file = file;
        GsonBuilder builder = (new GsonBuilder()).setPrettyPrinting();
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
        entries.put(getKey(entry.getKey()), entry);

        try
        {
            save();
        }
        catch (IOException ex)
        {
            LOGGER.warn("", ex);
        }
    }

    public CacheEntry2 get(Object key)
    {
        removeExpired();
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
        return key.toString();
    }

    protected boolean containsKey(Object key)
    {
        return entries.containsKey(getKey(key));
    }

    // Drops every entry that reports itself as expired.
    private void removeExpired()
    {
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
            entries.remove(expiredKey);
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
        String json = gson.toJson(values);
        BufferedWriter writer = null;

        try
        {
            writer = Files.newWriter(file, Charsets.UTF_8);
            writer.write(json);
        }
        finally
        {
            IOUtils.closeQuietly(writer);
        }
    }

}
