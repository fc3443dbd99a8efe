package game;

/** The two kinds of light a chunk stores, with the value read where nothing is stored. */
public enum LightType {
   SKY(15),
   BLOCK(0);

   /**
    * Unstored sky reads as full light 15; block light reads as 0.
    */
   public final int defaultValue;

   private LightType(int defaultValue) {
      this.defaultValue = defaultValue;
   }
}
