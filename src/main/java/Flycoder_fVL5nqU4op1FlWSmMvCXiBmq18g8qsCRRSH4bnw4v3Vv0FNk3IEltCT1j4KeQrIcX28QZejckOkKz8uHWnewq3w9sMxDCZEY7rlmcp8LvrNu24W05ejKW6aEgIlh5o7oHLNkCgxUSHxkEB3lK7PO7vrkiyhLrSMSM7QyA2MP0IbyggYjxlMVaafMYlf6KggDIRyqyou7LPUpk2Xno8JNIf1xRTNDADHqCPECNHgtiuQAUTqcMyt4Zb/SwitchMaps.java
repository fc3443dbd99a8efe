package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.ClientStatusAction;
import client.DigAction;
import client.PlayerActionType;

/**
 * For the server's play handler: the case each constant of the dig, player-action and client-status enums takes
 * in its switch (0 for none).
 */
class SwitchMaps {
    static final int[] digAction = new int[DigAction.values().length];
    static final int[] entityAction = new int[PlayerActionType.values().length];
    static final int[] clientStatus = new int[ClientStatusAction.values().length];

    static {
        digAction[DigAction.DROP_ITEM.ordinal()] = 1;
        digAction[DigAction.DROP_ALL_ITEMS.ordinal()] = 2;
        digAction[DigAction.RELEASE_USE_ITEM.ordinal()] = 3;
        digAction[DigAction.START_DESTROY_BLOCK.ordinal()] = 4;
        digAction[DigAction.ABORT_DESTROY_BLOCK.ordinal()] = 5;
        digAction[DigAction.STOP_DESTROY_BLOCK.ordinal()] = 6;
        entityAction[PlayerActionType.START_SNEAKING.ordinal()] = 1;
        entityAction[PlayerActionType.STOP_SNEAKING.ordinal()] = 2;
        entityAction[PlayerActionType.START_SPRINTING.ordinal()] = 3;
        entityAction[PlayerActionType.STOP_SPRINTING.ordinal()] = 4;
        entityAction[PlayerActionType.STOP_SLEEPING.ordinal()] = 5;
        entityAction[PlayerActionType.SWING.ordinal()] = 6;
        entityAction[PlayerActionType.OPEN_INVENTORY.ordinal()] = 7;
        clientStatus[ClientStatusAction.PERFORM_RESPAWN.ordinal()] = 1;
        clientStatus[ClientStatusAction.REQUEST_STATS.ordinal()] = 2;
        clientStatus[ClientStatusAction.OPEN_INVENTORY_ACHIEVEMENT.ordinal()] = 3;
    }
}
