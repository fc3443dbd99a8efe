package game;

/**
 * How rare an item stack is, from common to enchanted; a tooltip's first line starts with the rarity's formatting.
 */
public enum ItemTemplate {
    /**
     * Declared from least to most rare, so the ordinals follow that order.
     */
    COMMON(""),
    STANDARD(""),
    RARE(""),
    ENCHANTED("");

    /** The text put before the item's name in its tooltip. */
    public final String formatting;

    ItemTemplate(String formatting) {
        this.formatting = formatting;
    }
}
