/*
 * Effect type that adds 4 absorption per level when applied and takes the same amount away when
 * removed; for example, amplifier 2 gives 12.
 */
package client;

public class IndentedSlot extends EffectType {
   protected IndentedSlot(int id, ResourceLocation texture, boolean harmful, int color) {
      super(id, texture, harmful, color);
   }

   @Override
   public void removeModifiers(LivingEntity2 entity, AttributeMap attributes, int amplifier) {
      // Subtracts exactly what applyModifiers added for the same amplifier.
      entity.setAbsorption(entity.getAbsorption() - 4 * (amplifier + 1));
      super.removeModifiers(entity, attributes, amplifier);
   }

   @Override
   public void applyModifiers(LivingEntity2 entity, AttributeMap attributes, int amplifier) {
      entity.setAbsorption(entity.getAbsorption() + 4 * (amplifier + 1));
      super.applyModifiers(entity, attributes, amplifier);
   }
}
