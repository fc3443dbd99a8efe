/*
 * Item behaviour that, when used on a block face other than the bottom, finds a two-block-tall
 * free space, checks it holds no entities, and on the server side clears it and spawns a
 * FloatingEntity facing the player. Entity data stored on the item under KEY is overlaid on the
 * new entity through CompoundTag.merge, and the stack shrinks by one on every successful use, on
 * both sides.
 */
package client;

import java.util.Random;
import game.BlockPos3;
import game.CreativeTabs;
import game.Item4;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.Player2;
import game.ItemStack;
import game.Direction3;
import game.BoundingBox;
import game.World;

public class EntityPlacementFeature extends Item4 {

  /**
   * Set once by the static block below before any use of the item.
   */
  private static final String KEY;

  // Decodes the key of the entity data stored on the item.
  static {
    char[] chars = "".toCharArray();
    // XORs each character with a mask that cycles with its position modulo 5.
    for (int position = 0; position < chars.length; position++) {
      int mask;
      switch (position % 5) {
        case 0:
          mask = 112; break;
        case 1:
          mask = 39; break;
        case 2:
          mask = 41; break;
        case 3:
          mask = 6; break;
        default:
          mask = 75;
      } 
      chars[position] = (char)(chars[position] ^ mask);
    } 
    KEY = new String(chars).intern();
  }

  public EntityPlacementFeature() {
    this.setCreativeTab(CreativeTabs.GRASS);
  }

  @Override
  public boolean onItemUse(ItemStack stack, Player2 player, World world, BlockPos3 pos, Direction3 facing, float hitX, float hitY, float hitZ) {
    if (facing == Direction3.DOWN)
    {
      return false;
    }
    // A replaceable clicked block is placed into directly; otherwise the space beside the clicked
    // face is used.
    BlockPos3 placePos = world.getBlockState(pos).getBlock().isReplaceable(world, pos) ? pos : pos.offset(facing);
    if (player.canPlayerEdit(placePos, facing, stack)) {
      BlockPos3 abovePos = placePos.above();
      // Both blocks the entity would occupy have to be free.
      boolean blocked = (!world.isAirBlock(placePos) && !world.getBlockState(placePos).getBlock().isReplaceable(world, placePos)) | (!world.isAirBlock(abovePos) && !world.getBlockState(abovePos).getBlock().isReplaceable(world, abovePos));
      if (blocked)
      {
        return false;
      }
      double x = placePos.getX();
      double y = placePos.getY();
      double z = placePos.getZ();
      // Box one block wide and deep and two high, matching the two blocks checked above.
      int entityCount = world.getEntitiesWithinAABB(null, BoundingBox.from(x, y, z, x + 1.0D, y + 2.0D, z + 1.0D)).size();
      if (entityCount > 0)
      {
        return false;
      }
      if (!world.isRemote) {
        // Both blocks are cleared first so replaceable blocks there do not remain inside the new
        // entity.
        world.removeBlock(placePos);
        world.removeBlock(abovePos);
        FloatingEntity entity = new FloatingEntity(world, x + 0.5D, y, z + 0.5D);
        // Yaw is turned round by 180 degrees, shifted by 22.5, floored in 45-degree steps and
        // scaled back, snapping to the nearest eighth turn: a player yaw of 100 gives -80, then
        // -57.5 / 45 floored to -2, so -90.
        entity.setPositionAndRotation(x + 0.5D, y, z + 0.5D, MathHelper.floor((MathHelper.wrapDegrees(player.rotationYaw - 180.0F) + 22.5F) / 45.0F) * 45.0F, 0.0F);
        this.randomizePosition(entity, world.rand);
        CompoundTag stackTag = stack.getTag();
        if (stackTag != null) {
          if (stackTag.hasType(KEY, 10)) {
            CompoundTag entityTag = new CompoundTag();
            // The entity's current state is written first and the item's data merged over it, so
            // only keys present on the item change the entity.
            entity.writeToNBT(entityTag);
            entityTag.merge(stackTag.getCompound(KEY));
            entity.readFromNBT(entityTag);
          } 
        } 

        world.spawnEntity(entity);
      } 

      --stack.stackSize;
      return true;
    } 
    return false;
  }

  private void randomizePosition(FloatingEntity entity, Random random) {
    FloatVec3 position = entity.getHeadRotation();
    // Adds an x offset in [0, 5) and a y offset in [-10, 10) to the vector from getHeadRotation
    // and passes it to setPosition, then shifts vertical motion by a value in [-5, 5).
    float deltaX = random.nextFloat() * 5.0F;
    float deltaY = random.nextFloat() * 20.0F - 10.0F;
    entity.setPosition(new FloatVec3(position.x() + deltaX, position.y() + deltaY, position.z()));
    FloatVec3 motion = entity.getMotion();
    float motionDeltaY = random.nextFloat() * 10.0F - 5.0F;
    entity.setMotion(new FloatVec3(motion.x(), motion.y() + motionDeltaY, motion.z()));
  }
}
