package client;

import java.util.Comparator;
import game.Player2;

class FloatValueComparator implements Comparator {
    final SortingContext context;

    FloatValueComparator(SortingContext context) {
        this.context = context;
    }

    /**
     * Orders two entities by their distance to the viewing entity, nearest first.
     */
    public int compareDistance(Player2 first, Player2 second) {
        return (Float.valueOf(first.getDistanceToEntity((Entity) Minecraft2.getInstance().getRenderViewEntity()))).compareTo(Float.valueOf(second.getDistanceToEntity((Entity) Minecraft2.getInstance().getRenderViewEntity())));
    }

    @Override
    public int compare(Object first, Object second) {
        return compareDistance((Player2) first, (Player2) second);
    }
}
