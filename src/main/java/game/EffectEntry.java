/*
 * Holds one timed effect: its type (an index into EffectType.TYPES), the remaining duration, the
 * amplifier and display flags. Each tick call counts the duration down and fires the type's effect
 * whenever the type reports it ready. update merges in a newer entry of the same type. write and
 * read copy the entry to and from a CompoundTag under keys taken from STRINGS, and the logger
 * reports merges of different types.
 */
package game;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import client.CompoundTag;
import client.EffectType;
import client.LivingEntity2;

public class EffectEntry {

    /**
     * Encoded texts: the tag keys, the warning and the parts of toString.
     */
    private static final String[] STRINGS = {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };

    private static final Logger logger = LogManager.getLogger();
    /**
     * Index into EffectType.TYPES. tick, apply, getName and toString index the table directly,
     * while read returns null for ids outside it.
     */
    private int typeId;
    /**
     * Remaining ticks. tick lowers it by one per call while it is positive.
     */
    private int duration;
    private int amplifier;
    /**
     * Read only by toString and equals; write does not store it.
     */
    private boolean hidden;
    private boolean ambient;
    /**
     * Not compared by equals and not stored by write.
     */
    private boolean fromBeacon;
    private boolean showIcon;

    public EffectEntry(final int type, final int duration) {
        // Amplifier defaults to 0.
        this(type, duration, 0);
    }

    public EffectEntry(final int type, final int duration, final int amplifier) {
        // Defaults to not ambient with the icon shown.
        this(type, duration, amplifier, false, true);
    }

    public EffectEntry(final int type, final int duration, final int amplifier, final boolean ambient, final boolean icon) {
        this.typeId = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showIcon = icon;
    }

    /**
     * Copies type, duration, amplifier, ambient and icon; hidden, fromBeacon and maxDuration start
     * false.
     */
    public EffectEntry(final EffectEntry entry) {
        this.typeId = entry.typeId;
        this.duration = entry.duration;
        this.amplifier = entry.amplifier;
        this.ambient = entry.ambient;
        this.showIcon = entry.showIcon;
    }

    /**
     * XORs each character with a repeating five-value key.
     */
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 50;
                    break;
                case 1:
                    key = 91;
                    break;
                case 2:
                    key = 73;
                    break;
                case 3:
                    key = 112;
                    break;
                default:
                    key = 30;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Updates this EffectEntry by overwriting it with the specified EffectEntry that has a higher amplifier and/or
     * duration
     */
    public void update(final EffectEntry entry) {
        // A different type is only logged; the merge still goes ahead.
        if (this.typeId != entry.typeId) {
            logger.warn(STRINGS[5]);
        }
        // A higher amplifier wins together with its duration, even if shorter: amplifier 1 for 100
        // updated by amplifier 2 for 50 becomes amplifier 2 for 50.
        if (entry.amplifier > this.amplifier) {
            this.amplifier = entry.amplifier;
            this.duration = entry.duration;
        } else if (entry.amplifier == this.amplifier && this.duration < entry.duration) {
            this.duration = entry.duration;
        } else if (!entry.ambient && this.ambient) {
            this.ambient = entry.ambient;
        }

        // The icon flag is taken from the incoming entry in every case.
        this.showIcon = entry.showIcon;
    }

    public int getTypeId() {
        return this.typeId;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getAmplifier() {
        return this.amplifier;
    }

    public void setHidden(final boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isAmbient() {
        return this.ambient;
    }

    public boolean isShowIcon() {
        return this.showIcon;
    }

    public boolean tick(final LivingEntity2 entity) {
        if (this.duration > 0) {
            // The check uses the duration before it is lowered. With duration 1 the effect may
            // fire, the duration drops to 0 and tick returns false.
            if (EffectType.TYPES[this.typeId].isReady(this.duration, this.amplifier)) {
                this.apply(entity);
            }
            this.decrementDuration();
        }

        // Also false when called with a duration already at 0, and nothing runs then.
        return this.duration > 0;
    }

    private int decrementDuration() {
        return --this.duration;
    }

    public void apply(final LivingEntity2 entity) {
        // Guards direct callers, so an expired entry has no effect.
        if (this.duration > 0) {
            EffectType.TYPES[this.typeId].performEffect(entity, this.amplifier);
        }
    }

    public String getName() {
        return EffectType.TYPES[this.typeId].getName();
    }

    @Override
    public int hashCode() {
        // Entries that are equal share a typeId, so this agrees with equals.
        return this.typeId;
    }

    @Override
    public String toString() {
        String s = this.getName();

        // The amplifier is shown one higher, so amplifier 1 appears as 2; at amplifier 0 only the
        // duration follows the name.
        if (this.getAmplifier() > 0) {
            s = s + STRINGS[7] + (this.getAmplifier() + 1) + STRINGS[8] + this.getDuration();
        } else {
            s = s + STRINGS[8] + this.getDuration();
        }

        if (this.hidden) {
            s = s + STRINGS[9];
        }

        if (!this.showIcon) {
            s = s + STRINGS[6];
        }

        if (EffectType.TYPES[this.typeId].isHighlighted()) {
            return "" + s + "";
        } else {
            return s;
        }
    }

    @Override
    public boolean equals(final Object o) {
        // Compares type, amplifier, duration, hidden and ambient; showIcon, fromBeacon and
        // maxDuration are ignored.
        if (!(o instanceof EffectEntry)) {
            return false;
        }
        else {
            final EffectEntry entry = (EffectEntry) o;
            return this.typeId == entry.typeId
                    && this.amplifier == entry.amplifier
                    && this.duration == entry.duration
                    && this.hidden == entry.hidden
                    && this.ambient == entry.ambient;
        }
    }

    public CompoundTag write(final CompoundTag tag) {
        // Type and amplifier are cast to bytes, so values above 127 are read back negative; for
        // example, 200 returns as -56.
        tag.setByte(STRINGS[1], (byte) this.getTypeId());
        tag.setByte(STRINGS[4], (byte) this.getAmplifier());
        tag.setInt(STRINGS[3], this.getDuration());
        tag.setBoolean(STRINGS[0], this.isAmbient());
        tag.setBoolean(STRINGS[2], this.isShowIcon());
        return tag;
    }

    public static EffectEntry read(final CompoundTag tag) {
        final byte typeId = tag.getByte(STRINGS[1]);

        // Unknown or negative type ids give null, so callers must handle a missing entry.
        if (typeId < 0 || typeId >= EffectType.TYPES.length || EffectType.TYPES[typeId] == null) {
            return null;
        }

        final byte amplifier = tag.getByte(STRINGS[4]);
        final int duration = tag.getInt(STRINGS[3]);
        final boolean ambient = tag.getBoolean(STRINGS[0]);
        boolean displayOnScreenTextureAnimation = true;
        // If the tag has no such key of type 1, the icon stays shown.
        if (tag.hasKey(STRINGS[2], 1)) {
            displayOnScreenTextureAnimation = tag.getBoolean(STRINGS[2]);
        }

        return new EffectEntry(typeId, duration, amplifier, ambient, displayOnScreenTextureAnimation);
    }

    public void setFromBeacon(final boolean fromBeacon) {
        this.fromBeacon = fromBeacon;
    }

    public boolean isFromBeacon() {
        return this.fromBeacon;
    }


    public int getId() {
        return this.getTypeId();
    }

    /** An effect without end (shown with no time left). */
    private boolean maxDuration;

    public void setMaxDuration(final boolean maxDuration) {
        // Only this setter and hasMaxDuration touch the flag; tick and write do not use it.
        this.maxDuration = maxDuration;
    }

    public boolean hasMaxDuration() {
        return this.maxDuration;
    }
}
