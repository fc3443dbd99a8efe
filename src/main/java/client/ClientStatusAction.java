package client;

/**
 * What a client tells or asks the server with a status request: to respawn, to get its statistics, that it
 * opened its inventory.
 */
public enum ClientStatusAction {
    PERFORM_RESPAWN,
    REQUEST_STATS,
    OPEN_INVENTORY_ACHIEVEMENT;
}
