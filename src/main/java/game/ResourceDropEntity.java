/*
 * A block with three variants held in one enum property. The variant's ordinal serves as the
 * block's metadata and as the damage of the dropped item, so block state, stored metadata and item
 * stay in step. The creative tab lists one stack per variant.
 */
package game;

import java.util.List;

import client.BlockState;
import client.Config;
import client.Property2;
import client.PropertyKey;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;

/**
 * The prismarine block (Blocks.prismarine; the ocean monument's walls): rough prismarine, prismarine bricks and dark
 * prismarine, by metadata {@link #firstSlot}, {@link #secondSlot}, {@link #thirdSlot}.
 */
public class ResourceDropEntity extends Config {
    /** The three kinds of prismarine. */
    public enum Kind {
        /**
         * The declaration order sets the metadata (ROUGH 0, BRICKS 1, DARK 2); reordering these
         * constants changes what saved metadata and items mean.
         */
        ROUGH,
        BRICKS,
        DARK
    }

    public static final PropertyKey VARIANT = PropertyKey.create("variant", Kind.class);
    /** The metadata of rough prismarine, prismarine bricks and dark prismarine. */
    public static final int firstSlot = 0;
    public static final int secondSlot = 1;
    public static final int thirdSlot = 2;

    public ResourceDropEntity() {
        super(Material.ROCK);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(VARIANT, Kind.ROUGH));
        this.setCreativeTab(CreativeTabs.SOLID);
    }

    @Override
    public int damageDropped(BlockState state) {
        // Dropping keeps the variant: a DARK block drops an item with damage 2.
        return ((Kind) state.getValue(VARIANT)).ordinal();
    }

    @Override
    public void getSubBlocks(Item4 item, CreativeTabs tab, List list) {
        for (Kind kind : Kind.values()) {
            list.add(new ItemStack(item, 1, kind.ordinal()));
        }
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        Kind[] kinds = Kind.values();
        // Out-of-range metadata, such as 3 or -1, falls back to ROUGH instead of throwing.
        return this.getDefaultState().withProperty(VARIANT, kinds[meta >= 0 && meta < kinds.length ? meta : 0]);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return ((Kind) state.getValue(VARIANT)).ordinal();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {VARIANT});
    }
}
