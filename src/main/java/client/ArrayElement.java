package client;

import java.awt.Color;
import game.PacketListener;

/**
 * The drop-down of the mod's panel: an array of option texts, the first selected at the start. Picking
 * another option tells the listeners, whose payload is then the picked text.
 */
public class ArrayElement extends AbstractWidget implements Packet2 {
    private final String[] options;
    private int selectedIndex;
    private boolean expanded;

    public ArrayElement(String... options) {
        this.options = options;
    }

    /** The selected option's text (empty while there is no option). */
    @Override
    public String getLabel() {
        // Throws if selectedIndex is outside the options.
        return this.options.length == 0 ? "" : this.options[this.selectedIndex];
    }

    @Override
    public String[] getOptions() {
        return this.options;
    }

    @Override
    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public void setSelectedIndex(int index) {
        // The index is not range-checked, and the listeners are told even when the index is
        // unchanged.
        this.selectedIndex = index;

        for (Handler handler : this.getHandlers()) {
            ((PacketListener) handler).handle(this);
        }
    }

    @Override
    public boolean isExpanded() {
        return this.expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public Color getTextColor() {
        return this.getForeground();
    }

    @Override
    public Object getPayload() {
        // Null while there are no options.
        return this.options.length == 0 ? null : this.options[this.selectedIndex];
    }

    @Override
    public void addListener(PacketListener listener) {
        this.addHandler(listener);
    }
}
