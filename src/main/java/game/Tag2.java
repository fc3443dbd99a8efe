package game;

/**
 * The brewing effect of the ingredients that change a potion (Item4 gives them to their items); the texts are
 * kept blank in this code.
 */
public class Tag2 {
    /**
     * These are compile-time constants, so their values are copied into the classes using them.
     * Changing one needs those classes rebuilt.
     */
    public static final String b = "";
    public static final String c = "";
    public static final String d = "";
    public static final String e = "";
    public static final String f = "";
    public static final String g = "";
    public static final String h = "";
    public static final String i = "";
    public static final String j = "";
    public static final String k = "";
    public static final String m = "";
    public static final String poisonEffect = "";
}
