package client;

/** What kind of value a game rule holds: one of the world's own rules, one a command added, or a blank one. */
public enum Scope {
   GLOBAL,
   ADDED,
   BLANK;

   /** The same kinds under the names the gamerule command uses: true/false rules, number rules, any rule. */
   public static final Scope BOOLEAN = GLOBAL;
   /**
    * These are aliases, not new constants: NUMERIC == BLANK, and values() still holds three.
    */
   public static final Scope NUMERIC = BLANK;
   public static final Scope ANY = ADDED;
}
