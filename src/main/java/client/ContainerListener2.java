/*
 * Callback contract for hearing about a container's full contents, single slot changes, numeric
 * properties and a linked inventory.
 */
package client;

import java.util.List;
import game.ItemStack;
import game.Container;

public interface ContainerListener2 {
    void sendContents(Container container, List items);

    void setSlot(Container container, int slot, ItemStack stack);

    void setProperty(Container container, int property, int value);

    void sendContainer(Container container, Container2 inventory);
}
