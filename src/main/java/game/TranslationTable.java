package game;

import com.google.common.collect.Maps;

import java.util.IllegalFormatException;
import java.util.Map;

/**
 * The translations the game (and the built-in server) uses for its own texts: the table of the language
 * the client has chosen, replaced whenever the client loads a language.
 */
public class TranslationTable
{
    private static final TranslationTable INSTANCE = new TranslationTable();
    private final Map<String, String> languageList = Maps.newHashMap();
    private long lastUpdateTimeInMilliseconds;

    public static TranslationTable getInstance()
    {
        return INSTANCE;
    }

    /** Takes the given translations (key to text) in place of the ones before. */
    public static synchronized void replaceAll(Map translations)
    {
        INSTANCE.languageList.clear();
        INSTANCE.languageList.putAll(translations);
        INSTANCE.lastUpdateTimeInMilliseconds = System.currentTimeMillis();
    }

    /** The text of a key, or the key when there is none. */
    public synchronized String translate(String key)
    {
        String text = this.languageList.get(key);
        return text == null ? key : text;
    }

    /** The text of a key with the arguments put in, or an error text when they do not fit. */
    public synchronized String format(String key, Object[] args)
    {
        String text = this.translate(key);

        try
        {
            return String.format(text, args);
        }
        catch (IllegalFormatException e)
        {
            return "Format error: " + text;
        }
    }

    public synchronized boolean isTranslated(String key)
    {
        return this.languageList.containsKey(key);
    }

    public long getLastUpdateTime()
    {
        return this.lastUpdateTimeInMilliseconds;
    }
}
