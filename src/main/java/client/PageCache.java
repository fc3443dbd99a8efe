/*
 * Keeps the selectable configuration entries gathered from resource packs, together with the
 * currently selected key. loadPacks rebuilds the entry map. onResourceManagerReload loads
 * translations for a fixed default key plus the selection and publishes the translator's cache.
 * getLanguage resolves the selection against the map, falling back to the default key. The
 * translator is static, so every instance shares it.
 */
package client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import game.CollectionHolder;
import game.ConfigEntry;
import game.ReloadListener;
import game.GsonRegistry;

public class PageCache implements ReloadListener
{
    private static final String[] strings = {decode(""), decode(""), decode("")};

    private static final Logger logger = LogManager.getLogger();

    protected static final Translator2 translator2 = new Translator2();

    private Map entries = Maps.newHashMap();
    private final GsonRegistry gsonRegistry;

    private String selected;

    public PageCache(GsonRegistry gsonRegistry, String selected)
    {
        this.gsonRegistry = gsonRegistry;
        this.selected = selected;

        // Runs on each construction, but because the translator is static it is always the same
        // object that becomes active.
        Translator.setActive(translator2);
    }

    // Decodes the obfuscated string constants.
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        int i = 0;

        while (i < chars.length) {
            int key;

            switch (i % 5)
            {
                case 0:
                    key = 90;
                    break;
                case 1:
                    key = 23;
                    break;
                case 2:
                    key = 99;
                    break;
                case 3:
                    key = 119;
                    break;
                default:
                    key = 8;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
            i++;
        }

        return new String(chars).intern();
    }

    public void loadPacks(List packs)
    {
        // Entries from a previous load are discarded before reading.
        entries.clear();

        for (Object packObject : packs)
        {
            ResourcePack pack = (ResourcePack) packObject;

            try
            {
                // Reads one section from each pack through the gson registry; a null result means
                // the pack is skipped.
                CollectionHolder holder = (CollectionHolder) pack.load(gsonRegistry, strings[1]);

                if (holder != null)
                {
                    for (Object entryObject : holder.getEntries())
                    {
                        ConfigEntry entry = (ConfigEntry) entryObject;

                        // The first pack in the list wins: a key already seen from an earlier pack
                        // keeps its entry.
                        if (!entries.containsKey(entry.getKey()))
                        {
                            entries.put(entry.getKey(), entry);
                        }
                    }
                }
            }
            catch (RuntimeException e)
            {
                // A pack that fails to read is logged with its name and skipped; any entries it
                // added before failing stay.
                logger.warn(strings[2] + pack.getName(), e);
            }
            catch (IOException e)
            {
                logger.warn(strings[2] + pack.getName(), e);
            }
        }
    }

    @Override
    public void onResourceManagerReload(ResourceManager resourceManager)
    {
        // The default key is always loaded first; the selected key is added only when it differs,
        // so the same key is never loaded twice.
        List<String> toLoad = Lists.newArrayList(strings[0]);

        if (!strings[0].equals(selected))
        {
            toLoad.add(selected);
        }

        translator2.load(resourceManager, toLoad);
        // The translator's cache is handed over only after both keys have been loaded.
        TranslationManager.setTranslations(translator2.cache);
    }

    public boolean isReady()
    {
        return translator2.isReady();
    }

    public boolean isBidirectional()
    {
        // Returns false when neither the selected key nor the default key is in the map.
        ConfigEntry entryInUse = getLanguage();

        if (entryInUse == null)
        {
            return false;
        }

        return getLanguage().isRightToLeft();
    }

    public void setLanguage(ConfigEntry entry)
    {
        // Only the key is stored; translations follow it at the next resource reload.
        this.selected = entry.getKey();
    }

    public ConfigEntry getLanguage()
    {
        // If no pack supplied the selected key, this falls back to the default key, which may also
        // be missing and then yields null.
        String entry = !this.entries.containsKey(this.selected) ? strings[0] : this.selected;
        return (ConfigEntry) this.entries.get(entry);
    }

    public SortedSet getLanguages()
    {
        // Returns a new sorted copy on each call, ordered by the entries' natural ordering.
        return Sets.newTreeSet(entries.values());
    }
}
