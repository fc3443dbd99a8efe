/*
 * A pane-like block with four boolean connection properties for west, east, north and south.
 * canConnectTo decides each link from the neighbouring block. getActualState,
 * setBlockBoundsBasedOnState and addCollisionBoxesToList all ask it again from the world each time
 * rather than reading stored state, and getMetaFromState keeps nothing. The collision method adds
 * one or two 1.5-high boxes. Property names come from a five-key XOR decode run at class
 * initialisation.
 */
package client;

import java.util.List;
import game.BlockAccess;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import game.ConnectionUtil;
import game.CreativeTabs;
import game.Material;
import game.Player2;
import game.Direction3;
import game.BlockPos3;
import game.BoundingBox;
import game.World;
import game.WallBlock;

public class PaneBlock extends Config
{
    /**
     * The names are decoded when the class initialises, before any block instance uses them as
     * state keys.
     */
    public static final BooleanProperty WEST = BooleanProperty.create(decrypt(""));
    public static final BooleanProperty EAST = BooleanProperty.create(decrypt(""));
    public static final BooleanProperty NORTH = BooleanProperty.create(decrypt(""));
    public static final BooleanProperty SOUTH = BooleanProperty.create(decrypt(""));

    public PaneBlock(Material materialIn) {
        super(materialIn);
        // A freshly created pane starts with all four connections false; the real values come from
        // getActualState.
        this.setDefaultState(stateContainer.builder().with(WEST, Boolean.valueOf(false)).with(EAST, Boolean.valueOf(false)).with(NORTH, Boolean.valueOf(false)).with(SOUTH, Boolean.valueOf(false)));
        this.setCreativeTab(CreativeTabs.GRASS);
    }

    // XOR-decodes an embedded string; the first character is always read
    private static String decrypt(String s)
    {
        char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch(i % 5)
            {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 100;
                    break;
                case 2:
                    key = 70;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 86;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }

    @Override
    public void addCollisionBoxesToList(World worldIn, BlockPos3 pos, BlockState state, BoundingBox mask, List list, Entity collidingEntity) {
        // Each neighbour is checked on every call. West and north move the box's z edges, and
        // south and east move its x edges.
        boolean flag = this.canConnectTo(worldIn, pos.west());
        boolean flag1 = this.canConnectTo(worldIn, pos.north());
        boolean flag2 = this.canConnectTo(worldIn, pos.south());
        boolean flag3 = this.canConnectTo(worldIn, pos.east());
        // The bounds start as the centre post, from 0.375 to 0.625 on both x and z, a quarter of
        // the block wide.
        float f = 0.375F;
        float f1 = 0.625F;
        float f2 = 0.375F;
        float f3 = 0.625F;
        if(Config.FLAG == 0)
        {
            if(flag)
            {
                f2 = 0.0F;
            }

            if(flag1)
            {
                f3 = 1.0F;
            }

            // The first box is added only when west or north connects; west alone gives x
            // 0.375–0.625 and z 0–0.625, 1.5 high.
            if(flag || flag1)
            {
                this.setBlockBounds(f, 0.0F, f2, f1, 1.5F, f3);
                super.addCollisionBoxesToList(worldIn, pos, state, mask, list, collidingEntity);
            }

            // The z edges are reset so the second box extends only along x.
            f2 = 0.375F;
            f3 = 0.625F;

            if(flag2)
            {
                f = 0.0F;
            }

            if(flag3)
            {
                f1 = 1.0F;
            }

            // the centre post is added when no side connects at all
            if(flag2 || flag3 || (!flag && !flag1))
            {
                // With south and east both connected this box spans x 0–1 at z 0.375–0.625.
                this.setBlockBounds(f, 0.0F, f2, f1, 1.5F, f3);
                super.addCollisionBoxesToList(worldIn, pos, state, mask, list, collidingEntity);
            }

            // The z extensions are reapplied so the bounds set below cover both arms: x from the
            // second box and z from the first.
            if(flag)
            {
                f2 = 0.0F;
            }

            if(flag1)
            {
                f3 = 1.0F;
            }
        }
        else if(flag)
        {
            f3 = 1.0F;
        }

        // This leaves the block's bounds 1.0 high, unlike the 1.5-high boxes already added to the
        // list.
        this.setBlockBounds(f, 0.0F, f2, f1, 1.0F, f3);
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess worldIn, BlockPos3 pos) {
        // With FLAG at 0, north and east connected give x 0.375–1 and z 0.375–1.
        boolean flag = this.canConnectTo(worldIn, pos.west());
        boolean flag1 = this.canConnectTo(worldIn, pos.north());
        boolean flag2 = this.canConnectTo(worldIn, pos.south());
        boolean flag3 = this.canConnectTo(worldIn, pos.east());
        float f = 0.375F;
        float f1 = 0.625F;
        float f2 = 0.375F;
        float f3 = 0.625F;
        if(Config.FLAG == 0)
        {
            if(flag)
            {
                f2 = 0.0F;
            }

            if(flag1)
            {
                f3 = 1.0F;
            }

            if(flag2)
            {
                f = 0.0F;
            }

            if(flag3)
            {
                f1 = 1.0F;
            }
        }
        else if(flag)
        {
            f1 = 1.0F;
        }

        this.setBlockBounds(f, 0.0F, f2, f1, 1.0F, f3);
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public boolean isPassable(BlockAccess worldIn, BlockPos3 pos)
    {
        return false;
    }

    /**
     * The order of the checks matters. Barriers are refused first. Next come panes of the same
     * material, then any wall, then opaque, full-cube, non-air blocks. A pane of another material
     * falls to the last test and is refused, because PaneBlock.isOpaqueCube returns false.
     */
    public boolean canConnectTo(BlockAccess worldIn, BlockPos3 pos) {
        Config block = worldIn.getBlockState(pos).getBlock();
        // With FLAG set, any PaneBlock counts, whatever its material, and nothing else does.
        if(Config.FLAG != 0)
        {
            return block instanceof PaneBlock;
        }

        if(block == Blocks.BARRIER)
        {
            return false;
        }

        if(block instanceof PaneBlock && block.material == this.material)
        {
            return true;
        }

        if(block instanceof WallBlock)
        {
            return true;
        }

        if(block.material.isOpaque() && block.isOpaqueCube())
        {
            return block.material != Material.AIR;
        }

        return false;
    }

    @Override
    public boolean shouldSideBeRendered(BlockAccess worldIn, BlockPos3 pos, Direction3 side) {
        // Every face is drawn whatever is next to it, since the block is thin and non-opaque.
        return true;
    }

    @Override
    public boolean onBlockActivated(World worldIn, BlockPos3 pos, BlockState state, Player2 playerIn, Direction3 side, float hitX, float hitY, float hitZ) {
        boolean flag = worldIn.isRemote;
        if(Config.FLAG == 0)
        {
            // The click counts as handled on a remote world; otherwise the answer is left to
            // ConnectionUtil.canUseBlock.
            flag = flag || ConnectionUtil.canUseBlock(playerIn, worldIn, pos);
        }
        return flag;
    }

    @Override
    public int getMetaFromState(BlockState state) {
        // Nothing is stored in metadata, because all four properties are rebuilt from the
        // neighbours in getActualState.
        return 0;
    }

    @Override
    public BlockState getActualState(BlockState state, BlockAccess worldIn, BlockPos3 pos) {
        return state.withProperty(WEST, Boolean.valueOf(this.canConnectTo(worldIn, pos.west()))).withProperty(EAST, Boolean.valueOf(this.canConnectTo(worldIn, pos.east()))).withProperty(NORTH, Boolean.valueOf(this.canConnectTo(worldIn, pos.north()))).withProperty(SOUTH, Boolean.valueOf(this.canConnectTo(worldIn, pos.south())));
    }

    @Override
    protected BlockStateContainer createBlockState() {
        // The container registers the same four properties that the constructor and getActualState
        // set.
        return new BlockStateContainer(this, new Property2[] {WEST, EAST, SOUTH, NORTH});
    }
}
