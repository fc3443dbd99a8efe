/*
 * Block with a single BLOCK property whose value is saved as metadata and is handed to the power
 * base class through getPowerProperty. When a power-capable neighbor changes and flowState is 0, a
 * WireNode is built around this block. The state is refreshed only if that WireNode counts exactly
 * three connections.
 */
package client;

import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import wire.WireNode;
import game.World;

public class PowerLinkBlock extends BlockPowerable {
   public static final PropertyKey BLOCK;

   public PowerLinkBlock() {
      super(false);
      setDefaultState(this.stateContainer.getDefaultState().withProperty(BLOCK, Block.DEFAULT));
   }

   @Override
   public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighbor) {
      // meta is reused as a counter: first 1 or 0 for whether the neighbor can provide power, then
      // the connection count. With flowState not 0 it stays 0 or 1, so the refresh below never
      // runs.
      int meta = neighbor.canProvidePower() ? 1 : 0;
      if (Config.flowState == 0) {
         if (meta == 0) {
            return;
         }
         WireNode wire = new WireNode(this, world, pos, state);
         meta = wire.countConnections();
      }

      if (meta == 3) {
         this.refreshState(world, pos, state, false);
      }

   }

   @Override
   public Property2 getPowerProperty() {
      return BLOCK;
   }

   @Override
   public BlockState getStateFromMeta(int meta) {
      return this.getDefaultState().withProperty(BLOCK, Block.byMetadata(meta));
   }

   @Override
   public int getMetaFromState(BlockState state) {
      return ((Block)state.getValue(BLOCK)).getMetadata();
   }

   @Override
   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this, new Property2[]{BLOCK});
   }

   static {
      // Runs once at class load to build BLOCK's name. Each pass of the loop XORs one char with a
      // key chosen by its index modulo 5, and when the index reaches the length, the interned
      // result names the property.
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      int limit = length;
      char[] buffer = chars;
      int phase;
      // A one-char array starts in the transforming phase; any other length starts with the
      // completion check.
      if (length == 1) {
         phase = 0;
      } else {
         phase = 1;
      }

      // decodes the property name with a rotating XOR key, one char per pass
      while (true) {
         if (phase == 0) {
            char[] target = buffer;
            int pos = index;
            while (true) {
               char c = target[pos];
               int key;
               switch (index % 5) {
                  case 0:
                     key = 105;
                     break;
                  case 1:
                     key = 52;
                     break;
                  case 2:
                     key = 1;
                     break;
                  case 3:
                     key = 68;
                     break;
                  default:
                     key = 91;
                     break;
               }
               target[pos] = (char) (c ^ key);
               index++;
               if (limit != 0) {
                  break;
               }
               target = buffer;
               pos = limit;
            }
            phase = 1;
            continue;
         }

         if (limit <= index) {
            String name = (new String(buffer)).intern();
            int remaining = limit;
            BLOCK = PropertyKey.create(name, Block.class);
            break;
         }

         phase = 0;
      }
   }
}
