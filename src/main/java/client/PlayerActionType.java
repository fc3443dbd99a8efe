package client;

/**
 * What a player starts or stops doing: sneaking, sprinting, lying in bed, a horse's jump (with its strength),
 * opening a horse's inventory.
 */
public enum PlayerActionType {
    /**
     * Each START_ entry is followed by its STOP_ entry. Sleeping only has a stop.
     */
    START_SNEAKING,
    STOP_SNEAKING,
    STOP_SLEEPING,
    START_SPRINTING,
    STOP_SPRINTING,
    SWING,
    OPEN_INVENTORY;
}
