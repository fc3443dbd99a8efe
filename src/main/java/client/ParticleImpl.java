/*
 * Defines a dim grey particle that keeps a small share of its starting motion and fades out after
 * a random lifetime. There is no gravity, and the motion only decays each tick until the countdown
 * ends.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.World;

public class ParticleImpl extends Particle {
   protected ParticleImpl(World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
      super(world, x, y, z, velocityX, velocityY, velocityZ);
      // One random value in [0.2, 0.3) is used for all three channels, so the colour is always a
      // shade of grey.
      float i = this.rand.nextFloat() * 0.1F + 0.2F;
      this.particleRed = i;
      this.particleGreen = i;
      this.particleBlue = i;
      this.setTextureIndex(0);
      this.setSize(0.02F, 0.02F);
      this.particleScale *= this.rand.nextFloat() * 0.6F + 0.5F;
      // Keeps 2% of whatever motion the superclass constructor set.
      this.motionX *= 0.019999999552965164;
      this.motionY *= 0.019999999552965164;
      this.motionZ *= 0.019999999552965164;
      // The lifetime is 20 divided by a value in [0.2, 1.0), which gives 20 to 100 ticks.
      this.particleMaxAge = (int)(20.0D / (Math.random() * 0.8D + 0.2D));
      this.onGround = true;
   }

   @Override
   public void tick() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      this.move(this.motionX, this.motionY, this.motionZ);
      this.motionX *= 0.99D;
      this.motionY *= 0.99D;
      this.motionZ *= 0.99D;
      // Once the countdown reaches zero, or when Config.mode is not 0, the particle is removed.
      if (Config.mode == 0 && this.particleMaxAge-- > 0) {
         return;
      }

      this.setDead();
   }
}
