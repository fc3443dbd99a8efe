/*
 * Defines a block whose whole state is one integer property limited to 0–15, published under both
 * POWER and ROTATION. Metadata and state convert directly into each other through that value. When
 * a neighbour changes, the block drops itself as an item and turns to air unless the block below
 * has solid material. The superclass handler runs afterwards in every case.
 */
package game;

import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import client.IntegerProperty;
import client.Config;
import client.Property2;

public class BlockStandingSign extends BaseBlock5
{
    /**
     * Created in the static initializer with bounds 0 and 15 inclusive, so its sixteen values fit
     * the metadata round trip below.
     */
    public static final IntegerProperty POWER;
    /** = POWER: the sign's rotation, 0-15 (sixteenths of a turn). */
    public static final IntegerProperty ROTATION;
    
    public BlockStandingSign() {
        // New blocks start at value 0.
        this.setDefaultState(stateContainer.getDefaultState().withProperty(BlockStandingSign.POWER, Integer.valueOf(0)));
    }
    
    @Override
    public void onNeighborBlockChange(final World world, final BlockPos3 pos, final BlockState state, final Config block) {
        // Only the block directly below is checked; neighbours on other sides have no effect on
        // support.
        if (!world.getBlockState(pos.down()).getBlock().getMaterial().isSolid()) {
            // The drop uses the state passed in, so it happens before the position is cleared to
            // air.
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
        super.onNeighborBlockChange(world, pos, state, block);
    }
    
    @Override
    public BlockState getStateFromMeta(final int stateCode) {
        // Metadata is taken as the property value unchanged: meta 7 gives POWER 7.
        return this.getDefaultState().withProperty(BlockStandingSign.POWER, Integer.valueOf(stateCode));
    }
    
    @Override
    public int getMetaFromState(final BlockState state) {
        // Exact inverse of getStateFromMeta, so state to meta to state returns the same value.
        return (Integer) state.getValue(BlockStandingSign.POWER);
    }
    
    @Override
    protected BlockStateContainer createBlockState() {
        // ROTATION is the same object as POWER, so the container holds a single property.
        return new BlockStateContainer(this, new Property2[] { BlockStandingSign.POWER });
    }
    
    static {
        // The property name is stored XOR-encoded
        final char[] chars = "".toCharArray();
        // Each character is XORed with a key picked by its index modulo 5, so index 6 uses the
        // same key as index 1.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 42;
                    break;
                case 1:
                    key = 98;
                    break;
                case 2:
                    key = 78;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 100;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        POWER = IntegerProperty.create(new String(chars).intern(), 0, 15);
        // Alias only; both fields refer to one property instance.
        ROTATION = POWER;
    }
}
