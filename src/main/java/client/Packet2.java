package client;

import java.awt.Color;

import game.PacketListener;

/**
 * A drop-down element of the mod's panel: a label over a list of options, one of them selected, shown open or
 * shut; its listeners hear the element when a choice is made, and its payload is what the choice stands for.
 */
public interface Packet2 extends Component2
{
    String getLabel();

    String[] getOptions();

    /**
     * An index into the array that getOptions returns.
     */
    int getSelectedIndex();

    void setSelectedIndex(int index);

    boolean isExpanded();

    void setExpanded(boolean expanded);

    Color getTextColor();

    Object getPayload();

    void addListener(PacketListener listener);
}
