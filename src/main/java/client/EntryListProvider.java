package client;

import java.util.List;

public interface EntryListProvider {
    List getEntries();

    Component getComponent();
}
