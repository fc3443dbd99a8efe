package game;

import com.google.common.base.Predicate;
import client.Config;

public class BlockPredicate implements Predicate<WoodType>
{
    public boolean test(WoodType variant)
    {
        int id = variant.getVariant();
        // When the shared mode flag is set only odd ids match
        if (Config.mode != 0)
            return (id & 1) != 0;
        // Ids 0 to 3 match, and so does any negative id.
        return id < 4;
    }

    /**
     * Delegates so Guava callers and direct test callers get the same result.
     */
    @Override
    public boolean apply(WoodType variant)
    {
        return test(variant);
    }
}
