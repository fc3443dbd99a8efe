/*
 * Adds up damage modifiers over enchantments: each call to accumulate adds the modifier that the
 * given enchantment and level produce against source. Nothing here resets damageModifier or sets
 * source, so both must be prepared before a pass.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.Accumulator;
import client.DamageSource;
import game.Enchantment;

public final class DamageAccumulator implements Accumulator
{
    
    public int damageModifier;
    public DamageSource source;

    private DamageAccumulator()
    {
    }

    // Lets other classes create instances through the private constructor.
    public DamageAccumulator(Object unused)
    {
        this();
    }

    @Override
    public void accumulate(Enchantment ench, int lvl)
    {
        damageModifier += ench.calcModifierDamage(lvl, source);
    }

}
