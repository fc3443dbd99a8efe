/*
 * An inventory titled by the given name, whose stacks hold at most 64 items and which reports
 * every change to its owning item container.
 */
package client;

import game.ItemContainer;

public class ContainerSlot extends AnimalInventory {

    final ItemContainer container;

    public ContainerSlot(ItemContainer container, String name, boolean canFade, int color) {
        super(new ChatComponentText(name), color);

        this.container = container;
    }

    @Override
    public int getMaxCount() {
        return 64;
    }

    @Override
    public void markDirty() {
        super.markDirty();

        // This runs after the parent's own dirty handling.
        this.container.onCraftMatrixChanged(this);
    }
}
