package client;

/** Which pass a Mixer layer makes over the climate values: the first, the second, or the final one. */
public enum BiomeList {
   /**
    * ordinal() follows the pass order: 0, 1, 2.
    */
   PRIMARY,
   SECONDARY,
   FINAL;
}
