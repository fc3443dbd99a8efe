/*
 * Models a sign fixed to the side of a block, with a single horizontal FACING property. The facing
 * decides the thin box that updateBounds sets and which supporting block onNeighborChanged checks.
 * It is also stored in block metadata as the facing's index and read back by getStateFromMeta.
 */
package game;

import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import client.Config;
import client.Property2;
import client.DirectionProperty;

public class BlockWallSign extends BaseBlock5 {
   /**
    * The property admits only horizontal facings, so getStateFromMeta has to map vertical ones
    * away.
    */
   public static final DirectionProperty FACING = DirectionProperty.create("".intern(), Plane.HORIZONTAL);

   public BlockWallSign() {
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction3.NORTH));
   }

   @Override
   public void updateBounds(BlockAccess access, BlockPos3 pos) {
      Direction3 facing = (Direction3)access.getBlockState(pos).getValue(FACING);
      float bottom = 0.28125F;
      float top = 0.78125F;
      float min = 0.0F;
      float max = 1.0F;
      float thickness = 0.125F;
      // Reset to a full cube first, so a facing the switch maps to 0 (any vertical one) keeps full
      // bounds when the default case returns.
      this.setBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
      if (Config.FLAG == 0) {
         // Each case puts a plate 2/16 thick and 0.5 tall (0.28125 to 0.78125) against the side
         // the sign hangs on: north gives z 0.875 to 1, west x 0.875 to 1, and east x 0 to 0.125.
         switch(FacingSwitchMap.ORDINALS[facing.ordinal()]) {
         case 1:
            this.setBounds(min, bottom, 1.0F - thickness, max, top, 1.0F);
            return;
         default:
            return;
         // South breaks out to the shared box below, which spans z 0 to 0.125.
         case 2:
            break;
         case 3:
            this.setBounds(1.0F - thickness, bottom, min, 1.0F, top, max);
            return;
         case 4:
            this.setBounds(0.0F, bottom, min, thickness, top, max);
            return;
         }
      }

      this.setBounds(min, bottom, 0.0F, max, top, thickness);
      if (Config.FLAG != 0) {
         this.setBounds(1.0F - thickness, bottom, min, 1.0F, top, max);
         this.setBounds(0.0F, bottom, min, thickness, top, max);
      }
   }

   @Override
   public void onNeighborChanged(World world, BlockPos3 pos, BlockState state, Config neighbor) {
      Direction3 facing = (Direction3)state.getValue(FACING);
      if (Config.FLAG == 0) {
         // drop the sign once the block behind it is no longer solid
         if (!world.getBlockState(pos.offset(facing.getOpposite())).getBlock().getMaterial().isSolid()) {
            // The item is dropped using the given state, then the position is cleared; super still
            // runs afterwards.
            this.dropAsItem(world, pos, state, 0);
            world.setAir(pos);
         }

         super.onNeighborChanged(world, pos, state, neighbor);
      }
   }

   @Override
   public BlockState getStateFromMeta(int meta) {
      Direction3 fromMeta = Direction3.byIndex(meta);
      Direction3 facing = fromMeta;
      // FACING cannot hold a vertical facing, so it becomes NORTH, and such metadata is saved back
      // as NORTH's index rather than its own.
      if (Config.FLAG == 0 && facing.getAxis() == Axis.Y) {
         facing = Direction3.NORTH;
      }

      return this.getDefaultState().withProperty(FACING, facing);
   }

   @Override
   public int getMetaFromState(BlockState state) {
      return ((Direction3)state.getValue(FACING)).getIndex();
   }

   @Override
   protected BlockStateContainer createStateContainer() {
      return new BlockStateContainer(this, new Property2[]{FACING});
   }

   /** The order of the facings in the bounds switch above: north 1, south 2, west 3, east 4. */
   static final class FacingSwitchMap {
      /**
       * Sized to every facing; entries left unset stay 0 and reach the default case.
       */
      static final int[] ORDINALS = new int[Direction3.values().length];

      static {
         ORDINALS[Direction3.NORTH.ordinal()] = 1;
         ORDINALS[Direction3.SOUTH.ordinal()] = 2;
         ORDINALS[Direction3.WEST.ordinal()] = 3;
         ORDINALS[Direction3.EAST.ordinal()] = 4;
      }
   }
}
