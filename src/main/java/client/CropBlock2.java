package client;

import java.util.Random;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import game.Item4;
import game.Material;
import game.Direction3;
import game.World;

public class CropBlock2 extends Config
{
    public static final PropertyKey VARIANT;
    private final Config sourceBlock;

    public CropBlock2(Material material, Config sourceBlock)
    {
        super(material);
        this.setDefaultState(this.stateContainer.getDefaultState().with(VARIANT, Variant.DEFAULT));
        this.sourceBlock = sourceBlock;
    }

    @Override
    public int quantityDropped(Random random)
    {
        return Math.max(0, random.nextInt(10) - 7);
    }

    /**
     * Get the Item that this Block should drop when harvested.
     */
    @Override
    public Item4 getItemDropped(BlockState state, Random rand, int fortune)
    {
        return Item4.getItemFromBlock(this.sourceBlock);
    }

    @Override
    public Item4 getItem(World worldIn, BlockPos3 pos)
    {
        return Item4.getItemFromBlock(this.sourceBlock);
    }

    @Override
    public BlockState onBlockPlaced(World worldIn, BlockPos3 pos, Direction3 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer)
    {
        return this.getDefaultState();
    }

    @Override
    public BlockState getStateFromMeta(int meta)
    {
        return this.getDefaultState().with(VARIANT, Variant.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(BlockState state)
    {
        return ((Variant)state.getValue(VARIANT)).getMetadata();
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, new Property2[] {VARIANT});
    }

    static
    {
        char[] chars = "".toCharArray();
        int index = 0;

        // Undo the XOR mask on the property name
        while (index < chars.length) {
            int key;

            switch (index % 5)
            {
                case 0:
                    key = 22;
                    break;

                case 1:
                    key = 57;
                    break;

                case 2:
                    key = 113;
                    break;

                case 3:
                    key = 59;
                    break;

                default:
                    key = 30;
            }

            chars[index] = (char)(chars[index] ^ key);
            ++index;
        }

        VARIANT = PropertyKey.create((new String(chars)).intern(), Variant.class);
    }

    /**
     * The faces a huge mushroom block shows (its metadata, as the huge mushroom generator sets it): 0 pores all
     * round, 1-9 the cap's corners, edges and top middle (north-west ... south-east), 10 the stem, 14 cap all round,
     * 15 stem all round. A placed block shows its cap on every side.
     */
    public enum Variant {
        ALL_INSIDE(0),
        NORTH_WEST(1),
        NORTH(2),
        NORTH_EAST(3),
        WEST(4),
        CENTER(5),
        EAST(6),
        SOUTH_WEST(7),
        SOUTH(8),
        SOUTH_EAST(9),
        STEM(10),
        ALL_OUTSIDE(14),
        ALL_STEM(15);

        public static final Variant DEFAULT = ALL_OUTSIDE;
        private static final Variant[] META_LOOKUP = new Variant[16];
        private final int meta;

        Variant(int meta) {
            this.meta = meta;
        }

        public int getMetadata() {
            return this.meta;
        }

        /**
         * The value of a metadata value; the unused values (11-13) and those out of range give the cap all round.
         */
        public static Variant byMetadata(int meta) {
            if (meta < 0 || meta >= META_LOOKUP.length || META_LOOKUP[meta] == null) {
                return DEFAULT;
            }
            return META_LOOKUP[meta];
        }

        static {
            for (Variant variant : values()) {
                META_LOOKUP[variant.meta] = variant;
            }
        }
    }
}
