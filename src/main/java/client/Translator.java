/*
 * Static front for a Translator2 held in one static field. setTranslator or setActive installs it,
 * and every translate and format overload forwards to provider.format, passing an empty argument
 * array when no arguments are given. A translator must be installed before the first call, because
 * provider starts out null.
 */
package client;

public class Translator {
    private static Translator2 provider;
    
    static void setTranslator(Translator2 translator2) {
        provider = translator2;
    }

    public static String translate(String text, Object[] args) {
        return provider.format(text, args);
    }

    public static String translate(String text) {
        return translate(text, new Object[0]);
    }

    /**
     * Behaves the same as translate(String).
     */
    public static String format(String text) {
        return translate(text, new Object[0]);
    }

    public static String format(String text, Object[] args) {
        return translate(text, args);
    }

    static void setActive(Translator2 translator2) {
        setTranslator(translator2);
    }
}
