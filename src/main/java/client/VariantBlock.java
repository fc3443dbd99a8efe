/*
 * Defines a block with a three-valued variant property whose block metadata and item damage are
 * the value's ordinal. getMetaFromState and damageDropped both read that ordinal, and
 * getStateFromMeta maps a number back through fromMeta. getSubBlocks lists one stack per value.
 * The static block creates VARIANT and the three meta constants that getSubBlocks uses.
 */
package client;

import java.util.List;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import game.CreativeTabs;
import game.Item4;
import game.Material;
import game.ItemStack;

public class VariantBlock extends Config {

   public VariantBlock() {
      super(Material.STANDARD);
      // The default state is FIRST, metadata 0.
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(VARIANT, SyncedDataTypes.FIRST));
      this.setCreativeTab(CreativeTabs.SOLID);
   }


   @Override
   public int damageDropped(BlockState state) {
      // The drop's damage equals the state's metadata, so a broken block keeps its variant as an
      // item.
      return ((SyncedDataTypes)state.getValue(VARIANT)).getMeta();
   }

   @Override
   public int getMetaFromState(BlockState state) {
      return ((SyncedDataTypes)state.getValue(VARIANT)).getMeta();
   }

   @Override
   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this, new Property2[]{VARIANT});
   }

   @Override
   public BlockState getStateFromMeta(int meta) {
      // Metadata 2 gives THIRD, while 5 or -1 falls back to FIRST.
      return this.getDefaultState().withProperty(VARIANT, SyncedDataTypes.fromMeta(meta));
   }

   @Override
   public void getSubBlocks(Item4 item, CreativeTabs tab, List list) {
      // Adds stacks with damage 0, 1 and 2, one per variant value.
      list.add(new ItemStack(item, 1, FIRST_META));
      list.add(new ItemStack(item, 1, SECOND_META));
      list.add(new ItemStack(item, 1, THIRD_META));
   }

   public static final int FIRST_META;
   public static final int SECOND_META;
   public static final int THIRD_META;
   public static final PropertyKey VARIANT;

   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;

      // XOR every character with a rotating five-value key; the first character is always processed
      while (index < length) {
         int key = index % 5 == 0?63:(index % 5 == 1?62:(index % 5 == 2?86:(index % 5 == 3?40:121)));
         chars[index] = (char)(chars[index] ^ key);
         index++;
      }

      String name = (new String(chars)).intern();
      VARIANT = PropertyKey.create(name, SyncedDataTypes.class);
      // These are the ordinals 0, 1 and 2.
      FIRST_META = SyncedDataTypes.FIRST.getMeta();
      SECOND_META = SyncedDataTypes.SECOND.getMeta();
      THIRD_META = SyncedDataTypes.THIRD.getMeta();
   }

   /** = VARIANT (the model mapper's name: the kind of red sandstone). */
   public static final PropertyKey TYPE = VARIANT;

    /**
     * The values of this block's variant property; the metadata of a value is its position.
     */
    public enum SyncedDataTypes {
        FIRST,
        SECOND,
        THIRD;

        /**
         * The array is filled once, so an index into it equals the value's ordinal.
         */
        private static final SyncedDataTypes[] META_LOOKUP = values();

        public int getMeta() {
            return this.ordinal();
        }

        /**
         * The value of a metadata value; out-of-range values give the first.
         */
        public static SyncedDataTypes fromMeta(int meta) {
            if (meta < 0 || meta >= META_LOOKUP.length) {
                meta = 0;
            }
            return META_LOOKUP[meta];
        }
    }
}
