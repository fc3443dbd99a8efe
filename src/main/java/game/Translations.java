/*
 * Static entry points for translation: every method except translateLocal goes to the shared
 * TranslationManager instance, while translateLocal uses a separate manager created here.
 */
package game;

import client.TranslationManager;

/**
 * 翻译工具类，委托给共享翻译器与本地翻译器
 */
public class Translations {
    private static TranslationManager shared = TranslationManager.getInstance();
    private static TranslationManager local = new TranslationManager();

    public static String translate(String key) {
        return shared.translate(key);
    }

    public static String translate(String key, Object[] parts) {
        return shared.translate(key, parts);
    }

    public static String translateLocal(String key) {
        return local.translate(key);
    }

    public static boolean has(String key) {
        return shared.hasTranslation(key);
    }

    /**
     * Returns the shared manager's last-update time, not the current time.
     */
    public static long time() {
        return shared.getLastUpdate();
    }
}
