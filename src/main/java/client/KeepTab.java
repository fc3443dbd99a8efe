package client;

import java.util.Comparator;
import java.util.List;

import com.google.common.collect.Lists;

import Lanbelia.SortableListWidget;
import game.BaseItem;
import game.CategoryTables;
import game.Item4;

/**
 * The block list of the statistics screen: each block that was crafted, used or mined, with the three counts
 * (the columns of CategoryTables: crafted, used, mined); a click on a column's header sorts by it.
 */
class KeepTab extends SortableListWidget
{
    /** The statistic tables of the three columns, by id. */
    private final BaseItem[][] columns;

    /**
     * The default list uses the three columns in this order and lists blocks.
     */
    public KeepTab(GuiBlockEditor editor, Minecraft2 minecraft)
    {
        this(editor, minecraft, new BaseItem[][] {CategoryTables.forModeZero, CategoryTables.forModeOne, CategoryTables.forModeTwo}, true);
    }

    /** A list of the entries of the first column's table that are blocks (or that are not), with any count above 0. */
    KeepTab(GuiBlockEditor editor, Minecraft2 minecraft, BaseItem[][] columns, boolean blocks)
    {
        super(editor, minecraft);
        this.columns = columns;
        this.entries = Lists.newArrayList();

        for (int id = 0; id < columns[0].length; ++id)
        {
            BaseItem stat = columns[0][id];
            // An id counts as a block only when MINE_BLOCK_STATS has an entry at that index; ids
            // past its end are never blocks.
            boolean block = id < CategoryTables.MINE_BLOCK_STATS.length && CategoryTables.MINE_BLOCK_STATS[id] != null;

            // Only SortableEntry stats are kept, because the comparator casts to that type. Ids
            // whose counts are all 0 or below, in every column, are left out.
            if (stat instanceof SortableEntry && block == blocks && this.counted(id))
            {
                this.entries.add(stat);
            }
        }

        this.comparator = new Comparator()
        {
            @Override
            public int compare(Object first, Object second)
            {
                int firstId = Item4.getId(((SortableEntry)first).getItem());
                int secondId = Item4.getId(((SortableEntry)second).getItem());

                // sortColumn below 0 means no column is chosen, so rows stay in id order.
                if (KeepTab.this.sortColumn >= 0)
                {
                    int firstCount = KeepTab.this.count(KeepTab.this.sortColumn, firstId);
                    int secondCount = KeepTab.this.count(KeepTab.this.sortColumn, secondId);

                    if (firstCount != secondCount)
                    {
                        // sortOrder sets the direction by its sign. Equal counts fall through to
                        // ascending item id, so the order is stable.
                        return (firstCount - secondCount) * KeepTab.this.sortOrder;
                    }
                }

                return firstId - secondId;
            }
        };
    }

    /** The statistic of the column for the id, or null where the column counts nothing of it. */
    private BaseItem stat(int column, int id)
    {
        BaseItem[] table = this.columns[column];
        return table == null || id < 0 || id >= table.length ? null : table[id];
    }

    private int count(int column, int id)
    {
        BaseItem stat = this.stat(column, id);
        // -1 marks a column with no statistic for this id, so that cell sorts below a real count
        // of 0.
        return stat == null ? -1 : this.editor.panel.readStat(stat);
    }

    private boolean counted(int id)
    {
        for (int column = 0; column < this.columns.length; ++column)
        {
            if (this.count(column, id) > 0)
            {
                return true;
            }
        }

        return false;
    }

    @Override
    protected String getTitle(int column)
    {
        return column == 0 ? "" : column == 1 ? "" : "";
    }

    @Override
    protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY)
    {
        SortableEntry entry = this.getEntry(index);
        int id = Item4.getId(entry.getItem());
        this.editor.drawItemSprite(x + 40, y, entry.getItem());

        for (int column = 0; column < this.columns.length; ++column)
        {
            // Column cells start at x + 115 and sit 50 px apart.
            this.drawText(this.stat(column, id), x + 115 + column * 50, y, index % 2 == 0);
        }
    }
}
