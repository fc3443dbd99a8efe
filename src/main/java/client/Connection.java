package client;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import server.ServerListener;

/**
 * A saved server in the multiplayer list: its name, its message of the day, the players online and the
 * ping, which it asks the server for once, on a thread of its own. A double click joins it.
 */
public class Connection implements GuiListEntry
{
    /**
     * Shared by every entry: at most five pings run at once, and the rest wait.
     */
    private static final ExecutorService PING_EXECUTOR = Executors.newFixedThreadPool(5);
    final ServerSelectScreen owner;
    private final Minecraft2 minecraft;
    final ServerListener server;
    private long lastClickTime;

    protected Connection(ServerSelectScreen owner, ServerListener server)
    {
        this.owner = owner;
        this.server = server;
        this.minecraft = Minecraft2.getInstance();
    }

    @Override
    public void drawEntry(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean selected)
    {
        // Marked before the ping is submitted, so each server is pinged only once, on its first
        // draw. A ping of -2 means the answer is pending.
        if (!this.server.pinged)
        {
            this.server.pinged = true;
            this.server.ping = -2L;
            this.server.motd = "";
            this.server.label = "";
            PING_EXECUTOR.submit(new ConnectionRunnable(this));
        }

        FontRenderer3 font = this.minecraft.fontRenderer;
        font.drawString(this.server.name, (float)(x + 32 + 3), (float)(y + 1), 16777215, false);
        java.util.List<String> motd = font.listFormattedStringToWidth(this.server.motd == null ? "" : this.server.motd, listWidth - 32 - 2);

        // At most two lines of the message, wrapped to the list width less 34.
        for (int line = 0; line < Math.min(motd.size(), 2); ++line)
        {
            font.drawString(motd.get(line), (float)(x + 32 + 3), (float)(y + 12 + font.fontHeight * line), 8421504, false);
        }

        String players = this.server.label == null ? "" : this.server.label;
        font.drawString(players, (float)(x + listWidth - font.getStringWidth(players) - 15 - 2), (float)(y + 1), 8421504, false);
        // -2 shows the pending text, any other negative value the failure text, and anything else
        // the time in ms.
        String ping = this.server.ping == -2L ? Translator.translate("", new Object[0]) : (this.server.ping < 0L ? Translator.translate("", new Object[0]) : this.server.ping + " ms");
        font.drawString(ping, (float)(x + listWidth - font.getStringWidth(ping) - 2), (float)(y + 12), 8421504, false);

        // The tooltip shows only over the 15x8 area at the entry's top right, and only where the
        // server has extra info.
        if (mouseX >= x + listWidth - 15 && mouseX <= x + listWidth && mouseY >= y && mouseY <= y + 8 && this.server.extraInfo != null)
        {
            this.owner.setTooltip(this.server.extraInfo);
        }
    }

    /**
     * On the icon area (the 32x32 area at the left), the upper half moves this entry up and the lower half down, to
     * the top or the bottom with shift, where it may move; elsewhere it selects this entry, and a second click within
     * a quarter second joins the server.
     */
    @Override
    public boolean mousePressed(int slotIndex, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY)
    {
        if (relativeX < 32 && relativeY < 32)
        {
            if (relativeY < 16 && this.owner.canMoveUp(this, slotIndex))
            {
                this.owner.moveUp(this, slotIndex, GuiScreen2.isShiftKeyDown());
                return true;
            }

            if (relativeY >= 16 && this.owner.canMoveDown(this, slotIndex))
            {
                this.owner.moveDown(this, slotIndex, GuiScreen2.isShiftKeyDown());
                return true;
            }
        }

        // Clicks that moved the entry have already returned, so they never count toward a double
        // click.
        this.owner.updateButtons(slotIndex);

        // Two clicks less than 250 ms apart.
        if (Minecraft2.getSystemTime() - this.lastClickTime < 250L)
        {
            this.owner.editSelected();
        }

        this.lastClickTime = Minecraft2.getSystemTime();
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

    public ServerListener getServerInfo()
    {
        return this.server;
    }
}
