package client;

import java.util.EnumSet;
import java.util.Set;

/**
 * The parts of a position set on the client that count from where the player is rather than from zero.
 */
public enum RelativeFlag {
    X(0),
    Y(1),
    Z(2),
    YAW(3),
    PITCH(4);

    /**
     * These are other names: X_ROT is the pitch and Y_ROT the yaw.
     */
    public static final RelativeFlag X_ROT = PITCH;
    public static final RelativeFlag Y_ROT = YAW;

    private final int bit;

    RelativeFlag(int bit) {
        this.bit = bit;
    }

    public static Set<RelativeFlag> unpack(int flags) {
        Set<RelativeFlag> set = EnumSet.noneOf(RelativeFlag.class);
        for (RelativeFlag flag : values()) {
            // For example, 0x03 gives {X, Y}. Bits above 4 match no flag and are ignored.
            if ((flags & 1 << flag.bit) != 0) {
                set.add(flag);
            }
        }
        return set;
    }

    public static int pack(Set<RelativeFlag> set) {
        int flags = 0;
        for (RelativeFlag flag : set) {
            // For example, {X, PITCH} packs to 1 | 16 = 17.
            flags |= 1 << flag.bit;
        }
        return flags;
    }
}
