/*
 * Defines a block that stands in front of a piston or sticky piston, on the side its FACING
 * property points to, and depends on that piston. Its state carries FACING, HALF and POWERED, and
 * only FACING and HALF are packed into metadata. Neighbour changes, breaking and creative
 * harvesting all look one step against FACING for the piston. They then pass the change on to it,
 * remove it, or remove this block. Collision is built from two boxes, a quarter-thick plate and a
 * thinner arm, by setting the block's bounds once for each box.
 */
package game;

import java.util.List;
import java.util.Random;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import client.Entity;
import client.Config;
import client.Property2;
import client.PropertyKey;
import client.BooleanProperty;
import client.DirectionProperty;

public class FacingShapeBlock extends Config
{
    public static final DirectionProperty FACING = DirectionProperty.create(decode(""));
    /**
     * TYPE below is this same object, so the two names refer to one property.
     */
    public static final PropertyKey     HALF   = PropertyKey.create(decode(""), DoorHalf.class);
    /** = HALF (the moving piston's name: its kind, normal or sticky). */
    public static final PropertyKey TYPE = HALF;
    public static final BooleanProperty POWERED = BooleanProperty.create(decode(""));

    // Property names are stored masked with a repeating five-value XOR key
    private static String decode(String masked)
    {
        // Each char is XORed with the key chosen by its position modulo 5; for example, index 7
        // gives 7 % 5 = 2 and key 61. XOR with the same key twice restores the char, so masking
        // and unmasking are the same operation.
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 91;
                    break;
                case 1:
                    key = 16;
                    break;
                case 2:
                    key = 61;
                    break;
                case 3:
                    key = 124;
                    break;
                default:
                    key = 55;
                    break;
            }
            chars[index] = (char)(chars[index] ^ key);
        }
        // Interning makes equal decoded names the same String instance.
        return new String(chars).intern();
    }

    public FacingShapeBlock()
    {
        super(Material.PISTON);
        // The default state faces NORTH, is the LOWER half and is unpowered.
        setDefaultState(stateContainer.getDefaultState()
                                .withProperty(FACING, Direction3.NORTH)
                                .withProperty(HALF, DoorHalf.LOWER).withProperty(POWERED, false));
        setStepSound(soundTypeStone);
        setHardness(0.5F);
    }

    @Override
    public void onBlockHarvested(World worldIn, BlockPos3 pos, BlockState state, Player2 player)
    {
        // In creative mode, a piston or sticky piston one step against FACING is set to air before
        // the normal harvest runs; a null facing skips this.
        if (player.capabilities.isCreativeMode)
        {
            Direction3 facing = (Direction3)state.getValue(FACING);
            if (facing != null)
            {
                BlockPos3 attachedPos = pos.offset(facing.getOpposite());
                Config attachedBlock = worldIn.getBlockState(attachedPos).getBlock();
                if (attachedBlock == Blocks.PISTON || attachedBlock == Blocks.STICKY_PISTON)
                {
                    worldIn.setToAir(attachedPos);
                }
            }
        }

        super.onBlockHarvested(worldIn, pos, state, player);
    }
    
    @Override
    public void breakBlock(World worldIn, BlockPos3 pos, BlockState state)
    {
        // After the base removal, an extended piston behind this block is dropped as an item and
        // cleared, while a retracted one is left in place.
        super.breakBlock(worldIn, pos, state);
        BlockPos3 attachedPos = pos.offset(((Direction3)state.getValue(FACING)).getOpposite());
        BlockState attachedState = worldIn.getBlockState(attachedPos);
        if (attachedState.getBlock() == Blocks.PISTON || attachedState.getBlock() == Blocks.STICKY_PISTON)
        {
            boolean onState = ((Boolean)attachedState.getValue(PistonBase.EXTENDED)).booleanValue() == true;
            if (onState)
            {
                attachedState.getBlock().dropBlockAsItem(worldIn, attachedPos, attachedState, 0);
                worldIn.setToAir(attachedPos);
            }
        }
    }
    
    /**
     * Neither opaque nor a full cube, because its shape is the plate and arm boxes below.
     */
    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    /**
     * Placement is refused for every position and side, so these checks always fail and the block
     * has to be set into the world by other code.
     */
    @Override
    public boolean canPlaceBlockAt(World worldIn , BlockPos3 pos)
    {
        return false;
    }
    
    @Override
    public boolean canPlaceBlockOnSide(World worldIn, BlockPos3 pos, Direction3 side)
    {
        return false;
    }
    
    /**
     * It drops nothing itself; breakBlock handles dropping the extended piston behind it.
     */
    @Override
    public int quantityDropped(Random fortune)
    {
        return 0;
    }
    
    /**
     * Adds the head plate box and then the arm box. The bounds are set on the block rather than
     * per position, so afterwards they go back to the full cube, 0 to 1 on every axis.
     */
    @Override
    public void addCollisionBoxesToList(World worldIn, BlockPos3 pos, BlockState state, BoundingBox mask, List list, Entity collidingEntity)
    {
        setHeadBounds(state);
        super.addCollisionBoxesToList(worldIn, pos, state, mask, list, collidingEntity);
        setArmBounds(state);
        super.addCollisionBoxesToList(worldIn, pos, state, mask, list, collidingEntity);
        setBlockBounds(0f, 0f, 0f, 1f, 1f, 1f);
    }

    /**
     * Sets the bounds to a thin arm reaching back from the plate. For example, NORTH gives x
     * 0.25–0.75, y 0.375–0.625 and z 0.25–1, starting where its plate at z 0–0.25 ends. UP gives y
     * 0–0.75 under a plate at y 0.75–1.
     */
    private void setArmBounds(BlockState state)
    {
        float f = 0.25F;
        float f1 = 0.375F;
        float f2 = 0.625F;
        float f3 = 0.25F;
        float f4 = 0.75F;
        Direction3 enumfacing = (Direction3)state.getValue(FACING);

        switch (enumfacing)
        {
            case DOWN:
                this.setBlockBounds(f1, f3, f1, f2, 1F, f2);
                break;
            case UP:
                this.setBlockBounds(f1, 0F, f1, f2, 0.75F, f2);
                break;
            case NORTH:
                this.setBlockBounds(f, f1, f, f4, f2, 1F);
                break;
            case SOUTH:
                this.setBlockBounds(f, f1, 0F, f4, f2, f4);
                break;
            case WEST:
                this.setBlockBounds(f1, f3, f, f2, f4, 1F);
                break;
            case EAST:
                this.setBlockBounds(0F, f1, f, f4, f2, f4);
                break;
        }
    }

    /**
     * Sets the bounds to a quarter-thick plate over the whole face that FACING points to; for
     * example, SOUTH gives z 0.75–1 and DOWN gives y 0–0.25. A null facing leaves the bounds
     * unchanged.
     */
    public void setHeadBounds(BlockState state)
    {
        float f = 0.25F;
        Direction3 enumfacing = (Direction3)state.getValue(FACING);

        if (enumfacing != null)
        {
            switch (enumfacing)
            {
                case DOWN:
                    this.setBlockBounds(0F, 0F, 0F, 1F, f, 1F);
                    break;
                case UP:
                    this.setBlockBounds(0F, 0.75F, 0F, 1F, 1F, 1F);
                    break;
                case NORTH:
                    this.setBlockBounds(0F, 0F, 0F, 1F, 1F, f);
                    break;
                case SOUTH:
                    this.setBlockBounds(0F, 0F, 1F - f, 1F, 1F, 1F);
                    break;
                case WEST:
                    this.setBlockBounds(0F, 0F, 0F, f, 1F, 1F);
                    break;
                case EAST:
                    this.setBlockBounds(1F - f, 0F, 0F, 1F, 1F, 1F);
                    break;
            }
        }
    }
    
    @Override
    public void setBlockBoundsBasedOnState(BlockAccess worldIn, BlockPos3 pos)
    {
        // The per-position bounds use only the plate, read from the state stored at pos.
        setHeadBounds(worldIn.getBlockState(pos));
    }

    @Override
    public void onNeighborBlockChange(World worldIn, BlockPos3 pos, BlockState state, Config blockIn)
    {
        // With no piston or sticky piston one step behind, this block removes itself; otherwise
        // the change is passed to that piston at its own position.
        BlockPos3 attachedPos = pos.offset(((Direction3)state.getValue(FACING)).getOpposite());
        BlockState attachedState = worldIn.getBlockState(attachedPos);
        if (attachedState.getBlock() != Blocks.PISTON && attachedState.getBlock() != Blocks.STICKY_PISTON)
        {
            worldIn.setToAir(pos);
        }
        else
        {
            attachedState.getBlock().onNeighborBlockChange(worldIn, attachedPos, attachedState, blockIn);
        }
    }

    @Override
    public boolean shouldSideBeRendered(BlockAccess worldIn, BlockPos3 pos, Direction3 side)
    {
        // Every face is drawn, whatever the neighbour.
        return true;
    }

    public static Direction3 getFacing(int meta)
    {
        // Reads the facing from the low three bits. Meta 13 gives 13 & 7 = 5 and
        // Direction3.fromIndex(5), while 6 and 7 name no direction and give null.
        int index = meta & 7;
        return index > 5 ? null : Direction3.fromIndex(index);
    }

    public Item4 getPickItem(World worldIn, BlockPos3 pos)
    {
        // The UPPER half picks the item of block32, and any other value picks the item of block36.
        return worldIn.getBlockState(pos).getValue(HALF) == DoorHalf.UPPER ? Item4.getItemByConfig(Blocks.block32) : Item4.getItemByConfig(Blocks.block36);
    }

    @Override
    public BlockState getStateFromMeta(int meta)
    {
        // Reverses getMetaFromState: meta 10 gives facing index 10 & 7 = 2 and, since the 8 bit is
        // set, HALF UPPER. POWERED has no bits, so it keeps its default false.
        return this.getDefaultState().withProperty(FACING, getFacing(meta)).withProperty(HALF, ((meta & 8) > 0) ? DoorHalf.UPPER : DoorHalf.LOWER);
    }

    @Override
    public int getMetaFromState(BlockState state)
    {
        int meta = 0;
        // The facing index fills the low three bits and UPPER adds 8, so index 3 with UPPER gives
        // 11; POWERED is not stored and reads back as false.
        meta |= ((Direction3)state.getValue(FACING)).getIndex();
        if (state.getValue(HALF) == DoorHalf.UPPER)
        {
            meta |= 8;
        }

        return meta;
    }
    
    @Override
    protected BlockStateContainer createBlockState()
    {
        // Registers FACING, HALF and POWERED; TYPE is the same object as HALF, not a fourth
        // property.
        return new BlockStateContainer(this, new Property2[] {FACING, HALF, POWERED});
    }

    /**
     * The values of this block's half property; the metadata of a value is its position.
     */
    public enum DoorHalf {
        /**
         * UPPER adds 8 to the metadata and LOWER adds nothing.
         */
        UPPER,
        LOWER;
    }

    /** The block's pick item under the name the block base calls: the one getPickItem gives. */
    @Override
    public Item4 getItem(World worldIn, BlockPos3 pos)
    {
        return this.getPickItem(worldIn, pos);
    }
}
