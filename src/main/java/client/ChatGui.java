package client;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The chat lines of the HUD: received messages (newest first), the player's sent messages (for the
 * history keys of the chat screen), scrolling while the chat screen is open, and the text under the mouse.
 */
public class ChatGui extends GuiComponent
{
    private static final Logger LOGGER = LogManager.getLogger();
    private static final int MAX_LINES = 100;
    private static final int VISIBLE_LINES = 10;
    private static final int WIDTH = 320;
    private final Minecraft2 minecraft;
    private final List<String> sentMessages = Lists.newArrayList();
    private final List<ChatLine> lines = Lists.newArrayList();
    private int scrollPos;

    public ChatGui(Minecraft2 minecraft)
    {
        this.minecraft = minecraft;
    }

    /** Draws the lines: while the chat screen is open all of them (from the scroll position), else the fresh ones. */
    public void drawChat(int updateCounter)
    {
        boolean open = this.minecraft.currentScreen instanceof ChatScreen;
        // The open chat shows up to 20 lines. The closed chat shows up to 10, and only lines
        // younger than 200 updates.
        int count = open ? 20 : VISIBLE_LINES;
        GlStateManager3.pushMatrix();
        GlStateManager3.translate(2.0F, 20.0F, 0.0F);

        for (int i = 0; i + this.scrollPos < this.lines.size() && i < count; ++i)
        {
            ChatLine line = this.lines.get(i + this.scrollPos);
            int age = updateCounter - line.getCreationTick();

            if (!open && age >= 200)
            {
                continue;
            }

            // A line stays fully opaque until its last tenth of life. Age 180 gives fade 1, and
            // age 190 gives fade 0.5, which is alpha 255·0.25=63.
            double fade = open ? 1.0D : Math.max(0.0D, Math.min(1.0D, (1.0D - (double)age / 200.0D) * 10.0D));
            int alpha = (int)(255.0D * fade * fade);

            if (alpha > 3)
            {
                // Lines stack upward 9 pixels apart, with the newest at the bottom.
                int y = -i * 9;
                // The background is drawn at half the text's alpha: alpha 63 gives 31 in the top
                // byte.
                drawRect(0, y - 9, WIDTH + 4, y, alpha / 2 << 24);
                GlStateManager3.enableBlend();
                this.minecraft.fontRenderer.drawStringWithShadow(line.getMessage().getFormattedText(), 0.0F, (float)(y - 8), 16777215 + (alpha << 24));
            }
        }

        GlStateManager3.popMatrix();
    }

    public void clearScreen()
    {
        this.lines.clear();
        this.sentMessages.clear();
    }

    public void print(Component message)
    {
        this.print(message, 0);
    }

    /** Adds a line (replacing the lines with the same id, if it has one) and logs it. */
    public void print(Component message, int id)
    {
        // Id 0 means the line has no id, so lines without an id are never replaced.
        if (id != 0)
        {
            this.deleteLine(id);
        }

        LOGGER.info("[CHAT] " + message.getUnformattedText());
        // Without ingameGui a line is stamped 0, so it counts as old once the counter passes 200.
        int tick = this.minecraft.ingameGui != null ? this.minecraft.ingameGui.getUpdateCounter() : 0;
        this.lines.add(0, new ChatLine(tick, message, id));

        // When the view is scrolled back, it moves one further so the same lines stay on screen
        // after the insert at the front.
        if (this.scrollPos > 0)
        {
            this.scroll(1);
        }

        // Beyond MAX_LINES (100), the oldest lines at the end are dropped.
        while (this.lines.size() > MAX_LINES)
        {
            this.lines.remove(this.lines.size() - 1);
        }
    }

    public void addMessage(Component message)
    {
        this.print(message);
    }

    public void addMessage(Component message, int id)
    {
        this.print(message, id);
    }

    public void deleteLine(int id)
    {
        // Walking backwards keeps removals from skipping the line that slides into the freed
        // index.
        for (int i = this.lines.size() - 1; i >= 0; --i)
        {
            if (this.lines.get(i).getId() == id)
            {
                this.lines.remove(i);
            }
        }
    }

    public List<String> getSentHistory()
    {
        return this.sentMessages;
    }

    /** Keeps a sent message for the history (not twice in a row). */
    public void addToSentMessages(String message)
    {
        // Only a repeat of the last sent message is skipped. Earlier duplicates stay in the
        // history.
        if (this.sentMessages.isEmpty() || !this.sentMessages.get(this.sentMessages.size() - 1).equals(message))
        {
            this.sentMessages.add(message);
        }
    }

    public void resetScroll()
    {
        this.scrollPos = 0;
    }

    /** Scrolls by the given count of lines (within the lines there are). */
    public void scroll(int amount)
    {
        this.scrollPos += amount;
        // The limit keeps a full 20-line page in view: 25 lines allow scrolling from 0 to 5, and
        // 20 or fewer keep it at 0.
        int max = Math.max(0, this.lines.size() - 20);
        this.scrollPos = Math.max(0, Math.min(max, this.scrollPos));
    }

    public int getScrollPos()
    {
        return this.scrollPos;
    }

    /** The chat text under the given window position (LWJGL mouse coordinates), or null. */
    public Component getComponentAt(int mouseX, int mouseY)
    {
        if (!(this.minecraft.currentScreen instanceof ChatScreen))
        {
            return null;
        }

        new game.ScaledResolution(this.minecraft, this.minecraft.displayWidth, this.minecraft.displayHeight);
        int scale = Math.max(1, this.minecraft.displayWidth / Math.max(1, game.ScaledResolution.getWindowWidth()));
        int x = mouseX / scale - 2;
        int y = mouseY / scale - 28;

        if (x < 0 || y < 0 || x > WIDTH)
        {
            return null;
        }

        // Each row is 9 pixels, so y 0–8 is the newest visible line, offset by the scroll.
        int index = y / 9 + this.scrollPos;

        if (index < 0 || index >= this.lines.size())
        {
            return null;
        }

        ChatLine line = this.lines.get(index);
        int width = 0;

        for (Component part : line.getMessage())
        {
            width += this.minecraft.fontRenderer.getStringWidth(part.getText());

            // The first part whose right edge passes x is returned. An x beyond the line's text
            // gives null.
            if (width > x)
            {
                return part;
            }
        }

        return null;
    }
}
