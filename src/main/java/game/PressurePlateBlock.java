/*
 * A flat, full-width plate 1/64 of a block tall that can only sit on water, is drawn with fixed
 * tint values, and lets Item2 entities pass through. Whether it stays in place depends on
 * Config.controlFlag.
 */
package game;

import java.util.List;
import client.BaseBlock2;
import client.BlockState;
import Lorvilix.Blocks;
import client.Entity;
import client.Config;

public class PressurePlateBlock extends BaseBlock2 {
   public PressurePlateBlock() {
      super();
      float halfWidth = 0.5F;
      // A half width of 0.5 around the centre gives x and z bounds from 0 to 1, with a height of
      // 0.015625.
      this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.015625F, 0.5F + halfWidth);
      this.setCreativeTab(CreativeTabs.GRASS);
   }

   @Override
   public void addCollisionBoxesToList(World world, BlockPos3 pos, BlockState state, BoundingBox mask, List list, Entity entity) {
      boolean normalFlow = Config.controlFlag == 0;
      if(normalFlow && entity == null) {
         super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
         return;
      }

      // Item2 entities get no collision box, so they fall through the plate. Every other entity,
      // including null, gets the normal boxes.
      if(entity instanceof Item2) {
         return;
      }

      super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
   }

   @Override
   public BoundingBox getCollisionBoundingBox(World world, BlockPos3 pos, BlockState state) {
      // The local bounds are offset by the block position to give world coordinates.
      return new BoundingBox(pos.getX() + this.minX, pos.getY() + this.minY, pos.getZ() + this.minZ, pos.getX() + this.maxX, pos.getY() + this.maxY, pos.getZ() + this.maxZ);
   }

   @Override
   public int getRenderColor(BlockState state) {
      // Fixed colour values, independent of state and position.
      return 7455580;
   }

   @Override
   public int colorMultiplier(BlockAccess access, BlockPos3 pos, int pass) {
      return 2129968;
   }

   @Override
   protected boolean canPlaceOn(Config block) {
      // Only the WATER block is accepted as support.
      if(block == Blocks.WATER) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean canBlockStay(World world, BlockPos3 pos, BlockState state) {
      boolean normalFlow = Config.controlFlag == 0;
      if(normalFlow) {
         // With flag 0, the block survives only within y 0 to 255 and above water-material blocks
         // whose LEVEL is 0. With a nonzero flag, survival depends only on y being odd.
         if(pos.getY() >= 0 && pos.getY() < 256) {
            BlockState below = world.getBlockState(pos.down());
            if(below.getBlock().getMaterial() != Material.WATER) {
               return false;
            }

            int waterLevel = (Integer)below.getValue(HeightBlock.LEVEL);
            return waterLevel == 0;
         }

         return false;
      }

      return (pos.getY() & 1) != 0;
   }

   @Override
   public int damageDropped(BlockState state) {
      return 0;
   }
}
