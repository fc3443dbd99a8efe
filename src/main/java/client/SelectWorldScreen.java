/*
 * Shows the saved-world list and lets the player play, create, rename, delete or recreate a world,
 * or go back to the parent screen. initGui loads and sorts the worlds from the client's world
 * storage, then builds the WorldSelectionList and the buttons; actionPerformed dispatches on
 * button id using selectedIndex, which the list and loadWorlds share with this screen. Deletion is
 * two-phase: the delete button sets confirmingDelete and shows a ConfirmScreen, and onResult,
 * called back through ScreenCallback, deletes and reloads. Visible text comes from the static
 * strings table, mostly passed through Translator.
 */
package client;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import game.FileSystem;
import game.WorldSummary;
import game.WorldInfo;
import game.ColorType;

public class SelectWorldScreen extends GuiScreen2 implements ScreenCallback
{
    private static final Logger LOGGER;
    final DateFormat dateFormat;
    protected GuiScreen2 parentScreen;
    protected String title;
    /**
     * Set by the first playWorld call, so any later call returns before launching a second time.
     */
    private boolean playing;
    /**
     * Index into worlds of the selected entry; loadWorlds sets it to -1 after every load.
     */
    int selectedIndex;
    /**
     * Raw list of WorldSummary entries in their natural sort order; its indexes match
     * selectedIndex and the int that onResult receives.
     */
    List worlds;
    private WorldSelectionList worldList;
    String worldLabel;
    String subtitle;
    /**
     * Four slots indexed by ColorType.getId(), so each of the four mode ids used in initGui must
     * fall within 0 to 3.
     */
    String[] tooltips;
    /**
     * Set when the delete confirmation is shown; onResult ignores callbacks while it is false and
     * clears it once a result arrives.
     */
    private boolean confirmingDelete;
    Button2 deleteButton;
    Button2 playButton;
    Button2 renameButton;
    Button2 recreateButton;
    private static final String[] strings;
    
    public SelectWorldScreen(final GuiScreen2 parentScreen) {
        this.dateFormat = new SimpleDateFormat();
        // Placeholder title; initGui replaces it with the translated one.
        this.title = SelectWorldScreen.strings[20];
        this.tooltips = new String[4];
        this.parentScreen = parentScreen;
    }
    
    @Override
    public void initGui() {
        this.title = Translator.translate(SelectWorldScreen.strings[7], new Object[0]);
        try {
            // Worlds load before anything else is built, so a failure can show the ErrorScreen and
            // return without creating the list or the buttons.
            this.loadWorlds();
        }
        catch (LoadException2 le) {
            SelectWorldScreen.LOGGER.error(SelectWorldScreen.strings[6], (Throwable)le);
            this.client.displayScreen(new ErrorScreen(SelectWorldScreen.strings[4], le.getMessage()));
            return;
        }
        this.worldLabel = Translator.translate(SelectWorldScreen.strings[0], new Object[0]);
        this.subtitle = Translator.translate(SelectWorldScreen.strings[5], new Object[0]);
        this.tooltips[ColorType.SURVIVAL.getId()] = Translator.translate(SelectWorldScreen.strings[1], new Object[0]);
        this.tooltips[ColorType.CREATIVE.getId()] = Translator.translate(SelectWorldScreen.strings[8], new Object[0]);
        this.tooltips[ColorType.ADVENTURE.getId()] = Translator.translate(SelectWorldScreen.strings[3], new Object[0]);
        this.tooltips[ColorType.SPECTATOR.getId()] = Translator.translate(SelectWorldScreen.strings[2], new Object[0]);
        (this.worldList = new WorldSelectionList(this, this.client)).registerButtons(4, 5);
        this.initButtons();
    }
    
    @Override
    public void handleInput() {
        // The screen's own input handling runs before the list gets its turn.
        super.handleInput();
        this.worldList.handleListInput();
    }
    
    private void loadWorlds() throws LoadException2 {
        this.worlds = this.client.getWorldStorage().getWorldList();
        // Sorting needs the summaries to be mutually Comparable, else Collections.sort throws
        // ClassCastException; the selection is cleared afterwards because old indexes may now
        // point at other worlds.
        Collections.sort(this.worlds);
        this.selectedIndex = -1;
    }
    
    /**
     * i must be a valid index into worlds; with selectedIndex at -1, List.get throws
     * IndexOutOfBoundsException.
     */
    protected String getWorldName(final int i) {
        return ((WorldSummary)this.worlds.get(i)).getFolderName();
    }
    
    protected String getWorldDisplayName(final int i) {
        String s = ((WorldSummary)this.worlds.get(i)).getDisplayName();
        if (Config.flag == 0) {
            // With Config.flag at 0, StringUtils.isEmpty treats null and "" alike, and the
            // fallback numbers worlds from 1, so index 0 becomes the label followed by " 1".
            if (StringUtils.isEmpty((CharSequence)s)) {
                s = Translator.translate(SelectWorldScreen.strings[0], new Object[0]) + " " + (i + 1);
            }
        }
        return s;
    }
    
    public void initButtons() {
        // Two rows centred on width / 2: the top row has two 150-wide buttons at -154 and +4,
        // spanning -154 to +154 with an 8-pixel gap; the bottom row has four 72-wide buttons at
        // -154, -76, +4 and +82, so gaps of 6, 8 and 6 pixels fill the same 308-pixel span. Ids 0
        // to 3, 6 and 7 are the values actionPerformed dispatches on.
        this.buttons.add(this.playButton = new Button2(1, width / 2 - 154, this.height - 52, 150, 20, Translator.translate(SelectWorldScreen.strings[12], new Object[0])));
        this.buttons.add(new Button2(3, width / 2 + 4, this.height - 52, 150, 20, Translator.translate(SelectWorldScreen.strings[15], new Object[0])));
        this.buttons.add(this.renameButton = new Button2(6, width / 2 - 154, this.height - 28, 72, 20, Translator.translate(SelectWorldScreen.strings[10], new Object[0])));
        this.buttons.add(this.deleteButton = new Button2(2, width / 2 - 76, this.height - 28, 72, 20, Translator.translate(SelectWorldScreen.strings[11], new Object[0])));
        this.buttons.add(this.recreateButton = new Button2(7, width / 2 + 4, this.height - 28, 72, 20, Translator.translate(SelectWorldScreen.strings[14], new Object[0])));
        this.buttons.add(new Button2(0, width / 2 + 82, this.height - 28, 72, 20, Translator.translate(SelectWorldScreen.strings[13], new Object[0])));
        // Play, delete, rename and recreate all act on the selected world, so they start disabled;
        // create and the id 0 button stay enabled.
        this.playButton.enabled = false;
        this.deleteButton.enabled = false;
        this.renameButton.enabled = false;
        this.recreateButton.enabled = false;
    }
    
    @Override
    protected void actionPerformed(final Button2 button) {
        // When Config.flag is 0, clicks on disabled buttons are dropped and ids 2, 1, 3, 6 and 0
        // each return right after their action.
        if (Config.flag == 0) {
            if (!button.enabled) {
                return;
            }
            if (button.id == 2) {
                final String worldDisplayName;
                // Delete uses the display name for the prompt; a null name returns before
                // confirmingDelete is set, so no confirmation is pending.
                final String s = worldDisplayName = this.getWorldDisplayName(this.selectedIndex);
                if (Config.flag == 0) {
                    if (worldDisplayName == null) {
                        return;
                    }
                    this.confirmingDelete = true;
                }
                // selectedIndex is handed to the ConfirmScreen, and onResult deletes the world at
                // the index it receives.
                final ConfirmScreen confirmScreen = createConfirmScreen(this, s, this.selectedIndex);
                this.client.displayScreen(confirmScreen);
                if (Config.flag == 0) {
                    return;
                }
            }
            if (button.id == 1) {
                this.playWorld(this.selectedIndex);
                if (Config.flag == 0) {
                    return;
                }
            }
            if (button.id == 3) {
                this.client.displayScreen(new CreateWorldScreen(this));
                if (Config.flag == 0) {
                    return;
                }
            }
            if (button.id == 6) {
                // Rename opens a TextInputScreen seeded with the folder name, not the display
                // name.
                this.client.displayScreen(new TextInputScreen(this, this.getWorldName(this.selectedIndex)));
                if (Config.flag == 0) {
                    return;
                }
            }
            if (button.id == 0) {
                this.client.displayScreen(this.parentScreen);
                if (Config.flag == 0) {
                    return;
                }
            }
        }
        // Recreate opens the selected world with false as the second argument, reads its
        // WorldInfo, flushes the FileSystem before leaving it, and pre-fills a fresh
        // CreateWorldScreen with that data.
        if (button.id == 7) {
            final CreateWorldScreen createWorldScreen = new CreateWorldScreen(this);
            final FileSystem fileSystem = this.client.getWorldStorage().openWorld(this.getWorldName(this.selectedIndex), false);
            final WorldInfo worldData = fileSystem.getWorldInfo();
            fileSystem.flush();
            createWorldScreen.applyWorldData(worldData);
            this.client.displayScreen(createWorldScreen);
            if (Config.flag == 0) {
                return;
            }
        }
        // Ids not handled above, such as 4 and 5 given to the list, go to the list's own handler.
        this.worldList.buttonPressed(button);
    }
    
    public void playWorld(final int n) {
        final int flag = Config.flag;
        // displayScreen(null) runs before every check, so it happens even when the method then
        // returns early.
        this.client.displayScreen((GuiScreen2)null);
        if (flag == 0) {
            // playing makes launching one-shot: a second call, such as from a double click,
            // returns before launching again.
            if (this.playing) {
                return;
            }
            this.playing = true;
        }
        String s;
        String s2;
        String s3;
        if (flag == 0) {
            s = this.getWorldName(n);
            // Null folder or display names fall back to strings[9] followed by the index, e.g.
            // index 3 gives that prefix then 3.
            if (s == null) {
                s = SelectWorldScreen.strings[9] + n;
            }
            s2 = (s3 = this.getWorldDisplayName(n));
            if (flag == 0) {
                if (s3 == null) {
                    s2 = (s3 = SelectWorldScreen.strings[9] + n);
                }
            }
        }
        else {
            s3 = (s2 = (s = this.getWorldName(n)));
        }
        if (flag == 0) {
            // Nothing launches if the storage reports that the folder cannot be loaded.
            if (!this.client.getWorldStorage().canLoadWorld(s)) {
                return;
            }
        }
        // Launches with the folder name and the display name; the third argument is passed as
        // null.
        this.client.launchWorld(s, s2, null);
    }
    
    @Override
    public void onResult(final boolean b, final int n) {
        // Results that arrive while no deletion is pending are ignored; with one pending, the flag
        // is cleared before b is used, so a later callback cannot repeat the delete.
        boolean confirmed = this.confirmingDelete;
        if (Config.flag == 0) {
            if (!confirmed) {
                return;
            }
            if (Config.flag != 0) {
                this.client.displayScreen(this);
                return;
            }
            this.confirmingDelete = false;
            confirmed = b;
        }
        if (confirmed) {
            final ResourceStore storage = this.client.getWorldStorage();
            // The storage cache is flushed before the folder named by index n is deleted, then the
            // list is reloaded, which also resets selectedIndex.
            storage.flushCache();
            storage.deleteWorld(this.getWorldName(n));
            try {
                this.loadWorlds();
            }
            catch (LoadException2 le) {
                // A reload failure here is only logged; worlds keeps its old contents and the
                // screen is still redisplayed.
                SelectWorldScreen.LOGGER.error(SelectWorldScreen.strings[6], (Throwable)le);
            }
        }
        // Whether the delete was confirmed or not, this screen is shown again once the pending
        // check has passed.
        this.client.displayScreen(this);
    }
    
    @Override
    public void drawScreen(final int n, final int n2, final float n3) {
        // The list draws first, then the title at y 20 in 16777215 (0xFFFFFF, white), and
        // super.drawScreen runs last.
        this.worldList.draw(n, n2, n3);
        this.drawCenteredText(this.font, this.title, width / 2, 20, 16777215);
        super.drawScreen(n, n2, n3);
    }
    
    /**
     * Builds the delete prompt for any ScreenCallback: the message joins the world name,
     * strings[18] and translated strings[17]; the confirm and cancel labels are translated
     * strings[16] and strings[13], and n is passed to ConfirmScreen unchanged.
     */
    public static ConfirmScreen createConfirmScreen(final ScreenCallback screenCallback, final String s, final int n) {
        final String title = Translator.translate(SelectWorldScreen.strings[19], new Object[0]);
        final String message = new StringBuilder().append(s).append(SelectWorldScreen.strings[18]).append(Translator.translate(SelectWorldScreen.strings[17], new Object[0])).toString();
        final String confirmText = Translator.translate(SelectWorldScreen.strings[16], new Object[0]);
        final String cancelText = Translator.translate(SelectWorldScreen.strings[13], new Object[0]);
        return new ConfirmScreen(screenCallback, title, message, confirmText, cancelText, n);
    }
    
    // Decodes the string table.
    static {
        // Twenty-one entries are filled by a chain of passes: step starts at -1, whose default
        // case stores index 0; each case k from 0 to 18 stores index k + 1 and sets the next index
        // to k + 2, e.g. case 5 stores index 6 then moves to 7; case 19 stores index 20 and
        // publishes the array to strings.
        final String[] values = new String[21];
        String[] target = values;
        int index = 0;
        String encoded = "";
        int next = -1;
    decode:
        while (true) {
            final int step = next;
            final char[] chars = encoded.toCharArray();
            final int length = chars.length;
            int pos = 0;
            int limit = length;
            int phase;
            if (length == 1) {
                phase = 0;
            }
            else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    char[] buffer = chars;
                    int at = pos;
                    // Each character is XORed in place with a key picked by its position modulo 5,
                    // one character per pass, before the limit check runs again.
                    while (true) {
                        final char c = buffer[at];
                        int key;
                        switch (pos % 5) {
                            case 0: {
                                key = 23;
                                break;
                            }
                            case 1: {
                                key = 49;
                                break;
                            }
                            case 2: {
                                key = 7;
                                break;
                            }
                            case 3: {
                                key = 10;
                                break;
                            }
                            default: {
                                key = 38;
                                break;
                            }
                        }
                        buffer[at] = (char)(c ^ key);
                        ++pos;
                        if (limit != 0) {
                            break;
                        }
                        buffer = chars;
                        at = limit;
                    }
                    phase = 1;
                    continue;
                }
                if (limit <= pos) {
                    // Once every character has been XORed, the result is interned and stored at
                    // the current index.
                    final String value = new String(chars).intern();
                    switch (step) {
                        case 0: {
                            target[index] = value;
                            target = values;
                            index = 2;
                            encoded = "";
                            next = 1;
                            continue decode;
                        }
                        case 1: {
                            target[index] = value;
                            target = values;
                            index = 3;
                            encoded = "";
                            next = 2;
                            continue decode;
                        }
                        case 2: {
                            target[index] = value;
                            target = values;
                            index = 4;
                            encoded = "";
                            next = 3;
                            continue decode;
                        }
                        case 3: {
                            target[index] = value;
                            target = values;
                            index = 5;
                            encoded = "";
                            next = 4;
                            continue decode;
                        }
                        case 4: {
                            target[index] = value;
                            target = values;
                            index = 6;
                            encoded = "";
                            next = 5;
                            continue decode;
                        }
                        case 5: {
                            target[index] = value;
                            target = values;
                            index = 7;
                            encoded = "";
                            next = 6;
                            continue decode;
                        }
                        case 6: {
                            target[index] = value;
                            target = values;
                            index = 8;
                            encoded = "";
                            next = 7;
                            continue decode;
                        }
                        case 7: {
                            target[index] = value;
                            target = values;
                            index = 9;
                            encoded = "";
                            next = 8;
                            continue decode;
                        }
                        case 8: {
                            target[index] = value;
                            target = values;
                            index = 10;
                            encoded = "";
                            next = 9;
                            continue decode;
                        }
                        case 9: {
                            target[index] = value;
                            target = values;
                            index = 11;
                            encoded = "";
                            next = 10;
                            continue decode;
                        }
                        case 10: {
                            target[index] = value;
                            target = values;
                            index = 12;
                            encoded = "";
                            next = 11;
                            continue decode;
                        }
                        case 11: {
                            target[index] = value;
                            target = values;
                            index = 13;
                            encoded = "";
                            next = 12;
                            continue decode;
                        }
                        case 12: {
                            target[index] = value;
                            target = values;
                            index = 14;
                            encoded = "";
                            next = 13;
                            continue decode;
                        }
                        case 13: {
                            target[index] = value;
                            target = values;
                            index = 15;
                            encoded = "";
                            next = 14;
                            continue decode;
                        }
                        case 14: {
                            target[index] = value;
                            target = values;
                            index = 16;
                            encoded = "";
                            next = 15;
                            continue decode;
                        }
                        case 15: {
                            target[index] = value;
                            target = values;
                            index = 17;
                            encoded = "";
                            next = 16;
                            continue decode;
                        }
                        case 16: {
                            target[index] = value;
                            target = values;
                            index = 18;
                            encoded = "";
                            next = 17;
                            continue decode;
                        }
                        case 17: {
                            target[index] = value;
                            target = values;
                            index = 19;
                            encoded = "";
                            next = 18;
                            continue decode;
                        }
                        case 18: {
                            target[index] = value;
                            target = values;
                            index = 20;
                            encoded = "";
                            next = 19;
                            continue decode;
                        }
                        case 19: {
                            target[index] = value;
                            strings = values;
                            break decode;
                        }
                        default: {
                            target[index] = value;
                            target = values;
                            index = 1;
                            encoded = "";
                            next = 0;
                            continue decode;
                        }
                    }
                }
                phase = 0;
            }
        }
    }
    
    static {
        // This static block follows the string table, and static initializers run in text order,
        // so strings is set before LOGGER; LogManager.getLogger() with no argument names the
        // logger after this class.
        LOGGER = LogManager.getLogger();
    }
}
