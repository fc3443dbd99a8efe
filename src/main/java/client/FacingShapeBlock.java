/*
 * Block with a FACING property that shapes a thin box, 0.125 deep and 0.78125 tall, against one
 * side of its cell. It breaks when the block behind it stops being solid. Facing is saved as the
 * direction index in metadata, and vertical directions read back from metadata are replaced by
 * Direction3.DEFAULT.
 */
package client;

import game.BlockAccess;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import game.Direction3;
import game.PedestalBlock;
import game.Axis;
import game.World;

public class FacingShapeBlock extends PedestalBlock {
   public FacingShapeBlock() {
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction3.NORTH));
   }

   @Override
   public void setBlockBoundsBasedOnState(BlockAccess world, BlockPos3 pos) {
      int flow = Config.flowState;
      Direction3 enumfacing = (Direction3)world.getBlockState(pos).getValue(FACING);
      float bottom = 0.0F;
      float top = 0.78125F;
      float low = 0.0F;
      float high = 1.0F;
      float depth = 0.125F;
      FacingShapeBlock target = this;
      float minX = 0.0F;
      float minY = 0.0F;
      float minZ = 0.0F;
      float maxX = 1.0F;
      float maxY = 1.0F;
      float maxZ = 1.0F;
      // With flowState 0 the full cube is set first and then replaced by one of four slabs chosen
      // through FacingSwitchMap; otherwise only the full cube is set below.
      if (flow == 0) {
         target.setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
         outer: {
            inner: {
               // Case 2 gives z 0 to 0.125, case 3 gives x 0.875 to 1, case 4 gives x 0 to 0.125,
               // and any other value gives z 0.875 to 1. Each spans y 0 to 0.78125 and the full
               // width on the remaining axis.
               switch (FacingSwitchMap.VALUES[enumfacing.ordinal()]) {
                  case 2:
                     break;
                  case 3:
                     break inner;
                  case 4:
                     break outer;
                  default:
                     this.setBlockBounds(low, bottom, 1.0F - depth, high, top, 1.0F);
                     if (flow != 0) {
                        break;
                     }
                     return;
               }
               this.setBlockBounds(low, bottom, 0.0F, high, top, depth);
               if (flow == 0) {
                  return;
               }
            }
            this.setBlockBounds(1.0F - depth, bottom, low, 1.0F, top, high);
            if (flow == 0) {
               return;
            }
         }
         target = this;
         minX = 0.0F;
         minY = bottom;
         minZ = low;
         maxX = depth;
         maxY = top;
         maxZ = high;
      }

      target.setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
   }

   @Override
   public void onNeighborChanged(World world, BlockPos3 pos, BlockState state, Config neighbor) {
      Direction3 enumfacing = (Direction3)state.getValue(FACING);
      if (Config.flowState == 0) {
         // The support is the neighbor opposite the facing; when its material is not solid, the
         // block drops itself as an item and becomes air, and the parent handler still runs
         // afterwards.
         if (!world.getBlockState(pos.offset(enumfacing.getOpposite())).getBlock().getMaterial().isSolid()) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
         }

         super.onNeighborChanged(world, pos, state, neighbor);
      }
   }

   @Override
   public BlockState getStateFromMeta(int meta) {
      Direction3 enumfacing = Direction3.byIndex(meta);
      Direction3 resolved = enumfacing;
      if (Config.flowState == 0) {
         // Directions on the Y axis are swapped for Direction3.DEFAULT, so a stored vertical index
         // never reaches FACING directly.
         if (resolved.getAxis() == Axis.Y) {
            enumfacing = Direction3.DEFAULT;
            resolved = enumfacing;
         }
      } else {
         resolved = enumfacing;
      }

      return this.getDefaultState().withProperty(FACING, resolved);
   }

   @Override
   public int getMetaFromState(BlockState state) {
      return ((Direction3)state.getValue(FACING)).getIndex();
   }

   @Override
   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this, new Property2[]{FACING});
   }
}
