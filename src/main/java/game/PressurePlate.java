package game;

import java.util.List;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import client.AbstractRedstoneBlock;
import client.BlockState;
import client.BooleanProperty;
import client.Entity;
import client.LivingEntity2;
import client.Property2;

/**
 * The stone and the wooden pressure plate: POWERED (signal 15) while something stands on it: any entity on the wooden
 * one, a living one on the stone one (client/AbstractRedstoneBlock does the plate's shape, ticks and neighbours).
 */
public class PressurePlate extends AbstractRedstoneBlock {
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");
    /** Whether any entity presses it (the wooden plate), or only living ones (the stone plate). */
    private final boolean everything;

    public PressurePlate(Material material, boolean everything) {
        super(material);
        // A new plate starts unpowered.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(POWERED, Boolean.FALSE));
        this.everything = everything;
    }

    @Override
    protected int getInputPower(World world, BlockPos3 pos) {
        BoundingBox box = this.getInputBox(pos);
        // The wooden plate (everything) sees every entity in the box. The stone plate sees only
        // living ones.
        List entities = this.everything ? world.getEntitiesWithinAABBExcludingEntity(null, box)
                : world.getEntitiesWithinAABB(LivingEntity2.class, box);
        for (Object o : entities) {
            // Entities that report they do not trigger plates are skipped. One triggering entity
            // is enough for full power.
            if (!((Entity) o).doesEntityNotTriggerPressurePlate()) {
                return 15;
            }
        }
        return 0;
    }

    @Override
    protected int getPowerFromState(BlockState state) {
        // A plate gives only 0 or 15, never anything in between.
        return ((Boolean) state.getValue(POWERED)).booleanValue() ? 15 : 0;
    }

    @Override
    protected BlockState withPower(BlockState state, int power) {
        // Any power above 0 counts as pressed.
        return state.withProperty(POWERED, Boolean.valueOf(power > 0));
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Meta 1 is powered and any other value is unpowered, matching getMetaFromState.
        return this.getDefaultState().withProperty(POWERED, Boolean.valueOf(meta == 1));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return ((Boolean) state.getValue(POWERED)).booleanValue() ? 1 : 0;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {POWERED});
    }
}
