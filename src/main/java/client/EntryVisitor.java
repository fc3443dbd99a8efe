package client;

import com.google.common.collect.Lists;

import java.util.List;
import game.EmptySlot;
import game.EntryListView;

/**
 * The spectator's hotbar menu: it shows the entries of one category (players, teams ...) in the nine hotbar
 * slots, six to a page, then the page buttons and the close button. Choosing a slot selects its entry; choosing
 * the selected slot again uses the entry (an entry of a category opens that category, a page button turns the
 * page, the close button closes the menu). Its listener hears when the menu closes.
 */
public class EntryVisitor {
    /** What stands in a slot that holds nothing. */
    public static final ListWidgetEntry EMPTY_ENTRY = new NullSlot();
    private static final ListWidgetEntry CLOSE_ENTRY = new EmptySlot(null);
    private static final int ENTRIES_PER_PAGE = 6;

    private final ResultListener listener;
    private EntryListProvider category;
    /**
     * -1 means nothing is selected, and getEntry(-1) gives EMPTY_ENTRY.
     */
    private int selectedSlot = -1;
    private int page;
    /** The page step a page button asks for (-1 back, 1 forward); taken when the entry has been used. */
    public int moveDirection;

    public EntryVisitor(ResultListener listener) {
        this.listener = listener;
        this.category = new RootEntryList();
    }

    public ListWidgetEntry getEntry(int slot) {
        if (slot >= 0 && slot < ENTRIES_PER_PAGE) {
            List entries = this.category.getEntries();
            // Slots 0..5 show entries page*6 to page*6+5, so slot 3 on page 2 shows entry 15. A
            // slot past the end, or one holding null, shows EMPTY_ENTRY.
            int index = slot + this.page * ENTRIES_PER_PAGE;
            Object entry = index < entries.size() ? entries.get(index) : null;
            return entry == null ? EMPTY_ENTRY : (ListWidgetEntry) entry;
        }

        if (slot == ENTRIES_PER_PAGE) {
            // Slot 6 goes back a page and is enabled only after the first page.
            return new LimitSlot(-1, this.page > 0);
        }

        if (slot == ENTRIES_PER_PAGE + 1) {
            // Slot 7 goes forward while entries remain past this page. With 13 entries the pages
            // run 0..2, and on page 2 (3*6 = 18 >= 13) it is disabled.
            return new LimitSlot(1, (this.page + 1) * ENTRIES_PER_PAGE < this.category.getEntries().size());
        }

        // Slot 8 closes the menu; every other slot is empty.
        return slot == ENTRIES_PER_PAGE + 2 ? CLOSE_ENTRY : EMPTY_ENTRY;
    }

    /** The nine slots as they stand now. */
    public List getEntries() {
        List entries = Lists.newArrayList();

        for (int slot = 0; slot <= 8; ++slot) {
            entries.add(this.getEntry(slot));
        }

        return entries;
    }

    public ListWidgetEntry getSelectedEntry() {
        return this.getEntry(this.selectedSlot);
    }

    public EntryListProvider getCurrentList() {
        return this.category;
    }

    public int getSelectedIndex() {
        return this.selectedSlot;
    }

    /** Selects the slot's entry; an entry that is selected already and enabled is used. */
    public void selectSlot(int slot) {
        ListWidgetEntry entry = this.getEntry(slot);

        // An empty slot can be neither selected nor used.
        if (entry == EMPTY_ENTRY) {
            return;
        }

        // Choosing the same slot a second time uses its entry. A disabled entry stays selected but
        // does nothing.
        if (this.selectedSlot == slot && entry.isEnabled()) {
            entry.accept(this);

            if (this.moveDirection != 0) {
                // Using an entry may set moveDirection. It is applied and cleared here, and the
                // page never drops below 0.
                this.page = Math.max(0, this.page + this.moveDirection);
                this.moveDirection = 0;
            }
        } else {
            this.selectedSlot = slot;
        }
    }

    /** The close entry's use: the menu closes. */
    public void visit() {
        this.close();
    }

    /** A category entry's use: the menu shows that category, from its first page, nothing selected. */
    public void visit(EntryListProvider category) {
        this.category = category;
        this.selectedSlot = -1;
        this.page = 0;
    }

    public void close() {
        this.listener.accept(this);
    }

    /** The slots and the selected slot, as the hotbar draws them. */
    public EntryListView getEntryList() {
        return new EntryListView(this.category, this.getEntries(), this.selectedSlot);
    }
}
