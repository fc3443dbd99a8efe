/*
 * Block whose states combine a WoodType VARIANT with an AXIS, converted to and from a four-bit
 * metadata value. The low two bits hold the variant, stored as its WoodType metadata less 4. The
 * next two bits hold the axis. The same minus-4 number is used as item damage for creative
 * listings, picked stacks and drops, so all of these must agree with the metadata encoding.
 */
package game;

import java.util.List;
import client.AbstractLeavesBlock;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import client.Property2;
import client.PropertyKey;

public class LeavesBlock extends AbstractLeavesBlock {
    /**
     * Assigned once in the static initializer from the decoded name, the WoodType class and a new
     * ParityPredicate.
     */
    public static final PropertyKey VARIANT;
    /** The leaves' properties (game/LeavesBase) under the name the log code and the model mapper use. */
    public static final client.BooleanProperty CHECK_DECAY = LeavesBase.CHECK_DECAY;
    public static final client.BooleanProperty DECAYABLE = LeavesBase.DECAYABLE;

    static {
        // the property name is stored XOR-encoded with a repeating five-value key
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 60;
                    break;
                case 1:
                    key = 13;
                    break;
                case 2:
                    key = 66;
                    break;
                case 3:
                    key = 83;
                    break;
                default:
                    key = 98;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // intern() makes the decoded name share the canonical String instance for equal text.
        VARIANT = PropertyKey.create(new String(chars).intern(), WoodType.class, new ParityPredicate());
    }

    public LeavesBlock() {
        // The default axis is META_0, the one that metadata with both upper bits clear decodes to.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(VARIANT, WoodType.ACACIA).withProperty(AXIS, LogAxis.META_0));
    }

    @Override
    public void getSubBlocks(Item4 itemIn, CreativeTabs tab, List list) {
        // Damage is the WoodType metadata minus 4, matching the low bits getMetaFromState writes,
        // so each listed stack maps back to its variant.
        list.add(new ItemStack(itemIn, 1, WoodType.ACACIA.getMetadata() - 4));
        list.add(new ItemStack(itemIn, 1, WoodType.DARK_OAK.getMetadata() - 4));
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // the low two bits select the variant, the next two bits the axis
        BlockState result = this.getDefaultState().withProperty(VARIANT, WoodType.byMetadata((meta & 3) + 4));
        // Example: meta 9 gives variant bits 1, so WoodType.byMetadata(5), and axis bits 8, so
        // META_8. Only 12 reaches the default branch.
        switch (meta & 12) {
            case 0:
                result = result.withProperty(AXIS, LogAxis.META_0);
                break;
            case 4:
                result = result.withProperty(AXIS, LogAxis.META_4);
                break;
            case 8:
                result = result.withProperty(AXIS, LogAxis.META_8);
                break;
            default:
                return result.withProperty(AXIS, LogAxis.META_12);
        }

        return result;
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int result = 0;
        // Any axis value not matched below leaves the upper two bits at zero.
        result |= ((WoodType) state.getValue(VARIANT)).getMetadata() - 4;
        switch ((LogAxis) state.getValue(AXIS)) {
            case X:
                result |= 4;
                break;
            case Z:
                result |= 8;
                break;
            case NONE:
                result |= 12;
        }

        return result;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        // The container is built from exactly VARIANT and AXIS, the two properties the metadata
        // conversions set and read.
        return new BlockStateContainer(this, new Property2[]{VARIANT, AXIS});
    }

    @Override
    protected ItemStack createStackedBlock(BlockState state) {
        // Uses the same minus-4 damage as getDropDamage, so the stack keeps the variant and drops
        // the axis.
        return new ItemStack(Item4.getItemByConfig(this), 1, ((WoodType) state.getValue(VARIANT)).getMetadata() - 4);
    }

    @Override
    public int getDropDamage(BlockState state) {
        return ((WoodType) state.getValue(VARIANT)).getMetadata() - 4;
    }
}
