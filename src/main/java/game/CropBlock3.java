/*
 * A stem-style crop whose AGE runs from 0 to 7, raised by random ticks or by bonemeal. Once it is
 * fully grown, each tick may place the grown block on one random horizontal neighbour, but only if
 * that cell has the required material and the block below it is farmland, dirt or grass. Only AGE
 * is stored in metadata. FACING is worked out in getActualState by looking for an adjacent grown
 * block. The grown block also decides which seeds the stem drops and which item pick-block
 * returns, and the stem's tint and height follow its age.
 */
package game;

import java.util.Random;
import client.BaseBlock2;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import client.IntegerProperty;
import mod.ItemList;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Config;
import client.Property2;
import client.DirectionProperty;

public class CropBlock3 extends BaseBlock2 implements IBlockInfo {
    /**
     * Limited to 0..7 and written straight into metadata by getMetaFromState.
     */
    public static final IntegerProperty AGE;
    public static final DirectionProperty FACING;
    /** = FACING (the stem model mappers' name). */
    public static final DirectionProperty TYPE_KEY;
    /** = AGE (the stem model mappers' name). */
    public static final IntegerProperty HIDDEN_KEY;
    /**
     * The block this stem places beside itself and looks for among its neighbours; it also decides
     * the seed item.
     */
    private final Config grownBlock;

    static {
        AGE = IntegerProperty.create(decode(""), 0, 7);
        FACING = DirectionProperty.create(decode(""), new ItemList());
        TYPE_KEY = FACING;
        HIDDEN_KEY = AGE;
    }

    // Reverses the XOR obfuscation of string literals.
    private static String decode(String s) {
        // Each character is XORed with one of five keys, chosen by its index modulo 5, and the
        // result is interned.
        char[] chars = s.toCharArray();
        for (int k = 0; k < chars.length; k++) {
            int key;
            switch (k % 5) {
                case 0:
                    key = 58;
                    break;
                case 1:
                    key = 113;
                    break;
                case 2:
                    key = 72;
                    break;
                case 3:
                    key = 60;
                    break;
                default:
                    key = 47;
                    break;
            }
            chars[k] = (char) (chars[k] ^ key);
        }
        return new String(chars).intern();
    }

    public CropBlock3(Config block) {
        // A new stem starts at age 0 facing UP.
        setDefaultState(this.stateContainer.getDefaultState().withProperty(AGE, Integer.valueOf(0)).withProperty(FACING, Direction3.UP));
        this.grownBlock = block;
        this.setTickRandomly(true);
        float i = 0.125F;
        // With i = 0.125 the box spans 0.375 to 0.625 on X and Z and is 0.25 tall, a small box
        // centred in the cell.
        this.setBlockBounds(0.5F - i, 0.0F, 0.5F - i, 0.5F + i, 0.25F, 0.5F + i);
        this.setCreativeTab((CreativeTabs) null);
    }

    @Override
    public BlockState getActualState(BlockState state, BlockAccess access, BlockPos3 pos) {
        // FACING starts at UP and changes only when a horizontal neighbour is the grown block; the
        // first match in HORIZONTAL order wins.
        state = state.withProperty(FACING, Direction3.UP);

        for (Direction3 facing : Utils.HORIZONTAL) {
            if (access.getBlockState(pos.offset(facing)).getBlock() == this.grownBlock) {
                state = state.withProperty(FACING, facing);
                return state;
            }
        }

        return state;
    }

    @Override
    protected boolean isSupportBlock(Config blockIn) {
        // Farmland is the only block that counts as support.
        if (blockIn == Blocks.FARMLAND) {
            return true;
        }
        return false;
    }

    @Override
    public void updateTick(World worldIn, BlockPos3 posIn, BlockState stateIn, Random random) {
        if (Config.Debug == 0) {
            super.updateTick(worldIn, posIn, stateIn, random);
            // When Debug is zero, the base tick runs first, and growth needs a light level of at
            // least 9 in the cell above.
            if (worldIn.getLightFromNeighbors(posIn.up()) < 9) {
                return;
            }
        }

        // The bound comes from the growth chance. For example, a chance of 5 gives (int)(25 / 5) +
        // 1 = 6, so one tick in six continues; a larger chance makes growth more frequent.
        int i = random.nextInt((int) (25.0F / AbstractItem.getGrowthChance(this, worldIn, posIn)) + 1);

        if (Config.Debug == 0) {
            if (i != 0) {
                return;
            }

            // From here i holds the current age rather than the random roll.
            i = (Integer) stateIn.getValue(AGE);
        }

        label61:
        {
            if (Config.Debug == 0) {
                // At age 7 the code skips to placing the grown block; below 7 it raises the age by
                // one using flag 2 and returns.
                if (i >= 7) {
                    break label61;
                }

                worldIn.setBlockState(posIn, stateIn.withProperty(AGE, Integer.valueOf(i + 1)), 2);
            }

            if (Config.Debug == 0) {
                return;
            }
        }

        // Fully grown: place the grown block next to the stem unless one is already adjacent.
        for (Direction3 enumfacing : Utils.HORIZONTAL) {
            if (worldIn.getBlockState(posIn.offset(enumfacing)).getBlock() == this.grownBlock) {
                return;
            }
        }

        // Only one random horizontal cell is tried per tick, so a failed check simply waits for a
        // later tick.
        BlockPos3 blockpos1 = posIn.offset(Utils.HORIZONTAL.random(random));
        Config block = worldIn.getBlockState(blockpos1.down()).getBlock();
        Config block1 = worldIn.getBlockState(blockpos1).getBlock();
        if (Config.Debug == 0) {
            // The target cell must have material01; after that check, block1 holds the block
            // underneath it.
            if (block1.material != Material.material01) {
                return;
            }
            block1 = block;
        }

        Config ground = Blocks.FARMLAND;
        label79:
        {
            if (Config.Debug == 0) {
                // The ground under the target is checked against farmland, then dirt, then grass;
                // any other ground places nothing.
                if (block1 == ground) {
                    break label79;
                }
                block1 = block;
                ground = Blocks.DIRT;
            }

            if (block1 == ground) {
                break label79;
            }
            block1 = block;
            if (block1 != Blocks.GRASS) {
                return;
            }
        }

        worldIn.setBlock(blockpos1, this.grownBlock.getDefaultState());
    }

    public void grow(World worldIn, BlockPos3 pos, BlockState state) {
        // Adds a random amount from getRandomIntegerInRange(rand, 2, 5) and caps the result at 7.
        // For example, age 4 plus 5 gives 9, which is stored as 7.
        int i = ((Integer) state.getValue(AGE)).intValue() + MathHelper.getRandomIntegerInRange(worldIn.rand, 2, 5);
        worldIn.setBlockState(pos, state.withProperty(AGE, Integer.valueOf(Math.min(7, i))), 2);
    }

    protected Item4 getSeedItem() {
        // A pumpkin grown block gives pumpkin seeds and a melon grown block gives melon seeds; any
        // other grown block gives null.
        Config block = this.grownBlock;
        Config target = Blocks.PUMPKIN;
        if (Config.Debug == 0) {
            if (block == target) {
                return Items.PUMPKIN_SEEDS;
            }

            block = this.grownBlock;
            target = Blocks.MELON_BLOCK;
        }

        return block == target ? Items.MELON_SEEDS : null;
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random rand, int fortune) {
        // Breaking the stem drops nothing directly; seeds come only from
        // dropBlockAsItemWithChance.
        return null;
    }

    @Override
    public int getRenderColor(BlockState state) {
        if (Config.Debug == 0) {
            // States that belong to other blocks get the base class colour.
            if (state.getBlock() != this) {
                return super.getRenderColor(state);
            }
        }

        int i = (Integer) state.getValue(AGE);
        // Red is age*32, green is 255 - age*8 and blue is age*4. Age 0 gives 0x00FF00 and age 7
        // gives 224, 199, 28, which is 0xE0C71C.
        return i * 32 << 16 | 255 - i * 8 << 8 | i * 4;
    }

    @Override
    public int colorMultiplier(BlockAccess access, BlockPos3 pos, int renderPass) {
        return this.getRenderColor(access.getBlockState(pos));
    }

    @Override
    public void setBlockBoundsForItemRender() {
        float i = 0.125F;
        this.setBlockBounds(0.5F - i, 0.0F, 0.5F - i, 0.5F + i, 0.25F, 0.5F + i);
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess access, BlockPos3 pos) {
        // The height is (age*2 + 2)/16, from 0.125 at age 0 up to 1.0 at age 7.
        this.maxY = (double) ((float) (((Integer) access.getBlockState(pos).getValue(AGE)).intValue() * 2 + 2) / 16.0F);
        float i = 0.125F;
        this.setBlockBounds(0.5F - i, 0.0F, 0.5F - i, 0.5F + i, (float) this.maxY, 0.5F + i);
    }

    @Override
    public void dropBlockAsItemWithChance(World worldIn, BlockPos3 posIn, BlockState stateIn, float chance, int fortune) {
        if (Config.Debug == 0) {
            super.dropBlockAsItemWithChance(worldIn, posIn, stateIn, chance, fortune);

            // When Debug is zero, seeds spawn only on the server side, after the base drop logic
            // has run.
            if (worldIn.isRemote) {
                return;
            }
        }

        Item4 item = this.getSeedItem();

        if (item != null) {
            int i = (Integer) stateIn.getValue(AGE);

            // There are three tries, and each spawns one seed when nextInt(15) is at most the age.
            // At age 7 each try succeeds with chance 8/15; at age 0 the chance is 1/15.
            for (int j = 0; j < 3; ++j) {
                label65:
                {
                    if (Config.Debug == 0) {
                        if (worldIn.rand.nextInt(15) > i) {
                            break label65;
                        }
                    }

                    spawnAsEntity(worldIn, posIn, new ItemStack(item));
                }
            }
        }
    }

    @Override
    public Item4 getItem(World worldIn, BlockPos3 posIn) {
        // Pick-block returns the same seed item, so it is null unless the grown block is a pumpkin
        // or a melon.
        Item4 item = this.getSeedItem();
        if (Config.Debug == 0) {
            item = item != null ? item : null;
        }

        return item;
    }

    @Override
    public boolean canGrow(World worldIn, BlockPos3 posIn, BlockState stateIn, boolean isClient) {
        // When Debug is zero, this returns true below age 7; at age 7, i becomes 0, so the parity
        // test returns false.
        int i = (Integer) stateIn.getValue(AGE);
        if (Config.Debug == 0) {
            if (i != 7) {
                return true;
            }

            i = 0;
        }

        return (i & 1) != 0;
    }

    @Override
    public boolean canUseBonemeal(World worldIn, Random rand, BlockPos3 posIn, BlockState stateIn) {
        // Bonemeal is always accepted, because grow caps the age at 7.
        return true;
    }

    @Override
    public void applyBonemeal(World worldIn, Random rand, BlockPos3 posIn, BlockState stateIn) {
        this.grow(worldIn, posIn, stateIn);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // The metadata value is used directly as the age, and FACING stays at the default UP.
        return getDefaultState().withProperty(AGE, Integer.valueOf(meta));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return (Integer) state.getValue(AGE);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        // Both properties are registered so that getActualState can set FACING, even though only
        // AGE is saved.
        return new BlockStateContainer(this, new Property2[]{AGE, FACING});
    }

    /** The four horizontal facings (the name this file uses). */
    private static final class Utils {
        /**
         * Alias for the shared set of horizontal facings used for neighbour scans and random
         * picks.
         */
        static final Plane HORIZONTAL = Plane.HORIZONTAL;
    }
}
