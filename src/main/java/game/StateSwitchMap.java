package game;

import client.ConnectionState;

/**
 * Maps each connection state to the case the handshake handler takes for it: 1 for login, 2 for status,
 * 0 for the others.
 */
class StateSwitchMap {
    /**
     * Sized by the enum so every state has a slot; states not set below keep 0.
     */
    static final int[] INDEX = new int[ConnectionState.values().length];

    static {
        INDEX[ConnectionState.LOGIN.ordinal()] = 1;
        INDEX[ConnectionState.STATUS.ordinal()] = 2;
    }
}
