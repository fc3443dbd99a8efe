package game;

/**
 * Translation of text keys, under the name callers use; the work is done by {@link Translations}.
 */
public class Checks {
    public static String translate(String key) {
        return Translations.translate(key);
    }

    /**
     * Without parts both format and translate give the same text for a key.
     */
    public static String format(String key) {
        return Translations.translate(key);
    }

    public static String format(String key, Object[] parts) {
        return Translations.translate(key, parts);
    }

    /**
     * isKnown and isTranslatable ask Translations the same question.
     */
    public static boolean isKnown(String key) {
        return Translations.has(key);
    }

    public static boolean isTranslatable(String key) {
        return Translations.has(key);
    }
}
