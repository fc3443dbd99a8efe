/*
 * A stone-like block with a six-valued stage property; its drop step yields no items but can spawn
 * a SmallMonster at its position, gated by a game rule read on the server. The stage is stored as
 * metadata equal to its ordinal: getMetaFromState and getStateFromMeta convert between the two,
 * getSubBlocks lists one creative-menu stack per stage, and createStackedBlock maps each stage to
 * the plain stone or stone-brick stack it looks like. The property key and rule name come from the
 * static initializer, which runs before any constructor, so the constructor's default state and
 * createBlockState can use STAGE.
 */
package game;

import java.util.List;
import java.util.Random;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import client.Config;
import client.Property2;
import client.PropertyKey;
import client.SmallMonster;

public class TurtleEggBlock extends Config
{
    public static final PropertyKey STAGE;
    private static final String GRIEFING_RULE;
    
    static {
        // decodeChars runs first, and decodeString then XOR-decodes its array in place.
        GRIEFING_RULE = decodeString(decodeChars(""));
        STAGE = PropertyKey.create(decodeString(decodeChars("")), HatchStage.class);
    }
    
    public TurtleEggBlock() {
        super(Material.CLAY);
        // The default state is the FRESH stage, metadata 0.
        this.setDefaultState(stateContainer.getDefaultState().with(TurtleEggBlock.STAGE, HatchStage.FRESH));
        this.setHardness(0.0f);
        this.setCreativeTab(CreativeTabs.GRASS);
    }
    
    @Override
    public int quantityDropped(final Random random) {
        // No items are counted for the drop; the block's only drop effect is the spawn in
        // dropBlockAsItemWithChance.
        return 0;
    }
    
    /**
     * With Config.FLAG zero, returns true for the exact plain-stone state and for any state of
     * cobblestone or stone brick, and false for everything else; the stone test compares states by
     * reference, so it matches only when with(...) yields the same instance as the state passed
     * in.
     */
    public static boolean canSpawnOn(final BlockState state) {
        final Config block = state.getBlock();
        if (state != Blocks.STONE.defaultState().with(StateProperty.VARIANT, StoneType.STONE)) {
            Config candidate = block;
            Config expected = Blocks.COBBLESTONE;
            if (Config.FLAG == 0) {
                if (candidate == expected) {
                    return true;
                }
                // When the block is not cobblestone, the test below compares it against stone
                // brick instead.
                candidate = block;
                expected = Blocks.STONE_BRICK;
            }
            if (candidate != expected) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    protected ItemStack createStackedBlock(final BlockState state) {
        // GetItem.indices turns the stage ordinal into a case number; e.g. MOSSY_BRICK (ordinal 3)
        // gives case 3, a stone-brick stack with the SECOND variant's metadata, while FRESH gives
        // 0 and falls to the default plain stone.
        switch (GetItem.indices[((HatchStage)state.getValue(TurtleEggBlock.STAGE)).ordinal()]) {
            case 1: {
                return new ItemStack(Blocks.COBBLESTONE);
            }
            case 2: {
                return new ItemStack(Blocks.STONE_BRICK);
            }
            case 3: {
                return new ItemStack(Blocks.STONE_BRICK, 1, Facing.ItemVariant.SECOND.getMetadata());
            }
            case 4: {
                return new ItemStack(Blocks.STONE_BRICK, 1, Facing.ItemVariant.THIRD.getMetadata());
            }
            case 5: {
                return new ItemStack(Blocks.STONE_BRICK, 1, Facing.ItemVariant.FOURTH.getMetadata());
            }
            default: {
                return new ItemStack(Blocks.STONE);
            }
        }
    }
    
    @Override
    public void dropBlockAsItemWithChance(final World worldIn, final BlockPos3 pos, final BlockState state, final float chance, final int fortune) {
        // Starts from isRemote so that, with Config.FLAG zero, the client side returns before
        // anything spawns; on the server the game rule alone decides.
        boolean spawn = worldIn.isRemote;
        if (Config.FLAG == 0) {
            if (spawn) {
                return;
            }
            spawn = worldIn.getGameRules().getBoolean(TurtleEggBlock.GRIEFING_RULE);
        }
        if (spawn) {
            final SmallMonster entityitem = new SmallMonster(worldIn);
            // Centres the spawn on the block in x and z at the block's base height, with zero yaw
            // and pitch.
            entityitem.setLocationAndAngles(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0.0f, 0.0f);
            worldIn.spawnEntity(entityitem);
            entityitem.onSpawned();
        }
    }
    
    @Override
    public int getDamageValue(final World world, final BlockPos3 pos) {
        // Reads the stage from whatever state is stored at pos now, through that block's own
        // getMetaFromState, so the result is the metadata of the block actually there.
        final BlockState blockstate = world.getBlockState(pos);
        return blockstate.getBlock().getMetaFromState(blockstate);
    }
    
    @Override
    public void getSubBlocks(final Item4 itemIn, final CreativeTabs tab, final List list) {
        // values() returns a fresh array; its length fixes the six stacks added, with metadata 0
        // to 5.
        final HatchStage[] values = HatchStage.values();
        final int length = values.length;
        int j = 0;
        // when Config.FLAG is set the first entry is added before the bound is checked
        boolean checkBound = Config.FLAG == 0;
        while (true) {
            if (checkBound && j >= length) {
                return;
            }
            final HatchStage stage = values[j];
            // Each stack carries the stage's metadata as its damage value, which getStateFromMeta
            // maps back to the same stage.
            list.add(new ItemStack(itemIn, 1, stage.getMetadata()));
            ++j;
            checkBound = true;
        }
    }
    
    @Override
    public BlockState getStateFromMeta(final int meta) {
        // Out-of-range metadata falls back through byMetadata; e.g. meta 9 or -1 gives FRESH,
        // while 4 gives CRACKED_BRICK.
        return this.defaultState().with(TurtleEggBlock.STAGE, HatchStage.byMetadata(meta));
    }
    
    @Override
    public int getMetaFromState(final BlockState state) {
        // Inverse of getStateFromMeta for metadata 0 to 5; the result is the stage ordinal.
        return ((HatchStage)state.getValue(TurtleEggBlock.STAGE)).getMetadata();
    }
    
    @Override
    protected BlockStateContainer createBlockState() {
        // STAGE is the only property, so the six stages are all the states this block has.
        return new BlockStateContainer(this, new Property2[] { TurtleEggBlock.STAGE });
    }
    
    private static char[] decodeChars(final String input) {
        // toCharArray gives a new array, so the in-place XORs here and in decodeString never touch
        // the literal.
        final char[] chars = input.toCharArray();
        // single-character strings get an extra XOR with 0x1e
        if (chars.length == 1) {
            chars[0] ^= 0x1e;
        }
        return chars;
    }
    
    private static String decodeString(final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            final int key;
            // The key depends only on the position modulo five, so it repeats every five
            // characters; XOR is its own inverse, so the same keys both encode and decode.
            switch (i % 5) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 87;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 107;
                    break;
                default:
                    key = 30;
                    break;
            }
            chars[i] ^= key;
        }
        // intern() returns the pooled copy, so equal decoded strings share one instance.
        return new String(chars).intern();
    }

    /**
     * The values of this block's hatching stage property; the metadata of a value is its position.
     */
    public enum HatchStage {
        FRESH,
        COBBLED,
        BRICK,
        MOSSY_BRICK,
        CRACKED_BRICK,
        CHISELED_BRICK;

        /**
         * Cached because values() allocates a new array on each call; index equals ordinal, which
         * byMetadata relies on.
         */
        private static final HatchStage[] META_LOOKUP = values();

        public int getMetadata() {
            return this.ordinal();
        }

        /** The state of the block this stage looks like (what is left when the silverfish comes out). */
        public BlockState getModelState() {
            switch (this) {
                case FRESH:
                    return Blocks.STONE.getDefaultState();
                case COBBLED:
                    return Blocks.COBBLESTONE.getDefaultState();
                default:
                    // The stone-brick variants follow BRICK in order, so the offset gives brick
                    // metadata 0 for BRICK, 1 for MOSSY_BRICK, 2 for CRACKED_BRICK and 3 for
                    // CHISELED_BRICK.
                    return Blocks.STONE_BRICK.getStateFromMeta(this.ordinal() - BRICK.ordinal());
            }
        }

        /**
         * The value of a metadata value; out-of-range values give the first.
         */
        public static HatchStage byMetadata(int meta) {
            if (meta < 0 || meta >= META_LOOKUP.length) {
                meta = 0;
            }
            return META_LOOKUP[meta];
        }
    }

    /**
     * The case of getItem's switch for each stage (by ordinal); the first stage takes the default case.
     */
    static final class GetItem {
        /**
         * Needs one entry per stage; a stage added without extending this array makes
         * createStackedBlock throw ArrayIndexOutOfBoundsException.
         */
        static final int[] indices = new int[] {0, 1, 2, 3, 4, 5};
    }
}
