/*
 * Defines a small white particle that drifts upward, slows down and dies after a random number of
 * ticks. The constructor keeps only a damped share of the given velocity, and tick then lifts it,
 * damps it and counts down its life.
 */
package client;

import game.BlockPos3;
import game.Material;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.World;

public class DripParticle extends Particle {
   protected DripParticle(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
      super(world, x, y, z, velocityX, velocityY, velocityZ);
      this.particleRed = 1.0F;
      this.particleGreen = 1.0F;
      this.particleBlue = 1.0F;
      this.setTextureIndex(32);
      this.setSize(0.02F, 0.02F);
      // Scale is multiplied by a random factor in [0.2, 0.8).
      this.particleScale *= this.rand.nextFloat() * 0.6F + 0.2F;
      // 20% of the given velocity plus random jitter of up to ±0.02 on each axis.
      this.motionX = velocityX * 0.20000000298023224D + (Math.random() * 2.0D - 1.0D) * 0.019999999552965164D;
      this.motionY = velocityY * 0.20000000298023224D + (Math.random() * 2.0D - 1.0D) * 0.019999999552965164D;
      this.motionZ = velocityZ * 0.20000000298023224D + (Math.random() * 2.0D - 1.0D) * 0.019999999552965164D;
      // The denominator lies in [0.2, 1.0), so the lifetime runs from 8 to 40 ticks.
      this.age = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
   }

   @Override
   public void tick() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      // Constant upward push of 0.002 per tick, which the 0.85 damping below limits.
      this.motionY += 0.002D;
      this.move(this.motionX, this.motionY, this.motionZ);
      this.motionX *= 0.8500000238418579D;
      this.motionY *= 0.8500000238418579D;
      this.motionZ *= 0.8500000238418579D;
      // The particle is removed as soon as the block at its position is not water.
      if (Config.mode == 0 && this.world.getBlockState(new BlockPos3(this)).getBlock().getMaterial() != Material.water) {
         this.setDead();
      }

      // Counts down age, and when Config.mode is not 0 the particle is removed on its first tick.
      if (Config.mode == 0 && this.age-- > 0) {
         return;
      }

      this.setDead();
   }
}
