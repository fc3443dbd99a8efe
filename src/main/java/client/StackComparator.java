/*
 * Orders SortableEntry objects by where each item's category sits in the KeepTab view's order
 * list. The tab's sortMode picks which CategoryTables array maps item ids to categories, and
 * sortDirection multiplies the result to flip the order.
 */
package client;

import java.util.Comparator;
import game.Item4;
import game.BaseItem;
import game.CategoryTables;

class StackComparator implements Comparator {

	StackComparator(KeepTab s) {
		tab = s;
	}

	/**
	 * Entries without a category sort after those with one. Ties and uncategorized pairs fall back
	 * to item id, which sortDirection does not flip. A sortMode outside 0-2 leaves every entry
	 * sorted by id.
	 */
	public int compareEntries(SortableEntry sortableentry, SortableEntry sortableentry1) {
		int i = Item4.getId(sortableentry.getItem());
		int j = Item4.getId(sortableentry1.getItem());
		BaseItem item = null;
		BaseItem item1 = null;
		if (tab.sortMode == 2) {
			item = CategoryTables.forModeTwo[i];
			item1 = CategoryTables.forModeTwo[j];
		} else if (tab.sortMode == 0) {
			item = CategoryTables.forModeZero[i];
			item1 = CategoryTables.forModeZero[j];
		} else if (tab.sortMode == 1) {
			item = CategoryTables.forModeOne[i];
			item1 = CategoryTables.forModeOne[j];
		}
		if (item == null && item1 == null) {
			return i - j;
		}
		if (item == null) {
			return 1;
		}
		if (item1 == null) {
			return -1;
		}
		int k = tab.view.order.indexOf(item);
		int l = tab.view.order.indexOf(item1);
		if (k != l) {
			return (k - l) * tab.sortDirection;
		} else {
			return i - j;
		}
	}

	@Override
	public int compare(Object obj, Object obj1) {
		return compareEntries((SortableEntry) obj, (SortableEntry) obj1);
	}

	final KeepTab tab;
}
