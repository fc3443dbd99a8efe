package client;

public class HarmfulStatusEffect extends EffectType {

   public HarmfulStatusEffect(int id, ResourceLocation path, boolean harmful, int color) {
      super(id, path, harmful, color);
   }

   @Override
   public boolean isInstant() {
      return true;
   }

   @Override
   public boolean canApplyUpdate(int duration, int amplifier) {
      int mode = ControlFlags.mode;
      int value = duration;
      // with the control flag set, only the lowest bit of the duration decides
      if(mode == 0) {
         // In the default mode any positive duration is ready. Zero or a negative duration clears
         // value and gives false.
         if(duration >= 1) {
            return true;
         }

         value = 0;
      }

      return (value & 1) != 0;
   }
}
