package game;

import client.BooleanProperty;
import client.BlockSource;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.GenSettings;

/**
 * What dispensers share: the behaviour each item is dispensed with, and the facing and spout position of a dispenser.
 */
public class DispenserUtil {
    /** = DispenserBlock.TRIGGERED (the model mapper's name for the dispenser's property). */
    public static final BooleanProperty TRIGGERED = DispenserBlock.TRIGGERED;
    /** The dispense behaviour of each item; an item without one is dropped as it is. */
    public static final BehaviorRegistry registry = new BehaviorRegistry();
    public static final BehaviorRegistry BEHAVIORS = registry;
    public static final BehaviorRegistry REGISTRY = registry;

    /**
     * The direction a dispenser with the metadata faces.
     */
    public static Direction3 getFacing(int meta) {
        // Only bits 0-2 hold the facing, and the trigger in bit 3 is masked off. Values 6 and 7
        // wrap to DOWN and UP.
        return Direction3.byIndex(meta & 7);
    }

    public static Direction3 getDirection(int meta) {
        return getFacing(meta);
    }

    public static Direction3 getFacing(BlockState state) {
        return (Direction3) state.getValue(DispenserBlock.FACING);
    }

    /**
     * The point just in front of the dispenser's face, where dispensed things come out.
     */
    public static GenSettings getSettings(BlockSource source) {
        Direction3 facing = getFacing(source.getBlockMetadata());
        // The point is 0.7 along the facing. Facing EAST with getX() 10.5 gives x 11.2, while y
        // and z stay as they are.
        final double x = source.getX() + 0.7D * (double) facing.getOffsetX();
        final double y = source.getY() + 0.7D * (double) facing.getOffsetY();
        final double z = source.getZ() + 0.7D * (double) facing.getOffsetZ();
        // The coordinates are worked out once, at the call. The returned point does not follow
        // later changes to the source.
        return new GenSettings() {
            @Override
            public double getPrimary() {
                return x;
            }

            @Override
            public double getSecondary() {
                return y;
            }

            @Override
            public double getTertiary() {
                return z;
            }
        };
    }

    public static GenSettings getGenSettings(BlockSource source) {
        return getSettings(source);
    }

    /**
     * Items and their dispense behaviours; the default behaviour drops the item.
     */
    public static class BehaviorRegistry extends FallbackMapper {
        BehaviorRegistry() {
            // An item with no behaviour of its own gets this one, which drops it.
            super(new DefaultDispenseBehavior());
        }

        public void register(Object item, Object behavior) {
            this.put(item, behavior);
        }
    }
}
