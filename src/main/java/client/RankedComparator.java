package client;

import java.util.Comparator;
import game.Ranked;

/**
 * Comparator to sort objects based on the return value of their getRank method
 * @see Ranked
 */
class RankedComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        Ranked r1 = (Ranked) o1;
        Ranked r2 = (Ranked) o2;
        return r1.getHeight() - r2.getHeight();
    }

}
