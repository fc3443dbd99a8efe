/*
 * Holds one trade offer: one or two items to pay, one item given, and a use counter against a
 * limit. Once uses reach maxUses the offer counts as out of stock until the limit is raised.
 * readFromTag and writeToTag map the same fields to the same slots of the static key table, so a
 * tag written here reads back into the same fields. The OfferList-style methods near the end just
 * forward to the core ones.
 */
package game;

import client.CompoundTag;

public class LootDrop
{
    private ItemStack buy;
    /**
     * Optional second payment; null means the offer takes only buy, which hasBuyB reports.
     */
    private ItemStack buyB;
    private ItemStack sell;
    /**
     * The offer is out of stock while uses >= maxUses; with the default limit of 7, the seventh
     * incrementUses call disables it.
     */
    private int uses;
    private int maxUses;
    private boolean rewardExp;
    private static final String[] strings;
    
    public LootDrop(final ItemStack buy, final ItemStack buyB, final ItemStack sell) {
        // A new offer starts unused, with a limit of 7 uses, and rewards experience.
        this(buy, buyB, sell, 0, 7);
    }
    
    public LootDrop(final ItemStack buy, final ItemStack buyB, final ItemStack sell, final int uses, final int maxUses) {
        this.buy = buy;
        this.buyB = buyB;
        this.sell = sell;
        this.uses = uses;
        this.maxUses = maxUses;
        this.rewardExp = true;
    }
    
    public LootDrop(final ItemStack buy, final ItemStack sell) {
        this(buy, null, sell);
    }
    
    public LootDrop(final ItemStack buy, final Item4 item) {
        // Wraps a single item in a new ItemStack and takes no second payment.
        this(buy, new ItemStack(item));
    }
    
    public LootDrop(final CompoundTag tag) {
        // Fields start at Java defaults before reading, so a tag without the second-item or uses
        // entries leaves buyB null and uses 0.
        this.readFromTag(tag);
    }
    
    public ItemStack getBuy() {
        return this.buy;
    }
    
    public ItemStack getBuyB() {
        return this.buyB;
    }
    
    public boolean hasBuyB() {
        return this.buyB != null;
    }
    
    public ItemStack getSell() {
        return this.sell;
    }
    
    public int getUses() {
        return this.uses;
    }
    
    public int getMaxUses() {
        return this.maxUses;
    }
    
    public void incrementUses() {
        ++this.uses;
    }
    
    /**
     * Raising the limit can bring a used-up offer back: at uses 7 and maxUses 7 it is out of
     * stock, and increaseMaxUses(3) makes it 7 of 10 and available again.
     */
    public void increaseMaxUses(final int amount) {
        this.maxUses += amount;
    }
    
    public boolean isOutOfStock() {
        return this.uses >= this.maxUses;
    }
    
    /**
     * Sets uses to the limit rather than zero, which makes isOutOfStock true; disable relies on
     * this.
     */
    public void resetUses() {
        this.uses = this.maxUses;
    }
    
    public boolean isRewardExp() {
        return this.rewardExp;
    }
    
    public void readFromTag(final CompoundTag tag) {
        // buy and sell are read without a presence check, while the second item, uses, limit and
        // experience flag are each read only when hasKey finds them with the expected type.
        this.buy = ItemStack.loadFromTag(tag.getCompoundTag(LootDrop.strings[1]));
        this.sell = ItemStack.loadFromTag(tag.getCompoundTag(LootDrop.strings[3]));
        if (tag.hasKey(LootDrop.strings[5], 10)) {
            this.buyB = ItemStack.loadFromTag(tag.getCompoundTag(LootDrop.strings[5]));
        }
        if (tag.hasKey(LootDrop.strings[2], 99)) {
            this.uses = tag.getInteger(LootDrop.strings[2]);
        }
        // Unlike uses, a missing limit or experience flag is reset to its default of 7 or true
        // instead of keeping the current value.
        if (tag.hasKey(LootDrop.strings[4], 99)) {
            this.maxUses = tag.getInteger(LootDrop.strings[4]);
        }
        else {
            this.maxUses = 7;
        }
        if (tag.hasKey(LootDrop.strings[0], 1)) {
            this.rewardExp = tag.getBoolean(LootDrop.strings[0]);
        }
        else {
            this.rewardExp = true;
        }
    }
    
    public CompoundTag writeToTag() {
        final CompoundTag tag = new CompoundTag();
        // buy and sell are written unconditionally, so both must be non-null; the second item is
        // written only when present, and uses, limit and flag are always written.
        tag.put(LootDrop.strings[1], this.buy.writeToNBT(new CompoundTag()));
        tag.put(LootDrop.strings[3], this.sell.writeToNBT(new CompoundTag()));
        if (this.buyB != null) {
            tag.put(LootDrop.strings[5], this.buyB.writeToNBT(new CompoundTag()));
        }
        tag.setInteger(LootDrop.strings[2], this.uses);
        tag.setInteger(LootDrop.strings[4], this.maxUses);
        tag.setBoolean(LootDrop.strings[0], this.rewardExp);
        return tag;
    }
    
    /* The same members under the names the offer list (OfferList) uses. */

    public ItemStack getItemToBuy() {
        return this.getBuy();
    }

    public ItemStack getSecondItemToBuy() {
        return this.getBuyB();
    }

    public boolean hasSecondItemToBuy() {
        return this.hasBuyB();
    }

    public ItemStack getItemToSell() {
        return this.getSell();
    }

    public boolean isDisabled() {
        return this.isOutOfStock();
    }

    /** Uses the offer up, so that it is out of stock until it is offered again. */
    public void disable() {
        this.resetUses();
    }

    public CompoundTag toNbt() {
        return this.writeToTag();
    }
    
    // decodes the XOR-masked string table
    static {
        // Uses the same decoding scheme as GlInfoCallable with its own key cycle, run over six
        // passes. The pass at stage -1 fills slot 0, and each later stage n fills slot n+1, so
        // stage 4 fills slot 5 and publishes the array.
        final String[] result = new String[6];
        String[] target = result;
        int index = 0;
        String encoded = "";
        int stage = -1;
    outer:
        while (true) {
            final int currentStage = stage;
            final char[] chars = encoded.toCharArray();
            final int length = chars.length;
            int pos = 0;
            final int limit = length;
            final char[] buffer = chars;
            int state;
            if (length == 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        final char ch = work[at];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 58;
                                break;
                            case 1:
                                key = 112;
                                break;
                            case 2:
                                key = 72;
                                break;
                            case 3:
                                key = 109;
                                break;
                            default:
                                key = 95;
                                break;
                        }
                        // The key cycles with pos % 5, so characters five apart share a key.
                        work[at] = (char) (ch ^ key);
                        pos++;
                        if (limit != 0) {
                            break;
                        }
                        work = buffer;
                        at = limit;
                    }
                    state = 1;
                    continue;
                }
                if (limit <= pos) {
                    final String decoded = new String(buffer).intern();
                    switch (currentStage) {
                        case 0:
                            target[index] = decoded;
                            target = result;
                            index = 2;
                            encoded = "";
                            stage = 1;
                            continue outer;
                        case 1:
                            target[index] = decoded;
                            target = result;
                            index = 3;
                            encoded = "";
                            stage = 2;
                            continue outer;
                        case 2:
                            target[index] = decoded;
                            target = result;
                            index = 4;
                            encoded = "";
                            stage = 3;
                            continue outer;
                        case 3:
                            target[index] = decoded;
                            target = result;
                            index = 5;
                            encoded = "";
                            stage = 4;
                            continue outer;
                        case 4:
                            target[index] = decoded;
                            strings = result;
                            break outer;
                        default:
                            target[index] = decoded;
                            target = result;
                            index = 1;
                            encoded = "";
                            stage = 0;
                            continue outer;
                    }
                }
                state = 0;
            }
        }
    }
}
