package client;

import game.BaseItem;
import game.CategoryTables;

/**
 * The item list of the statistics screen: each item that is no block and was crafted or used, with the counts;
 * the third column (mined) counts blocks only, so it stays empty here.
 */
class ReplaceTab extends KeepTab
{
    public ReplaceTab(GuiBlockEditor editor, Minecraft2 minecraft)
    {
        // The columns are crafted, used and mined. Mined gets null because only blocks are mined.
        // The false is passed to KeepTab.
        super(editor, minecraft, new BaseItem[][] {CategoryTables.CRAFT_STATS, CategoryTables.itemUseStats, null}, false);
    }
}
