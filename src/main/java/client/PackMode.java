package client;

/**
 * Whether the client takes the resource packs a server offers: always, never, or after asking the player.
 */
public enum PackMode {
    ENABLED,
    DISABLED,
    PROMPT;
}
