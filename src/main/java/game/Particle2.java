/*
 * Makes a short-lived dark grey puff that reaches full size early in its life, drifts slowly
 * upward and slows with drag, stepping its sprite down from 7 as it ages. The constructor damps
 * the inherited motion to a tenth, adds the given speeds, and picks a lifetime and size scaled by
 * the scale argument. tick moves and ages it, and renderParticle sets the drawn size from its age
 * just before drawing.
 */
package game;

import render.BufferBuilder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import client.Entity;
import client.Config;

public class Particle2 extends Particle {
   /**
    * Size right after construction: the full size that renderParticle scales toward.
    */
   float baseScale;

   public Particle2(World world, double x, double y, double z, double speedX, double speedY, double speedZ) {
      this(world, x, y, z, speedX, speedY, speedZ, 1.0F);
   }

   protected Particle2(World world, double x, double y, double z, double speedX, double speedY, double speedZ, float scale) {
      super(world, x, y, z, 0.0D, 0.0D, 0.0D);
      this.motionX *= 0.10000000149011612D;
      this.motionY *= 0.10000000149011612D;
      this.motionZ *= 0.10000000149011612D;
      this.motionX += speedX;
      this.motionY += speedY;
      this.motionZ += speedZ;
      // One random shade from 0 to 0.3 is used for all three channels, so the colour is always a
      // dark grey.
      float shade = (float)(Math.random() * 0.30000001192092896D);
      this.particleRed = shade;
      this.particleGreen = shade;
      this.particleBlue = shade;
      this.particleScale *= 0.75F;
      this.particleScale *= scale;
      this.baseScale = this.particleScale;
      // The divisor lies in [0.2, 1), so the life runs from 8 up to 40 ticks. A scale of 0.5 then
      // halves it, 20 becoming 10.
      this.particleMaxAge = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
      this.particleMaxAge = (int)((float)this.particleMaxAge * scale);
      this.canCollide = false;
   }

   @Override
   public void renderParticle(BufferBuilder buffer, Entity viewer, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
      // The growth fraction is multiplied by 32 and capped at 1, so with a 32-tick life the
      // particle is full size after one tick and stays that way.
      float progress = MathHelper.clamp(((float)this.particleAge + partialTicks) / (float)this.particleMaxAge * 32.0F, 0.0F, 1.0F);
      this.particleScale = this.baseScale * progress;
      super.renderParticle(buffer, viewer, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
   }

   @Override
   public void tick() {
      // The normal path runs when Config.flowFlag is 0
      int flag = Config.flowFlag;
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      // state holds the age before the increment, so expiry is checked against the old age.
      int state = this.particleAge++;
      if (flag == 0) {
         if (state >= this.particleMaxAge) {
            this.setExpired();
         }

         // Example: with a 16-tick life and age 8, the sprite is 7 - 64/16 = 3.
         this.setSpriteIndex(7 - this.particleAge * 8 / this.particleMaxAge);
         this.motionY += 0.004D;
         this.move(this.motionX, this.motionY, this.motionZ);
         // An unchanged height means the move was blocked vertically, and horizontal speed is then
         // raised by a tenth.
         if (this.posY == this.prevPosY) {
            this.motionX *= 1.1D;
            this.motionZ *= 1.1D;
         }

         this.motionX *= 0.9599999785423279D;
         this.motionY *= 0.9599999785423279D;
         this.motionZ *= 0.9599999785423279D;
         // From here state stands for onGround and drives the extra horizontal friction below.
         state = this.onGround ? 1 : 0;
      }

      if (state != 0) {
         // On the ground, horizontal speed keeps only 70% per tick on top of the usual drag.
         this.motionX *= 0.699999988079071D;
         this.motionZ *= 0.699999988079071D;
      }
   }

   /**
    * Package constructor whose extra Object is ignored; it builds a full-size particle.
    */
   Particle2(World world, double x, double y, double z, double speedX, double speedY, double speedZ, Object unused) {
      this(world, x, y, z, speedX, speedY, speedZ);
   }
}
