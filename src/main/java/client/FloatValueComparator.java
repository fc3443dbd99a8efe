package client;

import java.util.Comparator;

class FloatValueComparator implements Comparator {
    final SortingContext context;

    FloatValueComparator(SortingContext context) {
        this.context = context;
    }

    /**
     * Orders two entities by their distance to the viewing entity, nearest first.
     */
    public int compareDistance(Player2 first, Player2 second) {
        return (Float.valueOf(first.getDistanceTo((BaseEntity) Minecraft2.getInstance().viewEntity))).compareTo(Float.valueOf(second.getDistanceTo((BaseEntity) Minecraft2.getInstance().viewEntity)));
    }

    @Override
    public int compare(Object first, Object second) {
        return compareDistance((Player2) first, (Player2) second);
    }
}
