package client;

/**
 * What a player does to an entity: uses it, attacks it, or uses it at a point of its body.
 */
public enum InteractAction {
    INTERACT,
    ATTACK,
    INTERACT_AT;
}
