/*
 * Defines a plant block that clings to the side of a jungle log, faces one horizontal direction
 * and grows through ages 0 to 2. Placement sets the facing, and hasSupport checks the block in
 * that direction on every random tick and neighbour change, removing the plant with drops once the
 * log is gone. Random ticks and bonemeal advance AGE, the hitbox grows with it, and harvesting
 * yields brown dye. Facing and age are packed into one metadata value for storage and unpacked
 * again.
 */
package game;

import java.util.Random;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import client.IntegerProperty;
import mod.Items;
import client.LeafBlock;
import client.LivingEntity2;
import client.Config;
import client.Property2;
import client.RenderShape;

public class FruitBlock extends BaseBlock6 implements IBlockInfo {
    /**
     * Growth stage; stage 2 is mature, stops random growth and triples the drop count.
     */
    public static final IntegerProperty AGE;

    static {
        // decodes the property name
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int limit = length;
        char[] source = chars;
        String name;
        int state;
        if (length == 1) {
            state = 0;
        } else {
            state = 1;
        }
        while (true) {
            if (state == 0) {
                char[] target = source;
                int position = index;
                while (true) {
                    char c = target[position];
                    int key;
                    // The XOR key cycles through five values picked by the character's index
                    // modulo 5, so index 7 uses the case 2 key.
                    switch (index % 5) {
                        case 0:
                            key = 61;
                            break;
                        case 1:
                            key = 20;
                            break;
                        case 2:
                            key = 113;
                            break;
                        case 3:
                            key = 9;
                            break;
                        default:
                            key = 125;
                            break;
                    }
                    target[position] = (char) (c ^ key);
                    index++;
                    if (limit != 0) {
                        break;
                    }
                    target = source;
                    position = limit;
                }
                state = 1;
                continue;
            }
            if (limit <= index) {
                name = new String(source).intern();
                break;
            }
            state = 0;
        }
        // AGE accepts only 0, 1 and 2, matching the comparisons against 2 in updateTick, canGrow
        // and dropBlockAsItemWithChance.
        AGE = IntegerProperty.create(name, 0, 2);
    }

    public FruitBlock() {
        super(Material.PLANTS);
        // New blocks start facing WEST at age 0 until placement supplies a real facing.
        setDefaultState(this.stateContainer
                .getBaseState().withProperty(FACING, Direction3.WEST)
                .withProperty(AGE, 0));

        // Random ticking is what drives updateTick, the only source of natural growth and of
        // periodic support checks.
        setTickRandomly(true);
    }

    @Override
    public void updateTick(World world, BlockPos3 pos, BlockState state, Random random) {
        if (hasSupport(world, pos, state)) {
            // Each random tick has a 1 in 5 chance (nextInt(5) == 0) to advance one stage, and
            // nothing changes once AGE is 2.
            int i = world.rand.nextInt(5);
            if (i == 0) {
                i = ((Integer) state.getValue(AGE));
                if (i < 2) {
                    world.setBlockState(pos, state.withProperty(AGE, i + 1), 2);
                }
            }
        } else {
            // Without a jungle log behind it the plant is removed and dropped on the next random
            // tick.
            destroy(world, pos, state);
        }
    }

    /**
     * Looks one block in the FACING direction and accepts only a LOG whose variant is JUNGLE; any
     * other block, including another wood type, means no support.
     */
    public boolean hasSupport(World world, BlockPos3 pos, BlockState state) {
        BlockState block = world.getBlockState(pos.offset(((Direction3) state.getValue(FACING))));
        if (block.getBlock() == Blocks.LOG && block.getValue(LeafBlock.VARIANT) == WoodType.JUNGLE) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isFullCube() {
        return false;
    }
    @Override
    public boolean isOpaqueCube() {
        return false;
    }
    @Override
    public BoundingBox getCollisionBoundingBox(World worldIn, BlockPos3 pos, BlockState state) {
        // Bounds are recomputed from this position's state before the superclass builds the box,
        // so each block's box matches its own facing and age.
        setBlockBoundsBasedOnState((BlockAccess) worldIn, pos);
        return super.getCollisionBoundingBox(worldIn, pos, state);
    }

    @Override
    public BoundingBox getSelectedBoundingBox(World worldIn, BlockPos3 pos) {
        setBlockBoundsBasedOnState((BlockAccess) worldIn, pos);
        return super.getSelectedBoundingBox(worldIn, pos);
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess access, BlockPos3 pos) {
        BlockState state = access.getBlockState(pos);
        Direction3 decorator = ((Direction3) state.getValue(FACING));
        int i = ((Integer) state.getValue(AGE));
        // Width j is 4, 6 or 8 sixteenths and height k is 5, 7 or 9 for ages 0, 1, 2; f is half
        // the width, centring the pod across the side it hangs on, and the top stays at 12/16. Age
        // 0 facing SOUTH gives x 6/16..10/16, y 7/16..12/16, z 11/16..15/16; age 2 gives x
        // 4/16..12/16, y 3/16..12/16, z 7/16..15/16.
        int j = 4 + i * 2;
        int k = 5 + i * 2;
        float f = (float) j / 2.0F;
        switch (decorator) {
            // The box sits against the side FACING points to, inset by 1/16: SOUTH and EAST end at
            // 15/16, NORTH and WEST start at 1/16.
            case SOUTH:
                setBlockBounds((8.0F - f) / 16.0F, (float) (12 - k) / 16.0F, (float)(15 - j) / 16.0F, (8.0F + f) / 16.0F, 12.0F / 16.0F, 0.9375F);
                break;
            case NORTH:
                setBlockBounds((8.0F - f) / 16.0F, (float) (12 - k) / 16.0F, 0.0625F, (8.0F + f) / 16.0F, 12.0F / 16.0F, (float)(1 + j) / 16.0F);
                break;
            case WEST:
                setBlockBounds(0.0625F, (float) (12 - k) / 16.0F, (8.0F - f) / 16.0F, (float)(1 + j) / 16.0F, 12.0F / 16.0F, (8.0F + f) / 16.0F);
                break;
            case EAST:
                setBlockBounds((float)(15 - j) / 16.0F, (float) (12 - k) / 16.0F, (8.0F - f) / 16.0F, 0.9375F, 12.0F / 16.0F, (8.0F + f) / 16.0F);
        }
    }



    @Override
    public void onBlockPlacedBy(World world, BlockPos3 pos, BlockState state, LivingEntity2 livingEntity, ItemStack Item4) {
        // Replaces the facing chosen in onBlockPlaced with one derived from the placer's yaw,
        // keeping the other properties of state.
        Direction3 facing = Direction3.fromAngle(livingEntity.rotationYaw);
        world.setBlockState(pos, state.withProperty(FACING, facing), 2);
    }

    @Override
    public BlockState onBlockPlaced(World world, BlockPos3 pos, Direction3 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 livingEntity) {
        // Clicks on a top or bottom face fall back to WEST; the stored facing is the opposite of
        // the clicked face, which points back at the clicked block, the one hasSupport inspects.
        if (!facing.getAxis().isHorizontal()) {
            facing = Direction3.WEST;
        }

        return getDefaultState()
                .withProperty(FACING, facing.getOpposite())
                .withProperty(AGE, 0);
    }

    @Override
    public void onNeighborChanged(World world, BlockPos3 pos, BlockState state, Config config) {
        // Checks support as soon as a neighbour changes instead of waiting for a random tick.
        if (!hasSupport(world, pos, state)) {
            destroy(world, pos, state);
        }
    }

    private void destroy(World world, BlockPos3 pos, BlockState state) {
        // The block is cleared first, and the drop uses the old state so its age still sets the
        // count.
        world.setBlockState(pos, Blocks.AIR.getDefaultState(), 3);
        dropBlockAsItem(world, pos, state, 0);
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos3 pos, BlockState state, float chance, int fortune) {
        // The count depends only on AGE: 1 item below age 2 and 3 at age 2; chance and fortune do
        // not change it.
        int i = ((Integer) state.getValue(AGE));
        int j = 1;
        if (i >= 2) {
            j = 3;
        }

        for (int k = 0; k < j; ++k) {
            spawnAsEntity(world, pos, new ItemStack(Items.DYE, 1, DyeColor.BROWN.getDyeDamage()));
        }
    }

    @Override
    public Item4 getItem(World worldIn, BlockPos3 pos) {
        // Picking the block gives the dye item, and getDamageValue supplies the brown damage so
        // the picked stack matches the drop.
        return Items.DYE;
    }

    @Override
    public int getDamageValue(World worldIn, BlockPos3 pos) {
        return DyeColor.BROWN.getDyeDamage();
    }

    @Override
    public boolean canGrow(World world, BlockPos3 pos, BlockState state, boolean isClient) {
        // Growth is allowed only while a stage remains, so ages 0 and 1 report true.
        return ((Integer) state.getValue(AGE)) < 2;
    }

    @Override
    public boolean canUseBonemeal(World world, Random random, BlockPos3 pos, BlockState state) {
        // Returns true unconditionally, so any bonemeal use that reaches grow advances one stage.
        return true;
    }

    @Override
    public void grow(World world, Random random, BlockPos3 pos, BlockState state) {
        // Adds one stage to the current AGE; canGrow is what reports whether a stage remains.
        world.setBlockState(pos, state.withProperty(AGE, ((Integer) state.getValue(AGE)) + 1), 2);
    }



    @Override
    public RenderShape getBlockLayer() {
        // Cutout rendering fits a shape that is neither a full cube nor opaque.
        return RenderShape.CUTOUT;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Bits 2 and 3 hold the age; meta 9 gives (9 & 15) >> 2 = 2, and its low bits are passed
        // to getHorizontal for the facing.
        return getDefaultState()
                .withProperty(FACING, Direction3.getHorizontal(meta))
                .withProperty(AGE, (meta & 15) >> 2);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        // Facing index fills the low two bits and age is shifted above them: index 1 with age 2
        // packs to 1 | 8 = 9.
        int i = 0;
        i = i | ((Direction3) state.getValue(FACING)).getHorizontalIndex();
        i = i | ((Integer) state.getValue(AGE)) << 2;
        return i;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        // Both properties must be registered, since every state above reads or sets FACING and
        // AGE.
        return new BlockStateContainer(this, new Property2[]{FACING, AGE});
    }
}
