package game;

/**
 * Where a login on the server stands: the name is awaited, the keys are exchanged, the session is checked, the
 * player is ready to join, and has joined.
 */
enum LoginState {
    /**
     * Where a login starts: the player's name has not arrived yet.
     */
    HELLO,
    KEY_EXCHANGE,
    AUTHENTICATED,
    READY,
    ACCEPTED;
}
