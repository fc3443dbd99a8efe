/*
 * Defines a block that is eaten in steps. Its LAYERS value, 0 to 6, counts the bites taken and
 * moves the minimum-X side of its box inward. Each click or use by a player who can eat calls
 * addStats and advances LAYERS, and the last bite removes the block. The block needs a solid block
 * below it, drops nothing, stores LAYERS directly as metadata and reports the remaining amount to
 * comparators.
 */
package game;

import java.util.Random;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import client.IntegerProperty;
import mod.Items;
import client.Config;
import client.RenderShape;
import client.Property2;

public class SnowLayerBlock extends Config {
    public static final IntegerProperty LAYERS;

    public SnowLayerBlock() {
        super(Material.CAKE);
        this.setDefaultState(this.stateContainer.getBaseState().withProperty(LAYERS, 0));
        this.setTickRandomly(true);
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess iblockaccess, BlockPos3 blockpos) {
        float f = 0.0625f;
        int i = ((Integer) iblockaccess.getBlockState(blockpos).getValue(LAYERS));
        // The minimum X moves in by two sixteenths per layer: 0 gives 1/16, 3 gives 7/16 and 6
        // gives 13/16, against a fixed maximum of 15/16.
        float f2 = 1 + i * 2;
        this.setBlockBounds(f2 / 16.0f, 0.0f, f, 1.0f - f, 0.5f, 1.0f - f);
    }

    @Override
    public void setBlockBoundsForItemRender() {
        float f = 0.0625f;
        // Item rendering uses the uneaten shape, the same as LAYERS 0.
        this.setBlockBounds(f, 0.0f, f, 1.0f - f, 0.5f, 1.0f - f);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos3 pos, BlockState state) {
        float f = 0.0625f;
        int i = (Integer) state.getValue(LAYERS);
        float f2 = 1 + i * 2;
        // Uses the same shape as the block bounds, offset to world coordinates and half a block
        // tall.
        return new BoundingBox(pos.getX() + f2 / 16.0f, pos.getY(), pos.getZ() + f, pos.getX() + 1 - f, pos.getY() + 0.5f, pos.getZ() + 1 - f);
    }

    @Override
    public BoundingBox getSelectedBoundingBox(World world, BlockPos3 pos) {
        // Reads the current state so that the outline shrinks along with the collision box.
        return this.getCollisionBoundingBox(world, pos, world.getBlockState(pos));
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos3 pos, BlockState state, Player2 playerIn, Direction3 side, float hitX, float hitY, float hitZ) {
        this.consumeLayer(world, pos, state, playerIn);
        // Reports the use as handled even when the player could not eat.
        return true;
    }

    @Override
    public void onBlockClicked(World world, BlockPos3 pos, Player2 playerIn) {
        this.consumeLayer(world, pos, world.getBlockState(pos), playerIn);
    }

    private void consumeLayer(World worldIn, BlockPos3 pos, BlockState state, Player2 playerIn) {
        int branch = Config.branchFlag;
        // canEat is queried before the flag test, so it runs even when the method returns early.
        boolean flag = playerIn.canEat(false);
        if (branch != 0) {
            return;
        }
        if (!flag) {
            return;
        }
        playerIn.getFoodStats().addStats(2, 0.1f);
        int i = (Integer) state.getValue(LAYERS);
        // Below 6 the next layer is stored; at 6 the block is removed. An uneaten block therefore
        // lasts seven bites: 0→1 through 5→6, then removal.
        if (i < 6) {
            worldIn.setBlockState(pos, state.withProperty(LAYERS, i + 1), 3);
            return;
        }
        worldIn.setBlockToAir(pos);
    }

    @Override
    public boolean canPlaceBlockAt(World worldIn, BlockPos3 pos) {
        boolean flag = super.canPlaceBlockAt(worldIn, pos);
        // The support check applies only when the flag is zero; otherwise the parent's answer
        // stands.
        if (Config.branchFlag == 0) {
            flag = flag && this.hasSupport(worldIn, pos);
        }
        return flag;
    }

    @Override
    public void onNeighborChanged(World worldIn, BlockPos3 pos, BlockState state, Config neighborBlock) {
        boolean flag = this.hasSupport(worldIn, pos);
        // The block is removed on a neighbor change only when the flag is zero and the block below
        // is no longer solid.
        if (Config.branchFlag == 0 && !flag) {
            worldIn.setBlockToAir(pos);
        }
    }

    private boolean hasSupport(World worldIn, BlockPos3 pos) {
        // Support means that the material of the block directly below is solid.
        return worldIn.getBlockState(pos.down()).getBlock().getMaterial().isSolid();
    }

    @Override
    public int quantityDropped(Random random) {
        // Breaking yields nothing, since the count is 0 and the dropped item is null; getItem
        // still answers Items.CAKE.
        return 0;
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random rand, int fortune) {
        return null;
    }

    @Override
    public Item4 getItem(World worldIn, BlockPos3 pos) {
        return Items.CAKE;
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Metadata is LAYERS itself, so this method and getMetaFromState round-trip any value from
        // 0 to 6.
        return this.getDefaultState().withProperty(LAYERS, meta);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return (Integer) state.getValue(LAYERS);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, new Property2[]{LAYERS});
    }

    @Override
    public int getComparatorInputOverride(World world, BlockPos3 pos) {
        // Output falls by 2 per layer: 0 gives 14, 3 gives 8 and 6 gives 2, so it never reaches 0
        // while the block exists.
        return (7 - (Integer) world.getBlockState(pos).getValue(LAYERS)) * 2;
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    static {
        char[] cs = "".toCharArray();
        int i = 0;

        // XOR-decode with a repeating five-value key
        while (i < cs.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 60;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 70;
                    break;
                case 3:
                    key = 2;
                    break;
                default:
                    key = 121;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
            ++i;
        }

        // The 0–6 range matches the step limit in consumeLayer and keeps the 1 + 2·LAYERS minimum
        // X below the 15/16 maximum.
        LAYERS = IntegerProperty.create(new String(cs).intern(), 0, 6);
    }
}
