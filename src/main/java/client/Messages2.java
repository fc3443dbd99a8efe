package client;

/** What a command reports back to its sender after it ran: the kinds of count a sender can keep. */
public enum Messages2 {
   SUCCESS_COUNT(0),
   AFFECTED_BLOCKS(1),
   AFFECTED_ENTITIES(2),
   AFFECTED_ITEMS(3),
   QUERY_RESULT(4);

   /** The result of a time query. */
   public static final Messages2 TIME_QUERY_MESSAGE = QUERY_RESULT;
   /** The affected-entities count under the name the scoreboard command uses. */
   public static final Messages2 AFFECTED = AFFECTED_ENTITIES;

   private final int index;

   private Messages2(int index) {
      this.index = index;
   }

   public int index() {
      return this.index;
   }

   /**
    * The constant's name, so an alias reports its target's name, such as "AFFECTED_ENTITIES" for
    * AFFECTED.
    */
   public String label() {
      return this.name();
   }
}
