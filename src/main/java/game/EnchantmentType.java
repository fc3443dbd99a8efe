package game;

/**
 * Which items an enchantment can go on: any item, armour (all or one piece), weapons, digging tools, fishing rods,
 * anything that wears out, or bows.
 */
public enum EnchantmentType {
    ALL,
    ARMOR,
    ARMOR_FEET,
    ARMOR_LEGS,
    ARMOR_TORSO,
    ARMOR_HEAD,
    WEAPON,
    DIGGER,
    FISHING_ROD,
    BREAKABLE,
    BOW;

    /**
     * Whether an enchantment of this type can go on the item.
     */
    public boolean canEnchantItem(Item4 item) {
        // ALL matches any item, and BREAKABLE any damageable one, before the item's kind is looked
        // at.
        if (this == ALL) {
            return true;
        } else if (this == BREAKABLE && item.isDamageable()) {
            return true;
        } else if (item instanceof MapItem) {
            // A MapItem takes ARMOR. A single piece type needs damage 0 for head, 1 torso, 2 legs,
            // 3 feet; any other damage matches none.
            if (this == ARMOR) {
                return true;
            }
            int armorType = ((MapItem) item).damage;
            return armorType == 0 ? this == ARMOR_HEAD
                    : (armorType == 1 ? this == ARMOR_TORSO
                    : (armorType == 2 ? this == ARMOR_LEGS
                    : (armorType == 3 ? this == ARMOR_FEET : false)));
        } else if (item instanceof SwordItem) {
            return this == WEAPON;
        } else if (item instanceof BaseSlowingBlock) {
            return this == DIGGER;
        } else if (item instanceof ConsumableItem2) {
            return this == BOW;
        } else if (item instanceof ConsumableItem) {
            return this == FISHING_ROD;
        } else {
            // Every other item matches nothing, and neither does BREAKABLE on an item that cannot
            // be damaged.
            return false;
        }
    }
}
