package client;

/** For the switch of client/Mixer over its pass: the case each BiomeList constant takes. */
class MixerSwitch {
   /**
    * Sized by the enum, so constants not set below stay 0 and take the default case.
    */
   static final int[] MODES = new int[BiomeList.values().length];

   static {
      MODES[BiomeList.PRIMARY.ordinal()] = 1;
      MODES[BiomeList.SECONDARY.ordinal()] = 2;
      MODES[BiomeList.FINAL.ordinal()] = 3;
   }
}
