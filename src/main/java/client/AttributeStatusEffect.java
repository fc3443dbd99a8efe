package client;

/**
 * Strength and weakness: effects that change the attack damage; the amount grows with the level (strength
 * by 130% a level, weakness by half a point of damage a level).
 */
public class AttributeStatusEffect extends EffectType {
    protected AttributeStatusEffect(int id, ResourceLocation name, boolean harmful, int liquidColor) {
        super(id, name, harmful, liquidColor);
    }

    @Override
    public double amountFor(int amplifier, AttributeModifier modifier) {
        // The level is amplifier + 1. Weakness II (amplifier 1) gives -1.0 and strength II gives
        // 2.6. Any id but EFFECT_18 gets the strength formula.
        return this.id == EffectType.EFFECT_18.id ? (double) (-0.5F * (float) (amplifier + 1)) : 1.3D * (double) (amplifier + 1);
    }
}
