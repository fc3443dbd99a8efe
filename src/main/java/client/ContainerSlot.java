package client;

class ContainerSlot extends AbstractSlot {

    final ItemContainer container;

    ContainerSlot(ItemContainer container, String name, boolean canFade, int color) {
        super(name, canFade, color);

        this.container = container;
    }

    @Override
    public int getMaxStackSize() {
        return 64;
    }

    @Override
    public void onSlotChanged() {
        super.onSlotChanged();

        this.container.addSlot(this);
    }
}
