package client;

import java.util.List;

public interface ContainerListener2 {
    void sendContents(Container container, List items);

    void setSlot(Container container, int slot, ItemStack stack);

    void setProperty(Container container, int property, int value);

    void sendContainer(Container container, Container2 inventory);
}
