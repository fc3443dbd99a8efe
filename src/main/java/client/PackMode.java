package client;

import java.util.Locale;

/**
 * Whether the client takes the resource packs a server offers: always, never, or after asking the player.
 */
public enum PackMode {
    ENABLED,
    DISABLED,
    PROMPT;

    /** The name the server list's edit screen shows for the mode. */
    public Component getLabel() {
        // Built from the constant's name in lower case, so renaming a constant changes its label.
        // Locale.ROOT keeps that the same in every locale.
        return new ChatMessage2(this.name().toLowerCase(Locale.ROOT), new Object[0]);
    }
}
