/*
 * Static lookup table from each of five EnumKind constants to a fixed label from 1 to 5, filled
 * once when the class loads and read by index with a constant's ordinal; any ordinal not set here
 * stays 0.
 */
package game;

// Maps EnumKind ordinals to switch case labels
final class OrdinalSwitchMap
{
    static final int[] kindOrdinals;

    static
    {
        // Sized from values() so every ordinal is a valid index, including constants beyond the
        // five mapped below.
        kindOrdinals = new int[EnumKind.values().length];

        try
        {
            kindOrdinals[EnumKind.FIRST.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored) {}

        try
        {
            kindOrdinals[EnumKind.SECOND.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored) {}

        try
        {
            kindOrdinals[EnumKind.THIRD.ordinal()] = 3;
        }
        catch (NoSuchFieldError ignored) {}

        try
        {
            kindOrdinals[EnumKind.FOURTH.ordinal()] = 4;
        }
        catch (NoSuchFieldError ignored) {}

        try
        {
            kindOrdinals[EnumKind.FIFTH.ordinal()] = 5;
        }
        catch (NoSuchFieldError ignored) {}
    }
}
