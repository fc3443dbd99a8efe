package client;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

/** Orders the entries of the player list by their players' ids. */
class IdComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        // Both entries must be PlayerInfo with profiles that have ids. The ids are compared by
        // UUID's natural order.
        return ComparisonChain.start().compare(((PlayerInfo) first).getProfile().getId(), ((PlayerInfo) second).getProfile().getId()).result();
    }
}
