package client;

import java.util.List;

public interface EntryListProvider {
    List getEntries();

    /** The text the menu shows while this list is open and nothing is selected. */
    Component getPrompt();
}
