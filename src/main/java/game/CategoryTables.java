package game;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import client.ChatComponentText;
import client.Config;
import client.SortableEntry;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.RegisteredItem2;

/**
 * The tables of all statistics: the general ones, and one per block mined and per item crafted and used, found by
 * block or item id; and every statistic by its id.
 */
public class CategoryTables {
    /** Every registered statistic, in the order registered. */
    public static final List all = Lists.newArrayList();
    /**
     * Statistics by id. register keeps non-empty ids unique.
     */
    private static final Map BY_ID = Maps.newHashMap();
    /** The general statistics (of no block or item), in the order made: the statistics screen's first list. */
    public static final List generalStats = Lists.newArrayList();

    /** The statistic of each block mined, by block id. */
    public static final BaseItem[] MINE_BLOCK_STATS = new BaseItem[4096];
    /**
     * These names all refer to the same array, so a write through one is seen through all.
     */
    public static final BaseItem[] BLOCK_STATS = MINE_BLOCK_STATS;
    public static final BaseItem[] blockStats = MINE_BLOCK_STATS;
    /** The statistic of each item crafted, by item id. */
    public static final BaseItem[] CRAFT_STATS = new BaseItem[32000];
    /** The statistic of each item used, by item id. */
    public static final BaseItem[] itemUseStats = new BaseItem[32000];
    /**
     * All of these names refer to the itemUseStats array.
     */
    public static final BaseItem[] useStats = itemUseStats;
    public static final BaseItem[] USE_STATS = itemUseStats;
    public static final BaseItem[] STATS = itemUseStats;
    public static final BaseItem[] ITEM_USED = itemUseStats;
    public static final BaseItem[] itemUsed = itemUseStats;
    public static final BaseItem[] OBJECT_USE_STATS = itemUseStats;
    public static final BaseItem[] objectUseStats = itemUseStats;
    public static final BaseItem[] ITEM_ENTRIES = itemUseStats;
    public static final BaseItem[] entries = itemUseStats;
    /** The columns of the item statistics screen: crafted, used and mined. */
    public static final BaseItem[] forModeZero = CRAFT_STATS;
    public static final BaseItem[] forModeOne = itemUseStats;
    public static final BaseItem[] forModeTwo = MINE_BLOCK_STATS;

    public static final BaseItem DISCONNECT = general("leaveGame");
    public static final BaseItem ANIMALS_BRED = general("animalsBred");
    public static final BaseItem FISH_CAUGHT = general("fishCaught");
    public static final BaseItem JUNK_FISHED = general("junkFished");
    public static final BaseItem TREASURE_FISHED = general("treasureFished");
    public static final BaseItem TRADE = general("tradedWithVillager");

    private static BaseItem general(String id) {
        // General statistics are made and registered while the class initialises, so they come
        // first in all.
        return new RegisteredItem2(id, new ChatComponentText(id)).enableFlag().register();
    }

    /**
     * Makes the statistics of every registered block and item: blocks mined, items crafted and used.
     */
    public static void init() {
        // Must run after the block and item registries are filled. Blocks without an item get no
        // mined statistic.
        for (Iterator it = Config.REGISTRY.iterator(); it.hasNext();) {
            Config block = (Config) it.next();
            Item4 item = Item4.getItemByConfig(block);
            int id = Config.getIdFromBlock(block);
            // The null check keeps the first statistic made for an id, so a repeated call adds
            // nothing.
            if (item != null && MINE_BLOCK_STATS[id] == null) {
                MINE_BLOCK_STATS[id] = new SortableEntry("mineBlock.", String.valueOf(id), new ChatComponentText(String.valueOf(id)), item).registerStat();
            }
        }
        for (Iterator it = Item4.REGISTRY.iterator(); it.hasNext();) {
            Item4 item = (Item4) it.next();
            int id = Item4.getIdFromItem(item);
            if (CRAFT_STATS[id] == null) {
                CRAFT_STATS[id] = new SortableEntry("craftItem.", String.valueOf(id), new ChatComponentText(String.valueOf(id)), item).registerStat();
            }
            if (itemUseStats[id] == null) {
                itemUseStats[id] = new SortableEntry("useItem.", String.valueOf(id), new ChatComponentText(String.valueOf(id)), item).registerStat();
            }
        }
    }

    static void register(BaseItem stat) {
        // A repeated non-empty id throws. Empty ids may repeat, and the map keeps the last of
        // them.
        if (!stat.id.isEmpty() && BY_ID.containsKey(stat.id)) {
            throw new RuntimeException("" + stat.id);
        }
        all.add(stat);
        BY_ID.put(stat.id, stat);
    }

    /**
     * The statistic with the id, or null.
     */
    public static BaseItem findById(String id) {
        // Null for an unknown id.
        return (BaseItem) BY_ID.get(id);
    }

    public static BaseItem byId(String id) {
        return findById(id);
    }

    public static BaseItem find(String id) {
        return findById(id);
    }

    public static BaseItem getStat(String id) {
        return findById(id);
    }
}
