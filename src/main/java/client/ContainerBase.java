package client;

/**
 * Something with a name that can be shown, such as an inventory: its own name, or a custom one given by a player.
 */
public interface ContainerBase {
    String getName();

    boolean hasCustomName();

    Component getDisplayName();
}
