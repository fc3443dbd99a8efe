/*
 * Sorts Player2 entities in ascending order of their distance to the game's current render view
 * entity, so the nearest come first.
 */
package client;

import java.util.Comparator;
import game.Player2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.SortingContext;

class FloatValueComparator implements Comparator {
    final SortingContext context;

    FloatValueComparator(SortingContext context) {
        this.context = context;
    }

    /**
     * Orders two entities by their distance to the viewing entity, nearest first.
     */
    public int compareDistance(Player2 first, Player2 second) {
        // Both distances are recomputed on every comparison; Float.compareTo gives ascending order
        // and ranks NaN above every number.
        return (Float.valueOf(first.getDistanceToEntity(Minecraft2.getInstance().getRenderViewEntity()))).compareTo(Float.valueOf(second.getDistanceToEntity(Minecraft2.getInstance().getRenderViewEntity())));
    }

    @Override
    public int compare(Object first, Object second) {
        // Raw Comparator: any argument that is not a Player2 makes the cast throw
        // ClassCastException.
        return compareDistance((Player2) first, (Player2) second);
    }
}
