/*
 * An invisible emitter that scatters BURST particles around its position for 8 ticks and then
 * expires. renderParticle draws nothing, so tick does all the work. The given speeds are never
 * passed on, and the superclass receives zeros.
 */
package game;

import render.BufferBuilder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import client.Entity;
import client.Config;
import client.ParticleType;

public class ParticleBurst extends Particle {
   /**
    * Ticks lived so far, also sent as age/maxAge in the first speed value of each spawned
    * particle.
    */
   private int age;
   private int maxAge = 8;

   public ParticleBurst(World world, double x, double y, double z, double speedX, double speedY, double speedZ) {
      super(world, x, y, z, 0.0D, 0.0D, 0.0D);
   }

   @Override
   public void renderParticle(BufferBuilder buffer, Entity viewer, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
   }

   @Override
   public void tick() {
      // With Config.flowFlag at 0, six particles are spawned per tick before aging
      int flag = Config.flowFlag;
      int count = 0;
      boolean spawnNext = flag != 0;
      // The loop is driven by spawnNext. When it is false and count is below 6, it flips to true
      // and loops back; when it is true, one particle spawns and it is cleared; once count reaches
      // 6, the age advances and the method returns.
      while (true) {
         if (!spawnNext) {
            if (count < 6) {
               spawnNext = true;
               continue;
            }

            ++this.age;
            if (flag == 0) {
               // Equality with 8 ends the burst after eight ticks, 48 particles in all.
               if (this.age == this.maxAge) {
                  this.setExpired();
               }
               return;
            }
         }

         // The difference of two uniform draws times 4 gives an offset in (-4, 4) on each axis,
         // most likely near the centre.
         double x = this.posX + (this.random.nextDouble() - this.random.nextDouble()) * 4.0D;
         double y = this.posY + (this.random.nextDouble() - this.random.nextDouble()) * 4.0D;
         double z = this.posZ + (this.random.nextDouble() - this.random.nextDouble()) * 4.0D;
         // The first speed value is 0 on the first tick and 7/8 on the last.
         this.world.spawnParticle(ParticleType.BURST, x, y, z, (double)((float)this.age / (float)this.maxAge), 0.0D, 0.0D, new int[0]);
         ++count;
         spawnNext = false;
      }
   }

   @Override
   public int getFXLayer() {
      return 1;
   }
}
