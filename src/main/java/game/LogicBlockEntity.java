/*
 * Wraps a spawner-logic object built around this tile entity and hands it the work of saving,
 * loading, ticking and event handling. load and save run the superclass first and then the logic,
 * so both write into one shared tag. getUpdatePacket reuses save, drops one entry from the result
 * and sends the rest with action id 1. triggerEvent lets the logic claim an event before the
 * superclass sees it.
 */
package game;

import client.CompoundTag;
import client.Packet;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.TileUpdatePacket;

public class LogicBlockEntity extends TileEntity implements Ticker {
    /**
     * Built with this entity as its context and never reassigned, so both getters return this same
     * instance.
     */
    private final MobSpawner logic = new ContextHandler(this);
    private static final String UPDATE_TAG_KEY;

    static {
        // decodes the key with a repeating five-value XOR
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            // index % 5 walks the five cases in turn, so the sixth character reuses the first key,
            // the seventh the second, and so on.
            switch (index % 5) {
                case 0:
                    key = 66;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 107;
                    break;
                default:
                    key = 48;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        // Computed once when the class loads, before any packet can ask for it.
        UPDATE_TAG_KEY = new String(chars).intern();
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        logic.load(tag);
    }

    @Override
    public void save(CompoundTag tag) {
        super.save(tag);
        logic.save(tag);
    }

    @Override
    public void tick() {
        logic.tick();
    }

    @Override
    public Packet getUpdatePacket() {
        CompoundTag tag = new CompoundTag();
        save(tag);
        // The full save output minus this one entry is what goes into the packet, so that entry
        // never travels in an update.
        tag.remove(UPDATE_TAG_KEY);
        return new TileUpdatePacket(pos, 1, tag);
    }

    @Override
    public boolean triggerEvent(int id, int type) {
        // Only the event id reaches the logic; type matters only when the logic declines and the
        // superclass handles it.
        if (logic.handleEvent(id)) {
            return true;
        }
        return super.triggerEvent(id, type);
    }

    public MobSpawner getLogic() {
        return logic;
    }

    // Other name the spawner renderer uses for getLogic.
    public MobSpawner getSpawnerLogic() {
        return this.getLogic();
    }
}
