package client;

/** Instant health, instant damage and saturation: they act once, in the tick they are applied. */
public class InstantStatusEffect extends EffectType {
    public InstantStatusEffect(int id, ResourceLocation name, boolean harmful, int liquidColor) {
        super(id, name, harmful, liquidColor);
    }

    @Override
    public boolean isInstant() {
        return true;
    }

    @Override
    public boolean canApplyUpdate(int ticks, int amplifier) {
        return ticks >= 1;
    }
}
