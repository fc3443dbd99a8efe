/*
 * Drives a living entity ridden by a player. Each tick it turns the entity toward the rider's
 * facing, eases its speed toward a cap, jumps it up single-block steps and moves it forward.
 * activate starts a boost of random length, which adds a sine-shaped surge and lets the goal run
 * even when canBeSteered is false. While cruising without a boost, a held carrot on a stick is
 * occasionally worn down.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

import game.BaseBlock3;
import game.BlockPos3;
import mod.Items;
import game.Material;
import game.StairsBlock;
import game.Player2;
import game.PathAwareEntity;
import game.ItemStack;

public class SquidSwimGoal extends Goal {
   private final Entity3 entity;
   private final float maxSpeed;
   private float currentSpeed;
   private boolean active;
   private int ticks;
   private int duration;

   public SquidSwimGoal(Entity3 entity, float maxSpeed) {
      this.entity = entity;
      this.maxSpeed = maxSpeed;
      this.setMutexBits(7);
   }

   @Override
   public void start() {
      this.currentSpeed = 0.0F;
   }

   @Override
   public void stop() {
      this.active = false;
      this.currentSpeed = 0.0F;
   }

   @Override
   public boolean canUse() {
      return this.entity.isEntityAlive() && this.entity.riddenByEntity != null && this.entity.riddenByEntity instanceof Player2 && (this.active || this.entity.canBeSteered());
   }

   @Override
   public void tick() {
      Player2 rider = (Player2)this.entity.riddenByEntity;
      PathAwareEntity living = (PathAwareEntity)this.entity;
      // Turns at half the yaw gap, capped at 5 degrees per tick. For example, a rider at 30
      // degrees and the entity at 0 gives 15, which is clamped to 5.
      float yawChange = MathHelper.wrapDegrees(rider.rotationYaw - this.entity.rotationYaw) * 0.5F;
      if (yawChange > 5.0F) {
         yawChange = 5.0F;
      }

      if (yawChange < -5.0F) {
         yawChange = -5.0F;
      }

      this.entity.rotationYaw = MathHelper.wrapDegrees(this.entity.rotationYaw + yawChange);
      // Closes 1% of the remaining gap each tick. Starting from 0 toward a cap of 0.3, the first
      // step is 0.003; the next check caps any overshoot.
      if (this.currentSpeed < this.maxSpeed) {
         this.currentSpeed += (this.maxSpeed - this.currentSpeed) * 0.01F;
      }

      if (this.currentSpeed > this.maxSpeed) {
         this.currentSpeed = this.maxSpeed;
      }

      int x = MathHelper.floor(this.entity.posX);
      int y = MathHelper.floor(this.entity.posY);
      int z = MathHelper.floor(this.entity.posZ);
      float speed = this.currentSpeed;
      if (this.active) {
         // ticks is compared before it is incremented. The boost therefore ends on the tick after
         // ticks passes duration, and that tick still gets the surge.
         if (this.ticks++ > this.duration) {
            this.active = false;
         }

         // The sine rises from 0 to 1 at the midpoint and falls back, so speed peaks at 2.15 times
         // the cruising value halfway through the boost.
         speed += speed * 1.15F * MathHelper.sin((float)this.ticks / (float)this.duration * 3.1415927F);
      }

      float friction = 0.91F;
      if (this.entity.onGround) {
         friction = this.entity.world.getBlockState(new BlockPos3(MathHelper.floor(x), MathHelper.floor(y) - 1, MathHelper.floor(z))).getBlock().slipperiness * 0.91F;
      }

      // A block with slipperiness 0.6 gives friction 0.546 and an acceleration of about 1.0;
      // slipperier ground gives less.
      float acceleration = 0.16277136F / (friction * friction * friction);
      float sinYaw = MathHelper.sin(living.rotationYaw * 3.1415927F / 180.0F);
      float cosYaw = MathHelper.cos(living.rotationYaw * 3.1415927F / 180.0F);
      // Below a speed of 1, this equals speed times move speed times acceleration. From 1 upward
      // the speed cancels, and the step stays at move speed times acceleration.
      float moveAmount = speed * (living.getMoveSpeed() * acceleration / Math.max(speed, 1.0F));
      float offsetX = -(moveAmount * sinYaw);
      float offsetZ = moveAmount * cosYaw;
      // look ahead along the dominant axis only, past the edge of the entity
      if (MathHelper.abs(offsetX) > MathHelper.abs(offsetZ)) {
         if (offsetX < 0.0F) {
            offsetX -= this.entity.width / 2.0F;
         }

         if (offsetX > 0.0F) {
            offsetX += this.entity.width / 2.0F;
         }

         offsetZ = 0.0F;
      } else {
         offsetX = 0.0F;
         if (offsetZ < 0.0F) {
            offsetZ -= this.entity.width / 2.0F;
         }

         if (offsetZ > 0.0F) {
            offsetZ += this.entity.width / 2.0F;
         }
      }

      int nextX = MathHelper.floor(this.entity.posX + offsetX);
      int nextZ = MathHelper.floor(this.entity.posZ + offsetZ);
      int sizeX = MathHelper.floor(this.entity.width + 1.0F);
      int sizeY = MathHelper.floor(this.entity.height + rider.height + 1.0F);
      int sizeZ = MathHelper.floor(this.entity.width + 1.0F);
      // Jump checks run only when the look-ahead point lands in another block column.
      if (x != nextX || z != nextZ) {
         Config block = this.entity.world.getBlockState(new BlockPos3(x, y, z)).getBlock();
         boolean canJump = !this.isStairOrSlab(block) && (block.getMaterial() != Material.air || !this.isStairOrSlab(this.entity.world.getBlockState(new BlockPos3(x, y - 1, z)).getBlock()));
         // Jumps when the cell ahead at foot level has node type 0 while the cells one level up,
         // both here and ahead, have type 1.
         if (canJump
            && 0 == GroundPathNavigator2.getNodeType(this.entity.world, this.entity, nextX, y, nextZ, sizeX, sizeY, sizeZ, false, false, true)
            && 1 == GroundPathNavigator2.getNodeType(this.entity.world, this.entity, x, y + 1, z, sizeX, sizeY, sizeZ, false, false, true)
            && 1 == GroundPathNavigator2.getNodeType(this.entity.world, this.entity, nextX, y + 1, nextZ, sizeX, sizeY, sizeZ, false, false, true)) {
            living.getJumpHelper().jump();
         }
      }

      // A 0.6% chance per tick, only outside creative mode, at half the cap or more, and with no
      // boost running.
      if (!rider.capabilities.isCreativeMode && this.currentSpeed >= this.maxSpeed * 0.5F && this.entity.getRandom().nextFloat() < 0.006F && !this.active) {
         ItemStack held = rider.getHeldItem();
         if (held != null && held.getItem() == Items.carrotOnAStick) {
            held.damage(1, rider);
            // A used-up stick is replaced in the selected slot by a fishing rod that keeps the old
            // tag.
            if (held.stackSize == 0) {
               ItemStack replacement = new ItemStack(Items.fishingRod);
               replacement.setTag(held.getTag());
               rider.inventory.mainInventory[rider.inventory.currentItem] = replacement;
            }
         }
      }

      this.entity.moveWithHeading(0.0F, speed);
   }

   private boolean isStairOrSlab(Config block) {
      return block instanceof StairsBlock || block instanceof BaseBlock3;
   }

   public boolean isActive() {
      return this.active;
   }

   public void activate() {
      this.active = true;
      this.ticks = 0;
      // nextInt(841) gives 0 to 840, so a boost lasts 140 to 980 ticks.
      this.duration = this.entity.getRandom().nextInt(841) + 140;
   }

   /** = {@link #isFast()}: the rider steers it (not boosted, above 30% of the top speed). */
   public boolean isControlledByPlayer() {
      return this.isFast();
   }

   /** = {@link #activate()}: the rider used the carrot on a stick. */
   public void boost() {
      this.activate();
   }

   public boolean isFast() {
      if (!this.isActive()) {
         if (this.currentSpeed > this.maxSpeed * 0.3F) {
            return true;
         }
      }

      return false;
   }
}
