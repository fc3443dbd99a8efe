/*
 * Options screen that shows a wrapped description, a scrolling list of client statistics (plus
 * server statistics when mc.getServer() provides them) and two buttons. initGui builds the title,
 * the wrapped lines, the parallel titles and descriptions lists, and a new OptionsEntryList from
 * this screen; drawScreen and handleInput then delegate to that list. Button 1 updates the stats
 * option and relabels itself, and button 2 saves the settings and returns to the parent screen.
 */
package client;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OptionsListScreen extends GuiScreen2 {
    private final GuiScreen2 parent;
    private final GameSettings settings;
    /**
     * Filled in step with descriptions, so index i of each list describes the same entry.
     */
    final List titles = Lists.newArrayList();
    final List descriptions = Lists.newArrayList();
    private String title;
    private String[] lines;
    private OptionsEntryList list;
    private Button2 button;
    private static final String[] STRINGS;

    static {
        // The texts are stored XOR-masked with a repeating five-value key.
        String[] masked = {"", "", "", "", ""};
        // Each masked entry is decoded separately, with its key cycling every five characters;
        // initGui uses index 4 as the title, 0 as the description, 2 as the second button label,
        // and 1 and 3 as row prefixes.
        STRINGS = new String[masked.length];
        for (int index = 0; index < masked.length; index++) {
            char[] chars = masked[index].toCharArray();
            for (int position = 0; position < chars.length; position++) {
                int mask;
                switch (position % 5) {
                    case 0:
                        mask = 73;
                        break;
                    case 1:
                        mask = 61;
                        break;
                    case 2:
                        mask = 88;
                        break;
                    case 3:
                        mask = 28;
                        break;
                    default:
                        mask = 122;
                        break;
                }
                chars[position] = (char) (chars[position] ^ mask);
            }
            STRINGS[index] = new String(chars).intern();
        }
    }

    public OptionsListScreen(GuiScreen2 parent, GameSettings settings) {
        this.parent = parent;
        this.settings = settings;
    }

    @Override
    public void initGui() {
        this.title = Translator.format(STRINGS[4], new Object[0]);
        String description = Translator.format(STRINGS[0], new Object[0]);
        ArrayList list = Lists.newArrayList();

        // Wrapping to the width minus 30 leaves 15 pixels on each side once the lines are centred:
        // a 400-wide screen wraps at 370.
        for (Object line : this.fontRenderer.listFormattedStringToWidth(description, this.width - 30)) {
            list.add(line);
        }

        this.lines = (String[]) list.toArray(new String[0]);
        // Cleared first so that a repeated initGui does not append duplicate rows.
        this.titles.clear();
        this.descriptions.clear();
        // Both 150-wide buttons sit 4 pixels apart around the centre: on a 400-wide screen they
        // start at x 48 and 202.
        this.buttonList.add(this.button = new Button2(1, this.width / 2 - 152, this.height - 30, 150, 20, this.settings.getOptionText(GameOption.STATS_ENABLED)));
        this.buttonList.add(new Button2(2, this.width / 2 + 2, this.height - 30, 150, 20, Translator.format(STRINGS[2], new Object[0])));
        boolean hasServerStats = this.mc.getServer() != null && this.mc.getServer().getServerStats() != null;
        // Copying into a TreeMap sorts the rows by key before they are added.
        Iterator iterator = new TreeMap(this.mc.getClientStats().getEntries()).entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Client rows get a prefix only when server rows follow. Descriptions are trimmed to
            // the width minus 220, which is 180 pixels on a 400-wide screen.
            this.titles.add(String.valueOf(hasServerStats ? STRINGS[1] : "") + (String) entry.getKey());
            this.descriptions.add(this.fontRenderer.trimStringToWidth((String) entry.getValue(), this.width - 220));
        }
        if (hasServerStats) {
            iterator = new TreeMap(this.mc.getServer().getServerStats().getEntries()).entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                this.titles.add(STRINGS[3] + (String) entry.getKey());
                this.descriptions.add(this.fontRenderer.trimStringToWidth((String) entry.getValue(), this.width - 220));
            }
        }
        this.list = new OptionsEntryList(this);
    }

    @Override
    public void handleInput() {
        super.handleInput();
        this.list.handleInput();
    }

    @Override
    protected void actionPerformed(Button2 button) {
        if (!button.enabled) {
            return;
        }
        if (button.id == 2) {
            this.settings.save();
            this.settings.save();
            this.mc.displayScreen(this.parent);
        }
        if (button.id == 1) {
            this.settings.setOptionValue(GameOption.STATS_ENABLED, 1);
            this.button.message = this.settings.getOptionText(GameOption.STATS_ENABLED);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawBackground();
        this.list.drawScreen(mouseX, mouseY, partialTicks);
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 8, 0xFFFFFF);
        // Description lines start below the title at y 22 and step down by the font height.
        int lineY = 22;

        for (String line : this.lines) {
            this.drawCenteredString(this.fontRenderer, line, this.width / 2, lineY, 0x808080);
            lineY += this.fontRenderer.fontHeight;
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
