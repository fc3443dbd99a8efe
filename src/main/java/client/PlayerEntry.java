/*
 * One row of the server selection list, for a server found on the local network. It draws the
 * server's message and address. A press first selects the row in the owner. A second press within
 * 250 ms then calls the owner's editSelected.
 */
package client;

/**
 * A server found on the local network, in the multiplayer list; a double click joins it.
 */
public class PlayerEntry implements GuiListEntry
{
    private final ServerSelectScreen owner;
    private final Minecraft2 minecraft;
    private final MessageEntry lanServer;
    /**
     * System time of the last press on this row; it starts at 0.
     */
    private long lastClickTime;

    protected PlayerEntry(ServerSelectScreen owner, MessageEntry lanServer)
    {
        this.owner = owner;
        this.lanServer = lanServer;
        this.minecraft = Minecraft2.getInstance();
    }

    @Override
    public void drawEntry(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean selected)
    {
        FontRenderer3 font = this.minecraft.fontRenderer;
        font.drawString(Translator.translate("", new Object[0]), (float)(x + 32 + 3), (float)(y + 1), 16777215, false);
        // Message and address sit below the title line, 11 pixels apart, all 35 pixels in from the
        // row's left edge.
        font.drawString(this.lanServer.getMotd(), (float)(x + 32 + 3), (float)(y + 12), 8421504, false);
        font.drawString(this.lanServer.getAddress(), (float)(x + 32 + 3), (float)(y + 12 + 11), 3158064, false);
    }

    @Override
    public boolean mousePressed(int slotIndex, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY)
    {
        // Selection is updated before the double-click check, so editSelected acts on this row.
        this.owner.updateButtons(slotIndex);

        // Presses at 1000 and 1200 ms give 200 < 250, a double click. The time is stored after the
        // check, so the next press is measured from this one.
        if (Minecraft2.getSystemTime() - this.lastClickTime < 250L)
        {
            this.owner.editSelected();
        }

        this.lastClickTime = Minecraft2.getSystemTime();
        // False is returned on every press, double or not.
        return false;
    }

    @Override
    public void setSelected(int slotIndex, int x, int y)
    {
    }

    @Override
    public void mouseReleased(int slotIndex, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY)
    {
    }

    /** The server as announced on the network. */
    public MessageEntry getAddress()
    {
        return this.lanServer;
    }
}
