/*
 * Base class for the game's GUI screens, which subclasses extend by overriding initGui,
 * actionPerformed, keyTyped, drawScreen and the other hooks. setWorldAndResolution stores the
 * client, its renderers and the scaled screen size, then clears the buttons and calls initGui to
 * build the controls again. handleInput drains the LWJGL mouse and keyboard event queues and
 * routes each event to mouseClicked, mouseReleased, mouseDragged or keyTyped. Chat components are
 * handled here as well: hover events become tooltips through drawTooltip, and click events open
 * links, run commands or insert text. A link that needs confirmation is kept in pendingUri until
 * ConfirmScreen answers through onResult.
 */
package client;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import tv.twitch.chat.ChatUserInfo;
import game.Achievement;
import render.BufferBuilder;
import game.EntityUtil;
import game.ParseException2;
import chat.ChatFormat;
import game.ItemStack;
import game.JsonToNBT;
import game.BaseItem;
import game.CategoryTables;

/**
 * Implements ScreenCallback so that a ConfirmScreen opened with this screen as its parent can
 * report the player's answer back through onResult.
 */
public abstract class GuiScreen2 extends GuiComponent implements ScreenCallback
{
    /** The frames of the small animation a screen shows while it waits (for statistics, for a server). */
    public static final String[] loadingMessages = new String[] {"o..", ".o.", "..o", ".o."};

    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Lowercase URI schemes that chat links may open, filled by the static block;
     * handleComponentClick lowercases a link's scheme before the lookup, so entries only match if
     * they are lowercase too.
     */
    private static final Set SUPPORTED_SCHEMES;
    /**
     * Splits a SHOW_TEXT hover value into one tooltip line per newline.
     */
    private static final Splitter NEWLINE_SPLITTER = Splitter.on('\n');
    /**
     * Set only by setWorldAndResolution, so it is null until the screen has been given a client;
     * most methods here dereference it.
     */
    protected Minecraft2 minecraft;
    /** The same game as minecraft (the names the screens use). */
    protected Minecraft2 mc;
    /**
     * client, game and Minecraft are all assigned the same instance as minecraft in
     * setWorldAndResolution.
     */
    protected Minecraft2 client;
    protected Minecraft2 game;
    protected Minecraft2 Minecraft;
    /**
     * Taken from the client in setWorldAndResolution; drawTooltip raises its zLevel together with
     * the screen's so that the tooltip draws above rendered items.
     */
    protected ItemRenderer2 itemRenderer;
    /**
     * width and height are the scaled GUI size, not window pixels; handleMouseInput converts
     * window coordinates into this space.
     */
    public int width;
    public int height;
    /**
     * Emptied on every setWorldAndResolution before initGui refills it, so controls must be added
     * in initGui to survive a resize.
     */
    protected List buttons = Lists.newArrayList();
    /** The same list as buttons. */
    protected List buttonList = this.buttons;
    /**
     * Drawn after the buttons in drawScreen; setWorldAndResolution leaves this list as it is.
     */
    protected List labelList = Lists.newArrayList();
    public boolean hasFocus;
    /** Whether the player's keys still reach the game while this screen is open (set by some screens). */
    public boolean allowUserInput;
    public boolean allowInput;
    /**
     * fontRenderer, font and FontRenderer2 all hold the client's font renderer; drawTooltip
     * measures and draws with fontRenderer.
     */
    public FontRenderer3 fontRenderer;
    public FontRenderer3 font;
    public FontRenderer3 FontRenderer2;
    /**
     * The button that was pressed last, kept until a left-button release so that mouseReleased
     * reaches the same button that took the press.
     */
    private Button2 pressedButton;
    /**
     * The mouse button currently held, or -1 after a release; mouseDragged is reported only while
     * this is not -1.
     */
    private int mouseButton;
    /**
     * System time of the last press, used to pass the time held to mouseDragged.
     */
    private long lastClickTime;
    /**
     * On touchscreen mode, counts presses that have not yet been released, so only the first press
     * and the last release are acted on.
     */
    private int clickCount;
    /**
     * The link waiting for the player's answer in the confirmation screen; onResult opens it on a
     * yes and then clears it.
     */
    private URI pendingUri;
    /**
     * Text used for log messages, tooltip labels, NBT keys and the reflective lookups in
     * browseUri; it is built once in the static block.
     */
    private static final String[] STRINGS;

    /**
     * Buttons are drawn first and labels second, so labels appear on top of any button they
     * overlap.
     */
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        for (int i = 0; FlowFlag.value != 0 || i < this.buttons.size(); ++i)
        {
            ((Button2)this.buttons.get(i)).drawButton(this.minecraft, mouseX, mouseY);
        }

        for (int j = 0; j < this.labelList.size(); ++j)
        {
            ((TextPanel)this.labelList.get(j)).render(this.minecraft, mouseX, mouseY);
        }
    }

    /**
     * Default key handling, which only reacts to Escape; subclasses that override it must call
     * this to keep Escape closing the screen.
     */
    protected void keyTyped(char typedChar, int keyCode)
    {
        // Key code 1 is LWJGL's Escape key.
        if (keyCode == 1)
        {
            // Closing may open another screen instead, so currentScreen is read again afterwards
            // rather than assumed to be null.
            this.minecraft.displayGuiScreen((GuiScreen2)null);
            GuiScreen2 screen = this.minecraft.currentScreen;

            if (FlowFlag.value == 0)
            {
                if (screen != null)
                {
                    return;
                }

                screen = this;
            }

            // The game takes the mouse back only when no screen is left open after closing.
            screen.minecraft.setIngameFocus();
        }
    }

    /**
     * Returns the system clipboard text, or an empty string if the clipboard is empty, holds no
     * plain text, or any exception is thrown while reading it.
     */
    public static String getClipboardString()
    {
        try
        {
            Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents((Object)null);

            if (FlowFlag.value == 0)
            {
                if (contents == null)
                {
                    return "";
                }

                if (!contents.isDataFlavorSupported(DataFlavor.stringFlavor))
                {
                    return "";
                }
            }

            // Reached only after both checks pass, so the cast applies to data already known to be
            // available in string form.
            return (String)contents.getTransferData(DataFlavor.stringFlavor);
        }
        catch (Exception e)
        {
            return "";
        }
    }

    /**
     * Places text on the system clipboard; StringUtils.isEmpty makes null and empty text a no-op,
     * and failures are silently ignored.
     */
    public static void setClipboardString(String copyText)
    {
        if (!StringUtils.isEmpty(copyText))
        {
            try
            {
                StringSelection selection = new StringSelection(copyText);
                Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, null);
            }
            catch (Exception e)
            {
                ;
            }
        }
    }

    /** The lines of a stack's tooltip: its name (the item keeps no further lines that the screens show). */
    private List getTooltip(ItemStack stack)
    {
        List lines = new ArrayList();
        lines.add(stack.getDisplayName());
        return lines;
    }

    /**
     * Builds the stack's tooltip lines and colours them before drawing: the first line takes the
     * stack's rarity formatting code as a prefix, and any later line takes a yellow prefix.
     */
    protected void renderToolTip(ItemStack stack, int x, int y)
    {
        List lines = this.getTooltip(stack);

        for (int index = 0; FlowFlag.value != 0 || index < lines.size(); ++index)
        {
            if (index == 0)
            {
                lines.set(index, stack.getRarity().formatting + (String)lines.get(index));
            }
            else
            {
                lines.set(index, ChatFormat.YELLOW + (String)lines.get(index));
            }
        }

        this.drawTooltip(lines, x, y);
    }

    /**
     * Wraps a single line of text in a list so that it uses the same box drawing as multi-line
     * tooltips.
     */
    protected void drawTooltip(String text, int x, int y)
    {
        this.drawTooltip(Arrays.asList(new String[] {text}), x, y);
    }

    /** The same as drawTooltip(text, x, y) (a button of the beacon screen names it so). */
    protected void drawString(String text, int x, int y)
    {
        this.drawTooltip(text, x, y);
    }

    /**
     * Draws a framed box of text near the cursor; empty input draws nothing and leaves the GL
     * state untouched. Lighting, depth testing and rescaling are switched off for the box and
     * switched back on at the end, so callers get the same state back.
     */
    protected void drawTooltip(List lines, int x, int y)
    {
        if (!lines.isEmpty())
        {
            GlStateManager3.disableRescaleNormal();
            RenderHelper2.disableStandardItemLighting();
            GlStateManager3.disableLighting();
            GlStateManager3.disableDepthTest();
            // The box is as wide as the widest line, in font pixels.
            int maxWidth = 0;
            Iterator iterator = lines.iterator();

            while (iterator.hasNext())
            {
                String line = (String)iterator.next();
                int lineWidth = this.fontRenderer.getStringWidth(line);

                if (lineWidth > maxWidth)
                {
                    maxWidth = lineWidth;
                }
            }

            // The box starts 12 pixels to the right of and 12 above the cursor.
            int left = x + 12;
            int top = y - 12;
            // One line is 8 pixels tall; each further line adds 10, and the first gap adds 2 more.
            // Example: with three lines the height is 8 + 2 + 2 * 10 = 30.
            int boxHeight = 8;

            if (lines.size() > 1)
            {
                boxHeight += 2 + (lines.size() - 1) * 10;
            }

            // Keep the box inside the screen
            if (left + maxWidth > this.width)
            {
                // Flips the box to the left of the cursor. Example: with maxWidth 60, left = x +
                // 12 becomes x - 76, so the frame's right edge ends at x - 12, mirroring the
                // right-hand offset.
                left -= 28 + maxWidth;
            }

            if (top + boxHeight + 6 > this.height)
            {
                // Pushes the box up so that its bottom, including the 6 pixels taken by the frame,
                // stays inside the screen.
                top = this.height - boxHeight - 6;
            }

            // Raising zLevel for both the screen and the item renderer puts the tooltip in front
            // of items drawn at lower depth; both are reset to 0 after drawing.
            zLevel = 300.0F;
            itemRenderer.zLevel = 300.0F;
            int background = -267386864;
            // Five solid rectangles form the background: a one-pixel strip above, one below, the
            // main body, and a one-pixel strip at each side, which leaves the corners cut off.
            this.drawGradientRect(left - 3, top - 4, left + maxWidth + 3, top - 3, background, background);
            this.drawGradientRect(left - 3, top + boxHeight + 3, left + maxWidth + 3, top + boxHeight + 4, background, background);
            this.drawGradientRect(left - 3, top - 3, left + maxWidth + 3, top + boxHeight + 3, background, background);
            this.drawGradientRect(left - 4, top - 3, left - 3, top + boxHeight + 3, background, background);
            this.drawGradientRect(left + maxWidth + 3, top - 3, left + maxWidth + 4, top + boxHeight + 3, background, background);
            int borderStart = 1347420415;
            // Halves each of the three low colour bytes of borderStart and keeps its top byte. The
            // mask clears each byte's lowest bit first, so the right shift cannot carry a bit into
            // the byte below.
            int borderEnd = (borderStart & 16711422) >> 1 | borderStart & -16777216;
            // The side borders fade vertically from borderStart to borderEnd; the top line uses
            // the start colour and the bottom line the end colour, so the frame appears to fade
            // downward.
            this.drawGradientRect(left - 3, top - 3 + 1, left - 3 + 1, top + boxHeight + 3 - 1, borderStart, borderEnd);
            this.drawGradientRect(left + maxWidth + 2, top - 3 + 1, left + maxWidth + 3, top + boxHeight + 3 - 1, borderStart, borderEnd);
            this.drawGradientRect(left - 3, top - 3, left + maxWidth + 3, top - 3 + 1, borderStart, borderStart);
            this.drawGradientRect(left - 3, top + boxHeight + 2, left + maxWidth + 3, top + boxHeight + 3, borderEnd, borderEnd);

            // Lines are drawn top to bottom with a white shadowed font, 10 pixels apart.
            for (int index = 0; index < lines.size(); ++index)
            {
                String line = (String)lines.get(index);
                this.fontRenderer.drawStringWithShadow(line, (float)left, (float)top, -1);

                // The first line is followed by a small gap
                if (index == 0)
                {
                    // The extra 2 pixels after the first line separate a title such as an item
                    // name from the rest.
                    top += 2;
                }

                top += 10;
            }

            zLevel = 0.0F;
            itemRenderer.zLevel = 0.0F;
            GlStateManager3.enableLighting();
            GlStateManager3.enableDepthTest();
            RenderHelper2.enableStandardItemLighting();
            GlStateManager3.enableRescaleNormal();
        }
    }

    protected void drawHoveringText(List lines, int x, int y)
    {
        this.drawTooltip(lines, x, y);
    }

    /**
     * Shows the tooltip for a chat component's hover event at the cursor. A null component or a
     * component without a hover event draws nothing.
     */
    protected void handleComponentHover(Component component, int x, int y)
    {
        if (FlowFlag.value == 0)
        {
            if (component == null)
            {
                return;
            }

            ActionEvent event = component.getStyle().getHoverEvent();

            if (event == null)
            {
                return;
            }

            // An item hover carries the stack as NBT written in JSON-like text; if parsing fails
            // or no stack results, a red error line is shown instead.
            if (event.getAction() == Messages.SHOW_ITEM)
            {
                ItemStack stack = null;

                try
                {
                    CompoundTag tag = JsonToNBT.parse(event.getValue().getUnformattedText());

                    if (tag instanceof CompoundTag)
                    {
                        stack = ItemStack.fromTag(tag);
                    }
                }
                catch (ParseException2 e)
                {
                    ;
                }

                if (stack != null)
                {
                    this.renderToolTip(stack, x, y);
                }
                else
                {
                    this.drawTooltip(ChatFormat.RED + STRINGS[12], x, y);
                }
            }
            else if (event.getAction() == Messages.SHOW_ENTITY)
            {
                // Entity hovers are shown only when advanced tooltips are on in the game settings;
                // otherwise nothing is drawn.
                if (this.minecraft.gameSettings.advancedItemTooltips)
                {
                    try
                    {
                        CompoundTag tag = JsonToNBT.parse(event.getValue().getUnformattedText());

                        if (tag instanceof CompoundTag)
                        {
                            ArrayList entityLines = Lists.newArrayList();
                            entityLines.add(tag.getString(STRINGS[18]));

                            // The type line is added only when the key holds a string tag (NBT
                            // type 8). It shows the type name together with the numeric id from
                            // EntityUtil.getIdFromName.
                            if (tag.hasKey(STRINGS[13], 8))
                            {
                                String type = tag.getString(STRINGS[13]);
                                entityLines.add(new StringBuilder(STRINGS[10]).append(type).append(STRINGS[8]).append(EntityUtil.getIdFromName(type)).append("").toString());
                            }

                            entityLines.add(tag.getString(STRINGS[16]));
                            this.drawTooltip(entityLines, x, y);
                        }
                        else
                        {
                            this.drawTooltip(ChatFormat.RED + STRINGS[15], x, y);
                        }
                    }
                    catch (ParseException2 e)
                    {
                        this.drawTooltip(ChatFormat.RED + STRINGS[15], x, y);
                    }
                }
            }
            else if (event.getAction() == Messages.SHOW_TEXT)
            {
                // Formatted text keeps its colour codes, and each newline starts a new tooltip
                // line.
                this.drawTooltip(NEWLINE_SPLITTER.splitToList(event.getValue().getFormattedText()), x, y);
            }
            else if (event.getAction() == Messages.SHOW_ACHIEVEMENT)
            {
                // The hover value names a statistic; an unknown name shows a red error line.
                BaseItem stat = CategoryTables.getStat(event.getValue().getUnformattedText());

                if (stat != null)
                {
                    Component statName = stat.getDisplayName();
                    // The second line is an italic label whose text depends on whether the
                    // statistic is independent.
                    ChatMessage2 statKind = new ChatMessage2(STRINGS[17] + (stat.isIndependent() ? STRINGS[9] : STRINGS[14]), new Object[0]);
                    statKind.getStyle().setItalic(Boolean.valueOf(true));
                    String description = stat instanceof Achievement ? ((Achievement)stat).getDescription() : null;
                    ArrayList statLines = Lists.newArrayList(new String[] {statName.getFormattedText(), statKind.getFormattedText()});

                    if (description != null)
                    {
                        // Only achievements have a description, and it is wrapped to 150 pixels so
                        // that long text does not make the box overly wide.
                        statLines.addAll(this.fontRenderer.splitToWidth(description, 150));
                    }

                    this.drawTooltip(statLines, x, y);
                }
                else
                {
                    this.drawTooltip(ChatFormat.RED + STRINGS[11], x, y);
                }
            }
        }

        // Runs after every hover type is handled; the early returns for a null component or a
        // missing hover event skip it.
        GlStateManager3.disableLighting();
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    protected void runCommand(String command, boolean shouldFillInChatBox)
    {
        // Passes the text on to insertText, which does nothing unless a subclass overrides it; the
        // flag decides whether the existing text is replaced.
        this.insertText(command, shouldFillInChatBox);
    }

    /** Puts text into the screen's text box (chat screen); other screens ignore it. */
    protected void insertText(String text, boolean overwrite) {}

    /**
     * Acts on a clicked chat component. It returns true once a click event was taken up, including
     * unknown actions that are only logged, and false when nothing was done or when the click was
     * handled as a shift-insertion.
     */
    protected boolean handleComponentClick(Component component)
    {
        if (component == null)
        {
            return false;
        }

        KeyedAttribute click = component.getStyle().getClickEvent();

        // Shift-click takes priority over the click event and inserts the component's insertion
        // text without replacing the chat box text; it always returns false.
        if (isShiftKeyDown())
        {
            if (component.getStyle().getInsertion() == null)
            {
                return false;
            }

            this.runCommand(component.getStyle().getInsertion(), false);
            return false;
        }

        if (click == null)
        {
            return false;
        }

        // A link opens only if chat links are enabled and its scheme is supported. A malformed URI
        // or a refused scheme is logged, and the method still returns true.
        if (click.getAction() == AttributeKeys.OPEN_URL)
        {
            if (!this.minecraft.gameSettings.chatLinks)
            {
                return false;
            }

            try
            {
                URI uri = new URI(click.getValue());
                // A URI without a scheme, such as a bare path, is refused here.
                boolean allowed = uri.getScheme() != null && SUPPORTED_SCHEMES.contains(uri.getScheme().toLowerCase());

                if (!allowed)
                {
                    // Raising URISyntaxException routes a refused scheme into the same logging
                    // path as a malformed URI.
                    throw new URISyntaxException(click.getValue(), new StringBuilder(STRINGS[7]).append(String.valueOf(uri.getScheme()).toLowerCase()).toString());
                }

                // With the prompt setting on, the link waits in pendingUri and ConfirmScreen asks
                // the player; the answer arrives in onResult under id 31102009.
                if (this.minecraft.gameSettings.chatLinksPrompt)
                {
                    this.pendingUri = uri;
                    this.minecraft.displayGuiScreen(new ConfirmScreen(this, click.getValue(), 31102009, false));
                }
                else
                {
                    this.browseUri(uri);
                }
            }
            catch (URISyntaxException e)
            {
                LOGGER.error(new StringBuilder(STRINGS[4]).append(click).toString(), e);
            }

            return true;
        }

        if (click.getAction() == AttributeKeys.OPEN_FILE)
        {
            // File clicks skip the chat-link setting, the scheme check and the prompt, and open
            // the file's URI directly.
            URI fileUri = (new File(click.getValue())).toURI();
            this.browseUri(fileUri);
            return true;
        }

        if (click.getAction() == AttributeKeys.RUN_COMMAND)
        {
            // Commands from a click are sent without being added to the chat history.
            this.sendChatMessage(click.getValue(), false);
            return true;
        }

        if (click.getAction() == AttributeKeys.INSERT)
        {
            // Insertion from a click replaces the chat box text, unlike shift-click insertion.
            this.runCommand(click.getValue(), true);
            return true;
        }

        if (click.getAction() == AttributeKeys.TWITCH_USER)
        {
            // Looks the user up by name in the client's Twitch stream chat and opens their info
            // screen, or logs an error if the user is unknown.
            ChatUserInfo userInfo = this.minecraft.getTwitchStream().getChatUser(click.getValue());

            if (userInfo != null)
            {
                this.minecraft.displayGuiScreen(new ChatUserInfoScreen(this.minecraft.getTwitchStream(), userInfo));
            }
            else
            {
                LOGGER.error(STRINGS[6]);
            }

            return true;
        }

        // Any other action is logged but still counted as handled.
        LOGGER.error(new StringBuilder(STRINGS[5]).append(click).toString());
        return true;
    }

    public void sendMessage(String msg)
    {
        this.sendChatMessage(msg);
    }

    public void sendChatMessage(String msg)
    {
        this.sendChatMessage(msg, true);
    }

    /**
     * Sends text to the server as the player; when addToChat is true it is also recorded in the
     * chat GUI's sent-message history first.
     */
    public void sendChatMessage(String msg, boolean addToChat)
    {
        if (addToChat)
        {
            this.minecraft.ingameGui.getChatGui().addToSentMessages(msg);
        }

        this.minecraft.player.sendChatMessage(msg);
    }

    /**
     * Only the left button (0) presses buttons. Every button under the cursor is pressed and gets
     * its action, and pressedButton ends up as the last of them.
     */
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        if (mouseButton != 0)
        {
            return;
        }

        for (int index = 0; index < this.buttons.size(); ++index)
        {
            Button2 button = (Button2)this.buttons.get(index);

            if (button.mousePressed(this.minecraft, mouseX, mouseY))
            {
                this.pressedButton = button;
                button.playPressSound(this.minecraft.getSoundHandler());
                this.actionPerformed(button);
            }
        }
    }

    /**
     * Called when a mouse button is released.  Args : mouseX, mouseY, releaseButton
     */
    protected void mouseReleased(int mouseX, int mouseY, int state)
    {
        // Only a left-button release is passed on, and only to the button from the last press,
        // which is then forgotten so a second release does nothing.
        if (this.pressedButton != null && state == 0)
        {
            this.pressedButton.mouseReleased(mouseX, mouseY);
            this.pressedButton = null;
        }
    }

    /**
     * Called while a mouse button is held down.  Signature: (mouseX, mouseY, whichButton,
     * timeSinceMouseClick)
     */
    protected void mouseDragged(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {}

    protected void actionPerformed(Button2 button) {}

    /**
     * Sets the client instance and screen size, then rebuilds the controls.
     */
    public void setWorldAndResolution(Minecraft2 mc, int width, int height)
    {
        this.minecraft = mc;
        this.mc = mc;
        this.client = mc;
        this.game = mc;
        this.Minecraft = mc;
        this.itemRenderer = mc.getRenderItem();
        this.fontRenderer = mc.fontRenderer;
        this.font = mc.fontRenderer;
        this.FontRenderer2 = mc.fontRenderer;
        this.width = width;
        this.height = height;

        // Keeps buttons and buttonList pointing to the same list when a subclass replaced the
        // buttonList field, so both names see the controls that initGui adds.
        if (this.buttonList != this.buttons)
        {
            // a screen that replaced its button list under the other name keeps the replacement
            this.buttons = this.buttonList;
        }

        // Clearing before initGui means a resize rebuilds the controls instead of adding
        // duplicates.
        this.buttons.clear();
        this.initGui();
    }

    /**
     * Adds buttons (and other controls) to the screen in question.
     */
    public void initGui() {}

    /**
     * Handles pending mouse and keyboard events.
     */
    public void handleInput()
    {
        // Each next() call moves to the following queued event, which the handler then reads, so
        // the loop handles every pending event in order.
        if (Mouse.isCreated())
        {
            while (Mouse.next())
            {
                this.handleMouseInput();
            }
        }

        if (Keyboard.isCreated())
        {
            while (Keyboard.next())
            {
                this.handleKeyboardInput();
            }
        }
    }

    public void handleMouseInput()
    {
        // Converts window pixels into GUI coordinates. Example: a 1708-pixel-wide window with
        // width 854 maps event x 400 to 200.
        int mouseX = Mouse.getEventX() * this.width / this.minecraft.displayWidth;
        // LWJGL counts y from the bottom of the window, so it is flipped. Example: window height
        // 960, height 480 and event y 100 give 480 - 50 - 1 = 429.
        int mouseY = this.height - Mouse.getEventY() * this.height / this.minecraft.displayHeight - 1;
        int button = Mouse.getEventButton();

        if (Mouse.getEventButtonState())
        {
            // On touchscreens a press is passed on only when no other press is still held; any
            // further press only raises the count.
            if (this.minecraft.gameSettings.touchscreen && this.clickCount++ > 0)
            {
                return;
            }

            this.mouseButton = button;
            this.lastClickTime = Minecraft2.getSystemTime();
            this.mouseClicked(mouseX, mouseY, this.mouseButton);
            return;
        }

        if (button != -1)
        {
            // On touchscreens the release is passed on only when the count falls to zero, that is,
            // when the last held press ends.
            if (this.minecraft.gameSettings.touchscreen && --this.clickCount > 0)
            {
                return;
            }

            this.mouseButton = -1;
            this.mouseReleased(mouseX, mouseY, button);
            return;
        }

        // An event with no button is movement; it is reported as a drag only while a button is
        // held since a recorded press.
        if (this.mouseButton != -1 && this.lastClickTime > 0L)
        {
            this.mouseDragged(mouseX, mouseY, this.mouseButton, Minecraft2.getSystemTime() - this.lastClickTime);
        }
    }

    public void handleKeyboardInput()
    {
        // Only key-down events reach keyTyped, while dispatchKeypresses runs for every key event,
        // both presses and releases.
        if (Keyboard.getEventKeyState())
        {
            this.keyTyped(Keyboard.getEventCharacter(), Keyboard.getEventKey());
        }

        this.minecraft.dispatchKeypresses();
    }

    /**
     * Called to update the screen.
     */
    public void updateScreen() {}

    /**
     * Called when the screen is unloaded.
     */
    public void onGuiClosed() {}

    /**
     * Draws the background without a texture offset.
     */
    public void drawBackground()
    {
        this.drawWorldBackground(0);
    }

    /**
     * Draws a translucent gradient while a world is loaded, otherwise the tiled background texture
     */
    public void drawBackground(int tint)
    {
        this.drawWorldBackground(tint);
    }

    /**
     * Inside a world, a translucent gradient lets the world show behind the screen; otherwise the
     * tiled texture is drawn with tint as its vertical texture offset.
     */
    public void drawWorldBackground(int tint)
    {
        if (FlowFlag.value == 0 && this.minecraft.world != null)
        {
            this.drawGradientRect(0, 0, this.width, this.height, -1072689136, -804253680);
        }
        else
        {
            this.drawDefaultBackground(tint);
        }
    }

    public void drawDefaultBackground()
    {
        this.drawBackground();
    }

    /**
     * Tiles the background texture over the whole screen as one quad with lighting and fog off;
     * vOffset shifts the texture vertically, for example for scrolling.
     */
    public void drawDefaultBackground(int vOffset)
    {
        GlStateManager3.disableLighting();
        GlStateManager3.disableFog();
        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder buffer = tessellator.getBuffer();
        this.minecraft.getTextureManager().bindTexture(BACKGROUND_TEXTURE);
        GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
        // Texture coordinates are the size divided by 32, so the texture repeats every 32 GUI
        // pixels. Example: an 854 by 480 screen shows it about 26.7 times across and 15 times
        // down.
        float scale = 32.0F;
        buffer.startDrawingQuads();
        buffer.setColorOpaque(4210752);
        buffer.addVertexWithUV(0.0D, (double)this.height, 0.0D, 0.0D, (double)((float)this.height / scale + (float)vOffset));
        buffer.addVertexWithUV((double)this.width, (double)this.height, 0.0D, (double)((float)this.width / scale), (double)((float)this.height / scale + (float)vOffset));
        buffer.addVertexWithUV((double)this.width, 0.0D, 0.0D, (double)((float)this.width / scale), (double)vOffset);
        buffer.addVertexWithUV(0.0D, 0.0D, 0.0D, 0.0D, (double)vOffset);
        tessellator.draw();
    }

    /**
     * Returns true if this screen should pause the game
     */
    /** The same as pausesGame() (a screen that pauses the game stays open in a portal). */
    public boolean staysOpen()
    {
        return this.pausesGame();
    }

    /**
     * Screens pause the game by default; a subclass overrides this to let the game keep running.
     */
    public boolean pausesGame()
    {
        return true;
    }

    /**
     * Receives the answer from ConfirmScreen; only id 31102009 is handled here, and any other id
     * is ignored.
     */
    @Override
    public void onResult(boolean result, int id)
    {
        // 31102009 is the id used by the link confirmation prompt
        if (!(FlowFlag.value == 0 && id != 31102009))
        {
            // The pending link opens only on a yes; either way it is cleared and this screen is
            // shown again in place of the confirmation screen.
            if (FlowFlag.value != 0 || result)
            {
                this.browseUri(this.pendingUri);
            }

            this.pendingUri = null;
            this.minecraft.displayGuiScreen(this);
        }
    }

    /**
     * Opens a URI through reflection. The static block fills in the class name, a no-argument
     * static method that returns an instance, and an instance method taking a URI. Any failure,
     * including a missing class or method, is only logged.
     */
    private void browseUri(URI uri)
    {
        try
        {
            Class browserClass = Class.forName(STRINGS[2]);
            Object browser = browserClass.getMethod(STRINGS[3], new Class[0]).invoke((Object)null, new Object[0]);
            browserClass.getMethod(STRINGS[0], new Class[] {URI.class}).invoke(browser, new Object[] {uri});
        }
        catch (Throwable e)
        {
            LOGGER.error(STRINGS[1], e);
        }
    }

    /**
     * On a Mac, the left or right Meta key (LWJGL codes 219 and 220) counts as Ctrl; elsewhere,
     * left or right Control (29 and 157) does.
     */
    public static boolean isCtrlKeyDown()
    {
        boolean keyDown = Minecraft2.isRunningOnMac;

        if (FlowFlag.value == 0)
        {
            if (keyDown)
            {
                keyDown = Keyboard.isKeyDown(219);

                if (FlowFlag.value != 0 || !keyDown)
                {
                    keyDown = Keyboard.isKeyDown(220);

                    if (FlowFlag.value == 0 && !keyDown)
                    {
                        return false;
                    }
                }

                return true;
            }

            keyDown = Keyboard.isKeyDown(29);
        }

        if (FlowFlag.value == 0)
        {
            if (keyDown)
            {
                return true;
            }

            keyDown = Keyboard.isKeyDown(157);
        }

        return FlowFlag.value != 0 ? keyDown : (!keyDown ? false : true);
    }

    /**
     * True if either Shift key is held (LWJGL codes 42 and 54).
     */
    public static boolean isShiftKeyDown()
    {
        boolean keyDown = Keyboard.isKeyDown(42);

        if (FlowFlag.value == 0)
        {
            if (!keyDown)
            {
                keyDown = Keyboard.isKeyDown(54);

                if (FlowFlag.value == 0 && !keyDown)
                {
                    return false;
                }
            }

            return true;
        }

        return keyDown;
    }

    /**
     * True if either Alt key is held (LWJGL codes 56 and 184).
     */
    public static boolean isAltKeyDown()
    {
        boolean keyDown = Keyboard.isKeyDown(56);

        if (FlowFlag.value == 0)
        {
            if (!keyDown)
            {
                keyDown = Keyboard.isKeyDown(184);

                if (FlowFlag.value == 0 && !keyDown)
                {
                    return false;
                }
            }

            return true;
        }

        return keyDown;
    }

    /**
     * Ctrl+X (LWJGL code 45) with the platform's Ctrl as decided by isCtrlKeyDown. The same rule
     * holds for the V, C and A checks below.
     */
    public static boolean isCutKey(int keyCode)
    {
        return keyCode == 45 && isCtrlKeyDown();
    }

    /**
     * Ctrl+V (LWJGL code 47).
     */
    public static boolean isPasteKey(int keyCode)
    {
        return keyCode == 47 && isCtrlKeyDown();
    }

    /**
     * Ctrl+C (LWJGL code 46).
     */
    public static boolean isCopyKey(int keyCode)
    {
        return keyCode == 46 && isCtrlKeyDown();
    }

    /**
     * Ctrl+A (LWJGL code 30).
     */
    public static boolean isSelectAllKey(int keyCode)
    {
        return keyCode == 30 && isCtrlKeyDown();
    }

    /**
     * Both resize methods end in setWorldAndResolution, so a resize clears and rebuilds the
     * controls through initGui.
     */
    public void resize(Minecraft2 mc, int width, int height)
    {
        this.onResize(mc, width, height);
    }

    public void onResize(Minecraft2 mc, int width, int height)
    {
        this.setWorldAndResolution(mc, width, height);
    }

    // First decoding step: a single-character string has its character flipped
    private static char[] toKeyedChars(String str) {
        // toCharArray returns a new array, so changing it in place leaves the input string
        // untouched; strings of two or more characters are returned unchanged.
        char[] result = str.toCharArray();
        if (result.length < 2) {
            if (result.length == 0) {
                return result;
            }
            else {
                result[0] ^= 9;
            }
        }
        return result;
    }

    // Second decoding step: every character is xored with a five-value rotating key
    private static String fromKeyedChars(char[] chars) {
        for(int i = 0; chars.length > i; i++){
            chars[i] ^= ((i % 5) == 0 ? 'h' : ((i % 5) == 1 ? ')' : ((i % 5) == 2 ? 'W' : ((i % 5) == 3 ? '\f' : '\t'))));
        }
        // Interning makes equal results share one String instance.
        return new String(chars).intern();
    }

    /**
     * Runs once when the class loads, so STRINGS and SUPPORTED_SCHEMES are ready before any method
     * reads them; each literal is passed through toKeyedChars and then fromKeyedChars.
     */
    static
    {
        STRINGS = new String[19];
        STRINGS[0] = fromKeyedChars(toKeyedChars(""));
        STRINGS[1] = fromKeyedChars(toKeyedChars(""));
        STRINGS[2] = fromKeyedChars(toKeyedChars(""));
        STRINGS[3] = fromKeyedChars(toKeyedChars(""));
        STRINGS[4] = fromKeyedChars(toKeyedChars(""));
        STRINGS[5] = fromKeyedChars(toKeyedChars(""));
        STRINGS[6] = fromKeyedChars(toKeyedChars(""));
        STRINGS[7] = fromKeyedChars(toKeyedChars(""));
        STRINGS[8] = fromKeyedChars(toKeyedChars(""));
        STRINGS[9] = fromKeyedChars(toKeyedChars(""));
        STRINGS[10] = fromKeyedChars(toKeyedChars(""));
        STRINGS[11] = fromKeyedChars(toKeyedChars(""));
        STRINGS[12] = fromKeyedChars(toKeyedChars(""));
        STRINGS[13] = fromKeyedChars(toKeyedChars(""));
        STRINGS[14] = fromKeyedChars(toKeyedChars(""));
        STRINGS[15] = fromKeyedChars(toKeyedChars(""));
        STRINGS[16] = fromKeyedChars(toKeyedChars(""));
        STRINGS[17] = fromKeyedChars(toKeyedChars(""));
        STRINGS[18] = fromKeyedChars(toKeyedChars(""));
        String[] schemes = new String[2];
        schemes[0] = fromKeyedChars(toKeyedChars(""));
        schemes[1] = fromKeyedChars(toKeyedChars(""));
        // Stored as a hash set so that the lowercase scheme check in handleComponentClick is a
        // single lookup; duplicate entries would collapse into one.
        SUPPORTED_SCHEMES = Sets.newHashSet(schemes);
    }
}
