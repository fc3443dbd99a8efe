/*
 * Shows the saved servers and LAN-discovered servers in one list widget and turns button, key and
 * mouse input into actions on the selected row. initGui builds the saved list, the LAN listener
 * and the widget once, then lays out seven buttons. updateScreen copies newly discovered LAN
 * entries into the widget on each tick. A button that opens a child screen sets one mode flag and
 * a working ServerListener; the child answers through onResult, which reads that flag to remove,
 * add, overwrite or connect, saves the list and shows this screen again. updateButtons keeps the
 * selection and the enabled buttons in step.
 */
package client;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import game.LoadingPanel;
import server.ServerListener;

public class ServerSelectScreen extends GuiScreen2 implements ScreenCallback
{
    /**
     * Static final and assigned only at the end of the static initializer below, after the string
     * table is filled.
     */
    private static final Logger LOGGER;
    /**
     * Ticked in updateScreen, stopped in onGuiClosed and handed to other code through
     * getDelimiters.
     */
    private final Delimiters delimiters = new Delimiters();
    private GuiScreen2 parent;
    private ServerListWidget serverList;
    private SavedItemList savedServers;
    private Button2 joinButton;
    private Button2 editButton;
    private Button2 deleteButton;
    /**
     * Mode flags telling onResult which child screen is answering; onResult tests them in this
     * order and clears the one it handles.
     */
    private boolean confirmingJoin;
    private boolean addingServer;
    private boolean editingServer;
    private boolean directConnect;
    /**
     * Cleared at the start of every drawScreen, so a tooltip shows only if setTooltip is called
     * again during that frame.
     */
    private String tooltipText;
    /**
     * Working copy shared between the action that opens a child screen and the onResult call that
     * reads the child's edits.
     */
    private ServerListener serverInfo;
    private MessageHandler lanHandler;
    private MulticastListenerThread lanListener;
    /**
     * Guards the one-time setup in initGui, which may run again on the same instance, for example
     * after a resize.
     */
    private boolean initialized;

    public ServerSelectScreen(GuiScreen2 parent)
    {
        this.parent = parent;
    }

    @Override
    public void initGui()
    {
        // Lets held keys repeat while this screen is open; onGuiClosed turns this off again.
        Keyboard.enableRepeatEvents(true);
        this.buttons.clear();

        if (!this.initialized)
        {
            this.initialized = true;
            this.savedServers = new SavedItemList(this.minecraft);
            this.savedServers.load();
            this.lanHandler = new MessageHandler();

            // A failure to start LAN discovery only logs a warning, leaving lanListener null,
            // which onGuiClosed checks for; lanHandler still exists, so updateScreen keeps polling
            // it.
            try
            {
                this.lanListener = new MulticastListenerThread(this.lanHandler);
                this.lanListener.start();
            }
            catch (Exception exception)
            {
                LOGGER.warn(STRINGS[0] + exception.getMessage());
            }

            // The list spans from y=32 down to 64 pixels above the bottom, leaving room for the
            // two button rows.
            this.serverList = new ServerListWidget(this, this.minecraft, this.width, this.height, 32, this.height - 64, 36);
            this.serverList.setSavedServers(this.savedServers);
        }
        else
        {
            // Later calls keep the existing widget and its selection and only refit it to the new
            // size with the same margins.
            this.serverList.setBounds(this.width, this.height, 32, this.height - 64);
        }

        this.initButtons();
    }

    @Override
    public void handleMouseInput()
    {
        super.handleMouseInput();
        this.serverList.handleMouseInput();
    }

    public void initButtons()
    {
        // Seven buttons in two rows at height-52 and height-28, centred on width/2; the ids, not
        // the field names, decide what actionPerformed does.
        this.buttons.add(this.joinButton = new Button2(7, this.width / 2 - 154, this.height - 28, 70, 20, Translator.translate(STRINGS[8], new Object[0])));
        this.buttons.add(this.deleteButton = new Button2(2, this.width / 2 - 74, this.height - 28, 70, 20, Translator.translate(STRINGS[11], new Object[0])));
        this.buttons.add(this.editButton = new Button2(1, this.width / 2 - 154, this.height - 52, 100, 20, Translator.translate(STRINGS[10], new Object[0])));
        this.buttons.add(new Button2(4, this.width / 2 - 50, this.height - 52, 100, 20, Translator.translate(STRINGS[13], new Object[0])));
        this.buttons.add(new Button2(3, this.width / 2 + 4 + 50, this.height - 52, 100, 20, Translator.translate(STRINGS[12], new Object[0])));
        this.buttons.add(new Button2(8, this.width / 2 + 4, this.height - 28, 70, 20, Translator.translate(STRINGS[9], new Object[0])));
        this.buttons.add(new Button2(0, this.width / 2 + 4 + 76, this.height - 28, 75, 20, Translator.translate(STRINGS[1], new Object[0])));
        // Reapplies the widget's current selection so a rebuilt layout starts with the right
        // buttons enabled.
        this.updateButtons(this.serverList.getSelectedIndex());
    }

    @Override
    public void updateScreen()
    {
        super.updateScreen();

        // Reads the entries before clearing the changed flag, so one batch is handed over once per
        // change.
        if (this.lanHandler.isChanged())
        {
            List list = this.lanHandler.getEntries();
            this.lanHandler.resetChanged();
            this.serverList.addLanServers(list);
        }

        this.delimiters.update();
    }

    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);

        if (this.lanListener != null)
        {
            this.lanListener.interrupt();
            this.lanListener = null;
        }

        this.delimiters.stop();
    }

    @Override
    protected void actionPerformed(Button2 button)
    {
        // A disabled button does nothing; this also covers the Enter key, which calls this method
        // directly.
        if (!button.enabled)
        {
            return;
        }

        // A negative selection means no row is selected, so the entry is null and every instanceof
        // test below fails.
        GuiListEntry chunkprovider = this.serverList.getSelected() < 0 ? null : this.serverList.getEntry(this.serverList.getSelected());

        // Id 2 (deleteButton) works only on a saved entry with a non-null name and opens a
        // confirmation; the removal itself happens in onResult.
        if (button.id == 2 && chunkprovider instanceof Connection)
        {
            String s = ((Connection)chunkprovider).getServerInfo().name;

            if (s != null)
            {
                this.confirmingJoin = true;
                String s1 = Translator.translate(STRINGS[3], new Object[0]);
                String s2 = "" + s + STRINGS[5] + Translator.translate(STRINGS[6], new Object[0]);
                String s3 = Translator.translate(STRINGS[4], new Object[0]);
                String s4 = Translator.translate(STRINGS[1], new Object[0]);
                // The selected index is passed as the confirmation id, though onResult removes by
                // the widget's current selected index.
                ConfirmScreen confirmscreen = new ConfirmScreen(this, s1, s2, s3, s4, this.serverList.getSelectedIndex());
                this.minecraft.displayScreen(confirmscreen);
            }
        }
        else if (button.id == 1)
        {
            // Id 1 (editButton) connects to the selected row through editSelected.
            this.editSelected();
        }
        else if (button.id == 4)
        {
            // Id 4 starts a direct connection on a fresh ServerListener with a translated default
            // name and an empty address.
            this.directConnect = true;
            this.minecraft.displayGuiScreen(new ServerAddressScreen(this, this.serverInfo = new ServerListener(Translator.translate(STRINGS[2], new Object[0]), "")));
        }
        else if (button.id == 3)
        {
            this.addingServer = true;
            // Id 3 adds a server; the new ServerListener is kept in serverInfo so onResult can
            // append it if the user confirms.
            this.minecraft.displayScreen(new ServerEditScreen(this, this.serverInfo = new ServerListener(Translator.translate(STRINGS[2], new Object[0]), "")));
        }
        else if (button.id == 7 && chunkprovider instanceof Connection)
        {
            // Id 7 (joinButton) edits a copy of the selected entry, so cancelling leaves the
            // stored entry untouched until onResult writes the copy back.
            this.editingServer = true;
            ServerListener serverdata = ((Connection)chunkprovider).getServerInfo();
            this.serverInfo = new ServerListener(serverdata.name, serverdata.address);
            this.serverInfo.copyFrom(serverdata);
            this.minecraft.displayScreen(new ServerEditScreen(this, this.serverInfo));
        }
        else if (button.id == 0)
        {
            // Id 0 returns to the screen this one was opened from.
            this.minecraft.displayScreen(this.parent);
        }
        else if (button.id == 8)
        {
            // Id 8 refreshes by replacing this screen with a brand-new instance, which reloads the
            // saved list and starts a new LAN listener.
            this.reopen();
        }
    }

    private void reopen()
    {
        // Only the parent carries over; all other state starts fresh in the new instance.
        this.minecraft.displayScreen(new ServerSelectScreen(this.parent));
    }

    @Override
    public void onResult(boolean resultOK, int id)
    {
        // Looked up again here because the child screen has returned; the code assumes the
        // selection has not moved since the child was opened.
        GuiListEntry chunkprovider = this.serverList.getSelected() < 0 ? null : this.serverList.getEntry(this.serverList.getSelected());

        if (this.confirmingJoin)
        {
            this.confirmingJoin = false;

            // On confirmation, removes the selected entry, saves, clears the selection and
            // rebuilds the widget from the saved list.
            if (resultOK && chunkprovider instanceof Connection)
            {
                this.savedServers.remove(this.serverList.getSelectedIndex());
                this.savedServers.save();
                this.serverList.setSelectedIndex(-1);
                this.serverList.setSavedServers(this.savedServers);
            }

            this.minecraft.displayScreen(this);
        }
        else if (this.directConnect)
        {
            // A confirmed direct connection goes straight to the connect screen instead of
            // redisplaying this one.
            this.directConnect = false;

            if (resultOK)
            {
                this.connect(this.serverInfo);
            }
            else
            {
                this.minecraft.displayScreen(this);
            }
        }
        else if (this.addingServer)
        {
            this.addingServer = false;

            if (resultOK)
            {
                // The new entry is appended and saved before the widget is rebuilt, so the new row
                // comes from the stored list.
                this.savedServers.add(this.serverInfo);
                this.savedServers.save();
                this.serverList.setSelectedIndex(-1);
                this.serverList.setSavedServers(this.savedServers);
            }

            this.minecraft.displayScreen(this);
        }
        else if (this.editingServer)
        {
            this.editingServer = false;

            // Writes the edited copy back into the stored entry, copying name and address and then
            // calling copyFrom, before saving and refreshing.
            if (resultOK && chunkprovider instanceof Connection)
            {
                ServerListener serverdata = ((Connection)chunkprovider).getServerInfo();
                serverdata.name = this.serverInfo.name;
                serverdata.address = this.serverInfo.address;
                serverdata.copyFrom(this.serverInfo);
                this.savedServers.save();
                this.serverList.setSavedServers(this.savedServers);
            }

            this.minecraft.displayScreen(this);
        }
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        // Selection state is read once; the arrow branches below compare against this value i.
        int i = this.serverList.getSelectedIndex();
        GuiListEntry chunkprovider = i < 0 ? null : this.serverList.getEntry(i);

        // Key 63 is LWJGL's KEY_F5 and refreshes like button 8, whether or not a row is selected.
        if (keyCode == 63)
        {
            this.reopen();
        }
        else if (i >= 0)
        {
            // Key 200 is KEY_UP.
            if (keyCode == 200)
            {
                // Shift+Up moves a saved entry up one place by swapping it with the one above; the
                // selection, the scroll and the rebuilt widget follow it.
                if (isShiftKeyDown())
                {
                    if (i > 0 && chunkprovider instanceof Connection)
                    {
                        this.savedServers.swap(i, i - 1);
                        this.updateButtons(this.serverList.getSelectedIndex() - 1);
                        this.serverList.scroll(-this.serverList.getRowHeight());
                        this.serverList.setSavedServers(this.savedServers);
                    }
                }
                else if (i > 0)
                {
                    // Plain Up moves the selection one row up and scrolls by one row height.
                    this.updateButtons(this.serverList.getSelectedIndex() - 1);
                    this.serverList.scroll(-this.serverList.getRowHeight());

                    if (this.serverList.getEntry(this.serverList.getSelectedIndex()) instanceof LoadingPanel)
                    {
                        if (this.serverList.getSelectedIndex() > 0)
                        {
                            this.updateButtons(this.serverList.getSize() - 1);
                            this.serverList.scroll(-this.serverList.getRowHeight());
                        }
                        else
                        {
                            this.updateButtons(-1);
                        }
                    }
                }
                else
                {
                    // Up on the first row clears the selection and disables the row buttons.
                    this.updateButtons(-1);
                }
            }
            else if (keyCode == 208)
            {
                // Key 208 is KEY_DOWN; Shift+Down swaps with the next saved entry, limited by the
                // saved list's size rather than the widget's.
                if (isShiftKeyDown())
                {
                    if (i < this.savedServers.size() - 1)
                    {
                        this.savedServers.swap(i, i + 1);
                        this.updateButtons(i + 1);
                        this.serverList.scroll(this.serverList.getRowHeight());
                        this.serverList.setSavedServers(this.savedServers);
                    }
                }
                else if (i < this.serverList.getSize())
                {
                    // Plain Down moves the selection one row down and scrolls by one row height.
                    this.updateButtons(this.serverList.getSelectedIndex() + 1);
                    this.serverList.scroll(this.serverList.getRowHeight());

                    if (this.serverList.getEntry(this.serverList.getSelectedIndex()) instanceof LoadingPanel)
                    {
                        if (this.serverList.getSelectedIndex() < this.serverList.getSize() - 1)
                        {
                            this.updateButtons(this.serverList.getSize() + 1);
                            this.serverList.scroll(this.serverList.getRowHeight());
                        }
                        else
                        {
                            this.updateButtons(-1);
                        }
                    }
                }
                else
                {
                    // Down with an index at or past the widget's size clears the selection.
                    this.updateButtons(-1);
                }
            }
            else if (keyCode != 28 && keyCode != 156)
            {
                // Keys other than the arrows, Enter (28) and keypad Enter (156) go to the base
                // screen's key handling.
                super.keyTyped(typedChar, keyCode);
            }
            else
            {
                // Enter presses the third button added in initButtons, editButton with id 1, so it
                // connects to the selected row if that button is enabled.
                this.actionPerformed((Button2)this.buttons.get(2));
            }
        }
        else
        {
            // With nothing selected, every key except F5 goes to the base handling.
            super.keyTyped(typedChar, keyCode);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float f)
    {
        this.tooltipText = null;
        this.drawBackground();
        this.serverList.drawScreen(mouseX, mouseY, f);
        // 16777215 is 0xFFFFFF, white text for the centred title at y=20.
        this.drawCenteredString(this.fontRenderer, Translator.translate(STRINGS[7], new Object[0]), this.width / 2, 20, 16777215);
        // Buttons are drawn after the list, and the tooltip is drawn last so it sits on top of
        // both.
        super.drawScreen(mouseX, mouseY, f);

        if (this.tooltipText != null)
        {
            // A tooltip containing newlines is drawn as one line per segment.
            this.drawTooltip(Lists.newArrayList(Splitter.on("\n").split(this.tooltipText)), mouseX, mouseY);
        }
    }

    public void editSelected()
    {
        GuiListEntry chunkprovider = this.serverList.getSelected() < 0 ? null : this.serverList.getEntry(this.serverList.getSelected());

        if (chunkprovider instanceof Connection)
        {
            // A saved entry connects with its own stored ServerListener, not a copy.
            this.connect(((Connection)chunkprovider).getServerInfo());
        }
        else if (chunkprovider instanceof PlayerEntry)
        {
            // A LAN entry gets a new ServerListener with its MOTD as the name and its announced
            // address.
            MessageEntry lanServer = ((PlayerEntry)chunkprovider).getAddress();
            this.connect(new ServerListener(lanServer.getMotd(), lanServer.getAddress()));
        }
    }

    private void connect(ServerListener serverData)
    {
        this.minecraft.displayScreen(new ConnectScreen(this, this.minecraft, serverData));
    }

    public void updateButtons(int selected)
    {
        // The selection is set before the lookup, so every caller changes the highlight and the
        // button states together.
        this.serverList.setSelectedIndex(selected);
        GuiListEntry chunkprovider = selected < 0 ? null : this.serverList.getEntry(selected);
        // All three row buttons start disabled; with -1, a LoadingPanel row or a missing entry
        // they stay that way.
        this.editButton.enabled = false;
        this.joinButton.enabled = false;
        this.deleteButton.enabled = false;

        if (chunkprovider != null && !(chunkprovider instanceof LoadingPanel))
        {
            this.editButton.enabled = true;

            // editButton is enabled for both saved and LAN rows, while joinButton and deleteButton
            // only for saved Connection rows.
            if (chunkprovider instanceof Connection)
            {
                this.joinButton.enabled = true;
                this.deleteButton.enabled = true;
            }
        }
    }

    public Delimiters getDelimiters()
    {
        return this.delimiters;
    }

    public void setTooltip(String tooltipIn)
    {
        this.tooltipText = tooltipIn;
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.serverList.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int state)
    {
        super.mouseReleased(mouseX, mouseY, state);
        this.serverList.mouseReleased(mouseX, mouseY, state);
    }

    public SavedItemList getSavedServers()
    {
        return this.savedServers;
    }

    /**
     * True for any index above 0; the entry argument is not consulted.
     */
    public boolean canMoveUp(Connection serverListEntry, int index)
    {
        return index > 0;
    }

    /**
     * Example: with 5 saved servers, index 3 can move down and index 4 cannot.
     */
    public boolean canMoveDown(Connection serverListEntry, int index)
    {
        return index < this.savedServers.size() - 1;
    }

    public void moveUp(Connection serverListEntry, int index, boolean shiftClick)
    {
        // Shift-click swaps with index 0 rather than shifting rows; from index 3 the entry goes to
        // 0 and the old first entry goes to 3.
        int i = shiftClick ? 0 : index - 1;
        this.savedServers.swap(index, i);

        // The selection follows the moved entry only if that entry was the selected one.
        if (this.serverList.getSelectedIndex() == index)
        {
            this.updateButtons(i);
        }

        // The widget is rebuilt from the reordered list after every move, selected or not.
        this.serverList.setSavedServers(this.savedServers);
    }

    public void moveDown(Connection serverListEntry, int index, boolean shiftClick)
    {
        // Shift-click swaps with the last entry; with 5 servers, index 1 swaps with index 4.
        int i = shiftClick ? this.savedServers.size() - 1 : index + 1;
        this.savedServers.swap(index, i);

        if (this.serverList.getSelectedIndex() == index)
        {
            this.updateButtons(i);
        }

        this.serverList.setSavedServers(this.savedServers);
    }

    /**
     * Translated keys and message parts, read by index throughout the screen; filled in the static
     * initializer.
     */
    private static final String[] STRINGS;

    // Fills the string table by XOR-decoding each entry, then creates the logger.
    static {
        // Fourteen slots, matching the highest index used, STRINGS[13].
        String[] decoded = new String[14];
        String[] target = decoded;
        int slot = 0;
        String current = "";
        // Mode starts at -1, so the first pass lands in the default case, which fills slot 0 and
        // sets mode 0; each later case fills the current slot and advances slot and mode by one,
        // so slots are filled in order up to 13.
        int mode = -1;
        l1:
        while (true) {
            int prevMode = mode;
            char[] chars = current.toCharArray();
            int length = chars.length;
            int start = 0;
            int end = length;
            char[] chars1 = chars;
            int needsWork;
            if (length == 1) {
                needsWork = 0;
            } else {
                needsWork = 1;
            }
            while (true) {
                if (needsWork == 0) {
                    char[] chars2 = chars1;
                    int pos = start;
                    while (true) {
                        char c = chars2[pos];
                        int mask;
                        // The XOR mask is chosen from five values by the running position modulo
                        // 5, so a character's mask depends on where it sits in the string.
                        switch (start % 5) {
                            case 0:
                                mask = 54;
                                break;
                            case 1:
                                mask = 108;
                                break;
                            case 2:
                                mask = 118;
                                break;
                            case 3:
                                mask = 25;
                                break;
                            default:
                                mask = 62;
                                break;
                        }
                        chars2[pos] = (char) (c ^ mask);
                        start++;
                        if ((end = end) != 0) {
                            break;
                        }
                        chars2 = chars1;
                        pos = end;
                    }
                    needsWork = 1;
                    continue;
                }
                if ((end = end) <= start) {
                    // Each finished entry is interned before it is stored in its slot.
                    String decodedPart = new String(chars1).intern();
                    int pos = end;
                    switch (prevMode) {
                        case 0:
                            target[slot] = decodedPart;
                            target = decoded;
                            slot = 2;
                            current = "";
                            mode = 1;
                            continue l1;
                        case 1:
                            target[slot] = decodedPart;
                            target = decoded;
                            slot = 3;
                            current = "";
                            mode = 2;
                            continue l1;
                        case 2:
                            target[slot] = decodedPart;
                            target = decoded;
                            slot = 4;
                            current = "";
                            mode = 3;
                            continue l1;
                        case 3:
                            target[slot] = decodedPart;
                            target = decoded;
                            slot = 5;
                            current = "";
                            mode = 4;
                            continue l1;
                        case 4:
                            target[slot] = decodedPart;
                            target = decoded;
                            slot = 6;
                            current = "";
                            mode = 5;
                            continue l1;
                        case 5:
                            target[slot] = decodedPart;
                            target = decoded;
                            slot = 7;
                            current = "";
                            mode = 6;
                            continue l1;
                        case 6:
                            target[slot] = decodedPart;
                            target = decoded;
                            slot = 8;
                            current = "";
                            mode = 7;
                            continue l1;
                        case 7:
                            target[slot] = decodedPart;
                            target = decoded;
                            slot = 9;
                            current = "";
                            mode = 8;
                            continue l1;
                        case 8:
                            target[slot] = decodedPart;
                            target = decoded;
                            slot = 10;
                            current = "";
                            mode = 9;
                            continue l1;
                        case 9:
                            target[slot] = decodedPart;
                            target = decoded;
                            slot = 11;
                            current = "";
                            mode = 10;
                            continue l1;
                        case 10:
                            target[slot] = decodedPart;
                            target = decoded;
                            slot = 12;
                            current = "";
                            mode = 11;
                            continue l1;
                        case 11:
                            target[slot] = decodedPart;
                            target = decoded;
                            slot = 13;
                            current = "";
                            mode = 12;
                            continue l1;
                        case 12:
                            target[slot] = decodedPart;
                            // The only exit from the outer loop, reached after slot 13 is written,
                            // so both static finals get their single assignment only when the
                            // whole table is filled.
                            STRINGS = decoded;
                            LOGGER = LogManager.getLogger();
                            break l1;
                        default:
                            target[slot] = decodedPart;
                            target = decoded;
                            slot = 1;
                            current = "";
                            mode = 0;
                            continue l1;
                    }
                }
                needsWork = 0;
            }
        }
    }
}
