/*
 * Holds a villager-style list of LootDrop offers and finds the offer that a pair of input stacks
 * can pay for, either at one given index or by scanning in order. It writes the list to a packet
 * buffer and reads it back in the same field order: count byte, then for each offer the buy stack,
 * sell stack, optional second stack, disabled flag, uses and max uses. It also writes NBT under
 * the unmasked list key, which readNbt reads.
 */
package game;

import java.io.IOException;
import java.util.ArrayList;
import client.CompoundTag;
import client.NbtList;
import client.PacketBuffer;

public class OfferList extends ArrayList {
    private static final String listKey;

    static {
        // the key is stored XOR-masked and unmasked once at class load
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 23;
                    break;
                case 1:
                    mask = 109;
                    break;
                case 2:
                    mask = 57;
                    break;
                case 3:
                    mask = 109;
                    break;
                default:
                    mask = 27;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        }
        listKey = new String(chars).intern();
    }

    public OfferList() {
    }

    public OfferList(CompoundTag tag) {
        this.readNbt(tag);
    }

    public LootDrop find(ItemStack first, ItemStack second, int offset) {
        // a valid offset checks only that one offer
        if (offset > 0 && offset < this.size()) {
            LootDrop offer = (LootDrop) this.get(offset);

            if (!ItemStack.areItemsEqual(first, offer.getItemToBuy())) {
                return null;
            }

            // If either side has a second item, both must have one and the item types must match.
            if (second != null || offer.hasSecondItemToBuy()) {
                if (!offer.hasSecondItemToBuy() || !ItemStack.areItemsEqual(second, offer.getSecondItemToBuy())) {
                    return null;
                }
            }

            // The offered count must cover the price; for example, 3 against a price of 5 fails.
            if (first.stackSize < offer.getItemToBuy().stackSize) {
                return null;
            }

            // Here second can be null only when the offer has no second item, because the earlier
            // check rejects the other cases.
            if (!offer.hasSecondItemToBuy() || second.stackSize >= offer.getSecondItemToBuy().stackSize) {
                return offer;
            }

            return null;
        }

        // The scan returns the first offer, in list order, whose prices the inputs meet.
        for (int index = 0; index < this.size(); ++index) {
            LootDrop offer = (LootDrop) this.get(index);

            if (!ItemStack.areItemsEqual(first, offer.getItemToBuy())) {
                continue;
            }

            if (first.stackSize < offer.getItemToBuy().stackSize) {
                continue;
            }

            // An offer with no second price matches only when no second stack is given, so an
            // extra second stack skips it.
            if (!offer.hasSecondItemToBuy() && second == null) {
                return offer;
            }

            if (offer.hasSecondItemToBuy() && ItemStack.areItemsEqual(second, offer.getSecondItemToBuy())
                    && second.stackSize >= offer.getSecondItemToBuy().stackSize) {
                return offer;
            }
        }

        return null;
    }

    public void writeToBuffer(PacketBuffer buf) {
        // The count is sent as one byte holding the low 8 bits of the size.
        buf.writeByte((byte) (this.size() & 255));

        for (int offset = 0; offset < this.size(); ++offset) {
            LootDrop offer = (LootDrop) this.get(offset);

            buf.writeItemStack(offer.getItemToBuy());
            buf.writeItemStack(offer.getItemToSell());

            ItemStack second = offer.getSecondItemToBuy();
            // The presence flag tells readFromBuffer whether a second stack follows.
            buf.writeBoolean(second != null);

            if (second != null) {
                buf.writeItemStack(second);
            }

            buf.writeBoolean(offer.isDisabled());

            buf.writeInt(offer.getUses());
            buf.writeInt(offer.getMaxUses());
        }
    }

    public static OfferList readFromBuffer(PacketBuffer buf) throws IOException {
        OfferList list = new OfferList();
        // The mask reads the byte as unsigned, so a byte of -1 gives 255 entries.
        int entries = buf.readByte() & 255;

        for (int offset = 0; offset < entries; ++offset) {
            ItemStack first = buf.readItemStack();
            ItemStack result = buf.readItemStack();
            ItemStack second = null;

            if (buf.readBoolean()) {
                second = buf.readItemStack();
            }

            boolean disabled = buf.readBoolean();
            int uses = buf.readInt();
            int maxUses = buf.readInt();

            // The constructor takes its stacks in the order buy, second, sell, which differs from
            // the order they are read in.
            LootDrop offer = new LootDrop(first, second, result, uses, maxUses);

            if (disabled) {
                offer.disable();
            }

            list.add(offer);
        }

        return list;
    }

    public void readNbt(CompoundTag tag) {
        // Type 10 is requested, and each entry is then read back as a compound tag.
        NbtList nbtList = tag.getTagList(listKey, 10);

        for (int offset = 0; offset < nbtList.tagCount(); ++offset) {
            CompoundTag entry = nbtList.getCompoundTagAt(offset);
            // Offers are appended to whatever the list already holds, and nothing is cleared
            // first.
            this.add(new LootDrop(entry));
        }
    }

    public CompoundTag writeNbt() {
        CompoundTag tag = new CompoundTag();
        NbtList nbtList = new NbtList();

        for (int offset = 0; offset < this.size(); ++offset) {
            nbtList.appendTag(((LootDrop) this.get(offset)).toNbt());
        }

        // The same key as readNbt is used, so a written tag reads back into an equal set of
        // offers.
        tag.setTag(listKey, nbtList);
        return tag;
    }
}
