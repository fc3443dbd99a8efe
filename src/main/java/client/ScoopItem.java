/*
 * An item with stack size 1. When used, it casts a ray 5 blocks from the player's eyes along the
 * look direction and, if the ray hits a block, spawns an Item2 entity on top of it, turned to one
 * of four directions. Use does nothing when the ray hits nothing or something other than a block.
 * It also does nothing when the eye point lies inside a collidable entity's expanded box near the
 * look line, or when the spawn spot is obstructed. The entity is spawned only when world.isRemote
 * is false, and a player not in creative mode loses one item.
 */
package client;

import java.util.List;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.CreativeTabs;
import game.HitResult;
import game.Item2;
import game.Item4;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.Player2;
import game.ItemStack;
import game.BoundingBox;
import game.HitType;
import game.World;
import game.CategoryTables;

public class ScoopItem extends Item4 {
   public ScoopItem() {
      this.maxStackSize = 1;
      this.setCreativeTab(CreativeTabs.STONE);
   }

   @Override
   public ItemStack useItem(ItemStack stack, World world, Player2 player) {
      // partialTicks is 1, so each interpolation below reduces to the current rotation and
      // position.
      float partialTicks = 1.0F;
      float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
      float yaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks;
      double x = player.prevPosX + (player.posX - player.prevPosX) * partialTicks;
      // Adding the eye height starts the ray at the eyes rather than the feet.
      double y = player.prevPosY + (player.posY - player.prevPosY) * partialTicks + (double)player.getEyeHeight();
      double z = player.prevPosZ + (player.posZ - player.prevPosZ) * partialTicks;
      Vec3 eyes = new Vec3(x, y, z);
      // 0.017453292 is pi/180, which turns degrees into radians. For yaw 0 and pitch 0: yawCos =
      // cos(-pi) = -1, yawSin = 0 and pitchCos = -1, so lookX = 0 and lookZ = 1, and the ray
      // points along +Z.
      float yawCos = MathHelper.cos(-yaw * 0.017453292F - 3.1415927F);
      float yawSin = MathHelper.sin(-yaw * 0.017453292F - 3.1415927F);
      float pitchCos = -MathHelper.cos(-pitch * 0.017453292F);
      float pitchSin = MathHelper.sin(-pitch * 0.017453292F);
      float lookX = yawSin * pitchCos;
      float lookZ = yawCos * pitchCos;
      double reach = 5.0D;
      HitResult hit = world.rayTraceBlocks(eyes, eyes.addVector(lookX * reach, pitchSin * reach, lookZ * reach), true);
      if(hit == null) {
         return stack;
      } else {
         Vec3 look = player.getLook(partialTicks);
         boolean blocked = false;
         float border = 1.0F;
         // The search box is the player's box stretched along the look vector by the reach and
         // grown by 1 on every side.
         List entities = world.getEntitiesWithinAABBExcludingEntity(player, player.getEntityBoundingBox().addCoord(look.xCoord * reach, look.yCoord * reach, look.zCoord * reach).expand((double)border, (double)border, (double)border));

         // an entity the player is standing inside of prevents placing
         for(int index = 0; index < entities.size(); ++index) {
            Entity entity = (Entity)entities.get(index);
            if(entity.canBeCollidedWith()) {
               float size = entity.getCollisionBorderSize();
               BoundingBox box = entity.getEntityBoundingBox().expand((double)size, (double)size, (double)size);
               // The test uses the eye point, not the feet, and a single match is enough to block.
               if(box.isVecInside(eyes)) {
                  blocked = true;
               }
            }
         }

         if(blocked) {
            return stack;
         } else {
            if(hit.typeOfHit == HitType.BLOCK) {
               BlockPos3 pos = hit.getBlockPos();
               // A snow layer is treated as the block beneath it, so the entity rests where the
               // snow lies instead of one block higher.
               if(world.getBlockState(pos).getBlock() == Blocks.snowLayer) {
                  pos = pos.down();
               }

               // Centred on the block in x and z, with its base one block up, on the block's top
               // face.
               Item2 placed = new Item2(world, (double)((float)pos.getX() + 0.5F), (double)((float)pos.getY() + 1.0F), (double)((float)pos.getZ() + 0.5F));
               // Yaw is snapped to a quarter turn and shifted: yaw 0 gives floor(0.5)=0, then -1,
               // so -90. Yaw 90 gives floor(1.5)=1, so 0. Yaw 180 gives 90. The & 3 keeps negative
               // yaws in range: yaw -90 gives floor(-0.5)=-1, & 3 = 3, so 180.
               placed.rotationYaw = ((MathHelper.floor((double)(player.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3) - 1) * 90;
               // The box is shrunk by 0.1 on each side, so simply touching neighbouring blocks
               // does not count as a collision.
               boolean clear = world.getCollidingBoundingBoxes(placed, placed.getEntityBoundingBox().expand(-0.1D, -0.1D, -0.1D)).isEmpty();
               if(clear) {
                  if(!world.isRemote) {
                     world.spawnEntityInWorld(placed);
                  }

                  if(!player.capabilities.isCreativeMode) {
                     --stack.stackSize;
                  }

                  // The stat array is indexed by this item's numeric id.
                  player.addStat(CategoryTables.itemUseStats[Item4.getIdFromItem(this)]);
                  return stack;
               } else {
                  return stack;
               }
            } else {
               return stack;
            }
         }
      }
   }
}
