package client;

/**
 * What a combat packet tells: a fight began, a fight ended (with its length), or a player died (with the
 * message).
 */
public enum CombatEvent {
    ENTER_COMBAT,
    END_COMBAT,
    ENTITY_DIED;
}
