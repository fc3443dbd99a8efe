package game;


/**
 * 翻译工具类，委托给共享翻译器与本地翻译器
 */
public class Translations {
    private static TranslationTable shared = TranslationTable.getInstance();
    private static TranslationTable local = new TranslationTable();

    public static String translate(String key) {
        return shared.translate(key);
    }

    public static String translate(String key, Object[] parts) {
        return shared.format(key, parts);
    }

    public static String translateLocal(String key) {
        return local.translate(key);
    }

    public static boolean has(String key) {
        return shared.isTranslated(key);
    }

    public static long time() {
        return shared.getLastUpdateTime();
    }
}
