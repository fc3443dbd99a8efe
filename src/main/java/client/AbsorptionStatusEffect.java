/*
 * Status effect that, after its attribute modifiers are removed, lowers the entity's health to its
 * maximum whenever health is above it.
 */
package client;

public class AbsorptionStatusEffect extends EffectType {
    public AbsorptionStatusEffect(int duration, ResourceLocation id, boolean isBeneficial, int color) {
        super(duration, id, isBeneficial, color);
    }

    @Override
    public void removeAttributeModifiers(LivingEntity2 entity, AttributeMap attributeMap, int amplifier) {
        super.removeAttributeModifiers(entity, attributeMap, amplifier);
        // Runs after the superclass removal, so the check uses the maximum health that no longer
        // includes this effect's modifiers.
        if(entity.getHealth() > entity.getMaxHealth()) {
            entity.setHealth(entity.getMaxHealth());
        }
    }
}
