/*
 * Short-lived glowing particle that drifts under light gravity and drag, fades in the second half
 * of its life and can ease toward a target colour. With trailing on, it leaves motionless copies
 * through the shared ConfigHolder, carrying over colour, target and blinking. Blinking hides it in
 * alternating three-tick spans after its first third of life.
 */
package client;

import render.BufferBuilder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ConfigHolder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.BoundingBox;
import game.World;

public class TrailParticle extends Particle {
   private int baseLight;
   private boolean trailing;
   private boolean blinking;
   private final ConfigHolder manager;
   private float targetR;
   private float targetG;
   private float targetB;
   private boolean hasTarget;

   public TrailParticle(World world, double x, double y, double z, double vX, double vY, double vZ, ConfigHolder manager) {
      super(world, x, y, z);
      this.baseLight = 160;
      this.motionX = vX;
      this.motionY = vY;
      this.motionZ = vZ;
      this.manager = manager;
      this.particleScale *= 0.75F;
      // Lifetime is 48 to 59 ticks; the fade, texture frame and trail timing are all fractions of
      // it.
      this.particleMaxAge = 48 + this.rand.nextInt(12);
      this.noClip = false;
   }

   public void setTrailing(boolean t) {
      this.trailing = t;
   }

   public void setBlinking(boolean b) {
      this.blinking = b;
   }

   public void setColor(int color) {
      // Splits packed 0xRRGGBB into 0 to 1 channels; 0xFF8000 gives r 1.0, g 128/255 (about 0.50),
      // b 0.
      float r = (float)((color & 16711680) >> 16) / 255.0F;
      float g = (float)((color & '\uff00') >> 8) / 255.0F;
      float b = (float)((color & 255) >> 0) / 255.0F;
      float depth = 1.0F;
      this.setRgb(r * depth, g * depth, b * depth);
   }

   public void setTargetColor(int color) {
      this.targetR = (float)((color & 16711680) >> 16) / 255.0F;
      this.targetG = (float)((color & '\uff00') >> 8) / 255.0F;
      this.targetB = (float)((color & 255) >> 0) / 255.0F;
      this.hasTarget = true;
   }

   @Override
   public BoundingBox getCollisionBox() {
      return null;
   }

   @Override
   public boolean canBePushed() {
      return false;
   }

   @Override
   public void render(BufferBuilder buffer, Entity entity, float partialTicks, float rotateX, float rotateXZ, float rotateZ, float rotateYZ, float rotateXY) {
      // Division runs before modulo: with max age 48, age 16 gives 64/3 = 21, odd, so it is
      // hidden; age 18 gives 22, so it is drawn.
      if (!this.blinking || this.particleAge < this.particleMaxAge / 3 || (this.particleAge + this.particleMaxAge) / 3 % 2 == 0) {
         super.render(buffer, entity, partialTicks, rotateX, rotateXZ, rotateZ, rotateYZ, rotateXY);
      }

   }

   @Override
   public void tick() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      // The comparison uses the old age, so the particle is marked dead once its age reaches max
      // age, yet the rest of this tick still runs.
      if (this.particleAge++ >= this.particleMaxAge) {
         this.setDead();
      }

      if (this.particleAge > this.particleMaxAge / 2) {
         // Alpha falls from 1 at mid-life to about 0.5 at death; with max age 48, age 48 gives 1 -
         // 24/48 = 0.5.
         this.setAlpha(1.0F - ((float)this.particleAge - (float)(this.particleMaxAge / 2)) / (float)this.particleMaxAge);
         if (this.hasTarget) {
            this.particleRed += (this.targetR - this.particleRed) * 0.2F;
            this.particleGreen += (this.targetG - this.particleGreen) * 0.2F;
            this.particleBlue += (this.targetB - this.particleBlue) * 0.2F;
         }
      }

      // Frame steps down from baseLight + 7 at age 0 to baseLight at the last living age; with max
      // age 48, age 47 gives 7 - 376/48 = 0 in integer division.
      this.setTextureIndex(this.baseLight + (7 - this.particleAge * 8 / this.particleMaxAge));
      this.motionY -= 0.004D;
      this.move(this.motionX, this.motionY, this.motionZ);
      this.motionX *= 0.9100000262260437D;
      this.motionY *= 0.9100000262260437D;
      this.motionZ *= 0.9100000262260437D;
      if (this.onGround) {
         this.motionX *= 0.699999988079071D;
         this.motionZ *= 0.699999988079071D;
      }

      // During the first half of its life, leave a half-aged copy behind every other tick
      if (this.trailing && this.particleAge < this.particleMaxAge / 2 && (this.particleAge + this.particleMaxAge) % 2 == 0) {
         TrailParticle ghost = new TrailParticle(this.world, this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D, this.manager);
         ghost.setAlpha(0.99F);
         ghost.setRgb(this.particleRed, this.particleGreen, this.particleBlue);
         // Starting at half its own max age puts the copy straight into its fade; its trailing
         // flag stays unset, so copies never spawn further copies.
         ghost.particleAge = ghost.particleMaxAge / 2;
         if (this.hasTarget) {
            ghost.hasTarget = true;
            ghost.targetR = this.targetR;
            ghost.targetG = this.targetG;
            ghost.targetB = this.targetB;
         }

         ghost.blinking = this.blinking;
         this.manager.addEffect(ghost);
      }

   }

   @Override
   public int getBrightnessForRender(float partialTicks) {
      // Constant brightness, so world light at the particle's position is never consulted.
      return 15728880;
   }

   @Override
   public float getBrightness(float partialTicks) {
      return 1.0F;
   }
}
