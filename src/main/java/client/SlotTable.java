package client;

/**
 * The effects a beacon offers, by tier (the number of pyramid levels below it, less one): speed and haste, then
 * resistance and jump boost, then strength, and last regeneration (the second effect of a full pyramid).
 */
public class SlotTable
{
    /**
     * The row index is the tier. Rows differ in length, so check a row's size before reading a
     * second effect.
     */
    public static final EffectType[][] tiers = new EffectType[][] {
        {EffectType.EFFECT_1, EffectType.EFFECT_3},
        {EffectType.EFFECT_11, EffectType.EFFECT_8},
        {EffectType.EFFECT_5},
        {EffectType.REGENERATION}
    };
}
