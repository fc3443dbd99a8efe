/*
 * Computes a difficulty score once, at construction, from the difficulty, world time, inhabited
 * time and a moon factor, and stores it as an immutable float. getProgress maps that score onto 0
 * to 1. The score is 0 on peaceful. Otherwise it grows with elapsed time and local inhabitation,
 * then is multiplied by the difficulty's id.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.Difficulty;

public class FadeValue {
   private final Difficulty difficulty;
   private final float value;

   public FadeValue(Difficulty difficulty, long worldTime, long inhabitedTime, float moonFactor) {
      this.difficulty = difficulty;
      this.value = this.compute(difficulty, worldTime, inhabitedTime, moonFactor);
   }

   /** The same as getValue() (the debug screen shows it). */
   public float getAdditionalDifficulty() {
      return this.getValue();
   }

   public float getValue() {
      return this.value;
   }

   /** The same as getProgress() (the difficulty between 0 and 1). */
   public float getClampedValue() {
      return this.getProgress();
   }

   public float getProgress() {
      // With mode 0, values below 2 map to 0 and above 4 map to 1; in between it is linear, e.g.
      // value 3 gives (3 - 2) / 2 = 0.5.
      if (Config.mode == 0) {
         if (this.value < 2.0F) {
            return 0.0F;
         }

         if (this.value > 4.0F) {
            return 1.0F;
         }
      } else if (!(this.value <= 2.0F)) {
         return 1.0F;
      }

      return (this.value - 2.0F) / 2.0F;
   }

   // Scales the difficulty id by the elapsed world time, the inhabited time and the moon factor.
   private float compute(Difficulty difficulty, long worldTime, long inhabitedTime, float moonFactor) {
      int flag = Config.mode;
      Difficulty current = difficulty;
      Difficulty target = Difficulty.PEACEFUL;
      if (flag == 0) {
         if (current == target) {
            return 0.0F;
         }

         current = difficulty;
         target = Difficulty.HARD;
      }

      boolean hard = current == target;
      float base = 0.75F;
      // Time only counts after 72000 ticks and saturates 1440000 later, e.g. worldTime 792000
      // gives 720000 / 1440000 = 0.5, times 0.25 = 0.125.
      float timeFactor = MathHelper.clamp((worldTime + -72000.0F) / 1440000.0F, 0.0F, 1.0F) * 0.25F;
      float result = base + timeFactor;
      float inhabitedFactor = (float) inhabitedTime / 3600000.0F;
      float scale = 0.0F;
      if (flag == 0) {
         inhabitedFactor = MathHelper.clamp(inhabitedFactor, scale, 1.0F);
         // Hard weights inhabitation fully, other difficulties at 0.75.
         scale = hard ? 1.0F : 0.75F;
      }

      // The moon term is capped by timeFactor. For example, hard with inhabitedTime 1800000 and
      // moonFactor 1 gives 0.5 + min(0.25, 0.125) = 0.625 for timeFactor 0.125.
      float bonus = 0.0F + inhabitedFactor * scale + MathHelper.clamp(moonFactor * 0.25F, 0.0F, timeFactor);
      if (flag == 0) {
         if (difficulty == Difficulty.EASY) {
            bonus *= 0.5F;
         }

         // Continuing the example, result is 0.75 + 0.125 + 0.625 = 1.5, which is then multiplied
         // by the difficulty id.
         result += bonus;
      }

      return difficulty.getId() * result;
   }
}
