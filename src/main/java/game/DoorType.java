package game;

/** What fills a doorway of a structure piece: nothing, a wooden door, iron bars, or an iron door with buttons. */
public enum DoorType {
   OPENING,
   WOOD_DOOR,
   GRATES,
   IRON_DOOR;

   /** The doorway left open. */
   public static final DoorType OFF = OPENING;
   /**
    * OFF, DEFAULT and REAR are all the same constant, OPENING.
    */
   public static final DoorType DEFAULT = OPENING;
   /** The open doorway at the far end of a corridor. */
   public static final DoorType REAR = OPENING;
}
