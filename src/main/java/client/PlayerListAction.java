package client;

/**
 * What a player-list packet does to its entries.
 */
public enum PlayerListAction {
    ADD_PLAYER,
    UPDATE_GAME_MODE,
    UPDATE_LATENCY,
    UPDATE_DISPLAY_NAME,
    REMOVE_PLAYER;
}
