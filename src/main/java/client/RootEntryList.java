package client;

import com.google.common.collect.Lists;

import java.util.List;

/** The spectator menu's first page: the players to watch, and the teams whose players to watch. */
class RootEntryList implements EntryListProvider {
    /**
     * The order added is the menu's order: SortedServerList first, then ParentScreen.
     */
    private final List entries = Lists.newArrayList();

    RootEntryList() {
        this.entries.add(new SortedServerList());
        this.entries.add(new ParentScreen());
    }

    @Override
    public List getEntries() {
        // Returns the live list, not a copy, so changes to it change the menu.
        return this.entries;
    }

    /** The menu's first page has no prompt of its own. */
    @Override
    public Component getPrompt() {
        return new ChatComponentText("");
    }
}
