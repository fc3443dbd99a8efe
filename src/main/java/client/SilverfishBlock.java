package client;

import java.util.List;
import java.util.Random;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import game.BlockPos3;
import game.CreativeTabs;
import game.Item4;
import game.ItemStack;
import game.Material;
import game.World;

/**
 * The monster egg: looks like stone, cobblestone or one of the stone bricks (the metadata), drops nothing and lets a
 * silverfish (client/SmallMonster) out when broken; silk touch gives the block it looks like.
 */
public class SilverfishBlock extends Config {
    public static final PropertyKey VARIANT = PropertyKey.create("variant", Type.class);

    public SilverfishBlock() {
        super(Material.CLAY);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(VARIANT, Type.STONE));
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    protected ItemStack createStackedBlock(BlockState state) {
        switch ((Type) state.getValue(VARIANT)) {
            case COBBLESTONE:
                return new ItemStack(Blocks.COBBLESTONE);
            case STONEBRICK:
            case MOSSY_STONEBRICK:
            case CRACKED_STONEBRICK:
            case CHISELED_STONEBRICK:
                return new ItemStack(Blocks.STONEBRICK, 1, ((Type) state.getValue(VARIANT)).ordinal() - Type.STONEBRICK.ordinal());
            default:
                return new ItemStack(Blocks.STONE);
        }
    }

    /** The silverfish comes out where the block was broken. */
    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos3 pos, BlockState state, float chance, int fortune) {
        if (!world.isRemote) {
            SmallMonster silverfish = new SmallMonster(world);
            silverfish.setLocationAndAngles((double) pos.getX() + 0.5D, (double) pos.getY(), (double) pos.getZ() + 0.5D, 0.0F, 0.0F);
            world.spawnEntityInWorld(silverfish);
        }
    }

    @Override
    public int getDamageValue(World world, BlockPos3 pos) {
        return this.getMetaFromState(world.getBlockState(pos));
    }

    @Override
    public void getSubBlocks(Item4 item, CreativeTabs tab, List list) {
        for (Type type : Type.values()) {
            list.add(new ItemStack(item, 1, type.getMetadata()));
        }
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(VARIANT, Type.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return ((Type) state.getValue(VARIANT)).getMetadata();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[] {VARIANT});
    }

    /** The blocks a monster egg looks like, by metadata. */
    public enum Type {
        STONE,
        COBBLESTONE,
        STONEBRICK,
        MOSSY_STONEBRICK,
        CRACKED_STONEBRICK,
        CHISELED_STONEBRICK;

        public int getMetadata() {
            return this.ordinal();
        }

        /** The state of the block it looks like (the block a silverfish leaves behind when it comes out). */
        public BlockState getModelState() {
            switch (this) {
                case STONE:
                    return Blocks.stone.getDefaultState();
                case COBBLESTONE:
                    return Blocks.cobblestone.getDefaultState();
                default:
                    return Blocks.stonebrick.getStateFromMeta(this.ordinal() - STONEBRICK.ordinal());
            }
        }

        public static Type byMetadata(int meta) {
            return meta >= 0 && meta < values().length ? values()[meta] : STONE;
        }
    }
}
