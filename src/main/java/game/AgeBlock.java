/*
 * Defines a ground block whose AGE property (0 to 7) tracks nearby water. Random ticks set AGE to
 * 7 when water is near or rain falls, and otherwise count it down. The block reverts to dirt in
 * three cases: it dries out with no qualifying block above, a solid block sits on top, or a living
 * entity lands on it hard enough. The static initializer builds the property and a game-rule key
 * from character arrays passed through toChars, fromChars and xorChars, so AGE exists before any
 * constructor uses it. Metadata maps one-to-one onto AGE.
 */
package game;

import java.util.Iterator;
import java.util.Random;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import client.IntegerProperty;
import client.Entity;
import client.LivingEntity2;
import client.Config;
import client.Property2;

public class AgeBlock extends Config
{
    /**
     * Bounded to 0..7 by its creation in the static initializer.
     */
    public static final IntegerProperty AGE;
    /**
     * Game-rule key checked in onFallenUpon before a non-player entity may trample the block.
     */
    private static final String REQUIRED_TAG;

    public AgeBlock()
    {
        super(Material.GROUND);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(AGE, Integer.valueOf(0)));
        // Random ticks are what drive the drying and rewetting in updateTick.
        this.setTickRandomly(true);
        // The outline is 15/16 of a block tall, while getCollisionBoundingBox still returns a full
        // unit cube.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.9375F, 1.0F);
        this.setLightOpacity(255);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World worldIn, BlockPos3 pos, BlockState state)
    {
        return new BoundingBox(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
    }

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
     * Lowers the age when no liquid is nearby and no rain falls on it, reverting to dirt once dry and unsupported;
     * otherwise resets the age to 7.
     */
    @Override
    public void updateTick(World worldIn, BlockPos3 pos, BlockState state, Random rand)
    {
        int i = ((Integer)state.getValue(AGE)).intValue();

        // Dry path: no water block in the searched box and no rain at the position above.
        if (!this.hasNearbyLiquid(worldIn, pos) && !worldIn.isRainingAt(pos.up()))
        {
            if (i > 0)
            {
                // Dry conditions count down one step per tick: age 3 becomes 0 after three ticks,
                // and only the fourth tick can revert the block. Flag 2 is passed here but not in
                // the dirt replacements.
                worldIn.setBlockState(pos, state.with(AGE, Integer.valueOf(i - 1)), 2);
                return;
            }

            // Reached only at age 0, so the block keeps its form while any age remains.
            if (!this.isSupported(worldIn, pos))
            {
                worldIn.setBlockState(pos, Blocks.DIRT.getDefaultState());
                return;
            }
        }
        else if (i < 7)
        {
            worldIn.setBlockState(pos, state.with(AGE, Integer.valueOf(7)), 2);
            return;
        }
    }

    /**
     * Living entities landing hard enough turn the block into dirt; non-players only
     * when the world has the required tag.
     */
    @Override
    public void onFallenUpon(World worldIn, BlockPos3 pos, Entity entityIn, float fallDistance) {
        if (!(entityIn instanceof LivingEntity2)) {
            return;
        }

        // The client side never changes the block. The chance is fallDistance minus 0.5: a 0.5
        // fall never tramples, 1.0 succeeds about half the time, and 1.5 or more always does.
        if (!worldIn.isRemote && worldIn.rand.nextFloat() < fallDistance - 0.5F) {
            // Non-players leave early here unless the game rule is true, which also skips the
            // super call.
            if (!(entityIn instanceof Player2) && !worldIn.getGameRules().getBoolean(REQUIRED_TAG)) {
                return;
            }

            worldIn.setBlockState(pos, Blocks.DIRT.getDefaultState());
        }

        super.onFallenUpon(worldIn, pos, entityIn, fallDistance);
    }

    private boolean isSupported(World worldIn, BlockPos3 pos)
    {
        // Supported means the block above is an AbstractItem or CropBlock3; anything else lets a
        // dry age-0 block revert.
        Config block = worldIn.getBlockState(pos.up()).getBlock();

        if (!(block instanceof AbstractItem) && !(block instanceof CropBlock3))
        {
            return false;
        }

        return true;
    }

    private boolean hasNearbyLiquid(World worldIn, BlockPos3 pos)
    {
        // Scans the box between pos+(-4,0,-4) and pos+(4,1,4), covering the block's own layer and
        // the one above.
        Iterator iterator = BlockPos3.getAllInBox(pos.add(-4, 0, -4), pos.add(4, 1, 4)).iterator();

        BlockPos3 blockpos;

        // Returns true at the first position whose block material is WATER, and false once the
        // iterator is exhausted.
        do
        {
            if (!iterator.hasNext())
            {
                return false;
            }

            blockpos = (BlockPos3)iterator.next();
        }
        while (worldIn.getBlockState(blockpos).getBlock().getMaterial() != Material.WATER);

        return true;
    }

    /**
     * Reverts to dirt when the block above is solid.
     */
    @Override
    public void onNeighborBlockChange(World worldIn, BlockPos3 pos, BlockState state, Config blockIn)
    {
        super.onNeighborBlockChange(worldIn, pos, state, blockIn);
        // Checked after the super call on every neighbor change, not just changes above.
        Material material = worldIn.getBlockState(pos.up()).getBlock().getMaterial();

        if (material.isSolid())
        {
            worldIn.setBlockState(pos, Blocks.DIRT.getDefaultState());
        }
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random rand, int fortune)
    {
        // Drops whatever block4 drops in its DEFAULT type state, passing rand and fortune through.
        return Blocks.block4.getItemDropped(Blocks.block4.getDefaultState().with(BlockProperty4.TYPE, BlockProperty4.FeatureConfig.DEFAULT), rand, fortune);
    }

    @Override
    public Item4 getItem(World worldIn, BlockPos3 pos)
    {
        // Picking the block yields the dirt item.
        return Item4.getItemFromBlock(Blocks.DIRT);
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public BlockState getStateFromMeta(int meta)
    {
        // Masks to the low three bits so any meta stays within AGE's range, e.g. 9 becomes 1;
        // getMetaFromState returns the age unchanged, so 0..7 round-trips.
        return this.getDefaultState().with(AGE, Integer.valueOf(meta & 7));
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(BlockState state)
    {
        return ((Integer)state.getValue(AGE)).intValue();
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, new Property2[] {AGE});
    }

    // The tag and the property name are stored XOR-encoded.
    static {
        // Each string goes through toChars and then fromChars, which interns the decoded result.
        REQUIRED_TAG = fromChars(toChars(""));
        AGE = IntegerProperty.create(fromChars(toChars("")), 0, 7);
    }

    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();

        // Single-character input gets an extra XOR before xorChars runs; longer arrays pass
        // through untouched.
        if (chars.length == 1)
            chars = new char[] { (char) (chars[0] ^ 11 * 8 + 8) };

        return chars;
    }

    private static String fromChars(char[] chars)
    {

        // Works on the array in place before it becomes a String.
        xorChars(chars);

        return new String(chars).intern();
    }

    private static void xorChars(char chars[])
    {
        final int length = chars.length;

        // The key depends on position mod 5, so the pattern repeats every five characters, and
        // XOR-ing twice with the same key restores the input.
        for (int i = 0; i < length; ++i)
            switch (i % 5) {
                case 0:
                    chars[i] ^= 12;
                    break;
                case 1:
                    chars[i] ^= 84;
                    break;
                case 2:
                    chars[i] ^= 67;
                    break;
                case 3:
                    chars[i] ^= 47;
                    break;
                default:
                    chars[i] ^= 96;
            }
    }
}
