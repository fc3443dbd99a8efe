package client;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * What the client would report about itself as usage statistics (the statistics screen lists it); it is
 * kept here and sent nowhere.
 */
public class UsageStats
{
    /**
     * Linked map: entries list in insertion order, and a repeated key keeps its first place but
     * takes the new value.
     */
    private final Map<String, String> entries = Maps.newLinkedHashMap();

    public UsageStats()
    {
        this.entries.put("os_name", System.getProperty("os.name"));
        this.entries.put("os_version", System.getProperty("os.version"));
        this.entries.put("os_architecture", System.getProperty("os.arch"));
        this.entries.put("java_version", System.getProperty("java.version"));
        this.entries.put("memory_max", String.valueOf(Runtime.getRuntime().maxMemory()));
        this.entries.put("cpu_cores", String.valueOf(Runtime.getRuntime().availableProcessors()));
    }

    public void addEntry(String key, String value)
    {
        this.entries.put(key, value);
    }

    public Map<String, String> getEntries()
    {
        // The live map, not a copy; changes made through it show here.
        return this.entries;
    }
}
