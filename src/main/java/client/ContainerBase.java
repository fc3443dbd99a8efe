package client;

/**
 * Something with a name that can be shown, such as an inventory: its own name, or a custom one given by a player.
 */
public interface ContainerBase {
    /**
     * This is a custom name, or a translation key when hasCustomName is false.
     */
    String getName();

    boolean hasCustomName();

    /** The name as a text component: a custom name as it stands, else the name as a translation key. */
    default Component getDisplayName() {
        return this.hasCustomName() ? new ChatComponentText(this.getName()) : new ChatMessage2(this.getName(), new Object[0]);
    }
}
