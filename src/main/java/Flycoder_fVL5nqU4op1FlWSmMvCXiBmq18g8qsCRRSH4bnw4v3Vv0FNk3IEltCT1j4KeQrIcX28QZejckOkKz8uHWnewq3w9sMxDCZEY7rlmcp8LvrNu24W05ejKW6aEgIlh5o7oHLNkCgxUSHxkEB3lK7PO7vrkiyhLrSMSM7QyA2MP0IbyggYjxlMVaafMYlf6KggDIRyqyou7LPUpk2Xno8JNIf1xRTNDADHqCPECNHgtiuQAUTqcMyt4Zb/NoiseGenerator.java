/*
 * Defines a motionless white particle drawn with an item's sprite. The constructor sets its
 * texture, clears its colour tint to white, zeroes its motion and gravity, and gives it an 80-tick
 * lifespan. getFxLayer returns layer 1. render interpolates the position between ticks and writes
 * one textured square.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;
import client.Minecraft2;

import render.BufferBuilder;
import game.Item4;
import client.Entity;
import game.World;

public class NoiseGenerator extends Particle {
   public NoiseGenerator(World world, double x, double y, double z, Item4 item) {
      super(world, x, y, z, 0.0D, 0.0D, 0.0D);
      this.setParticleTexture(Minecraft2.getInstance().getRenderItem().getItemModelMesher().getSprite(item));
      this.particleBlue = 1.0F;
      this.particleGreen = 1.0F;
      this.particleRed = 1.0F;
      this.motionX = this.motionY = this.motionZ = 0.0D;
      this.particleGravity = 0.0F;
      // The particle's life is 80 ticks.
      this.particleMaxAge = 80;
   }

   @Override
   public int getFxLayer() {
      return 1;
   }

   @Override
   public void render(BufferBuilder buffer, Entity entity, float partialTicks, float rx, float ry, float rz, float dx, float dz) {
      float u1 = this.particleSprite.getMinU();
      float u2 = this.particleSprite.getMaxU();
      float v1 = this.particleSprite.getMinV();
      float v2 = this.particleSprite.getMaxV();
      // Blends the previous and current position by partialTicks and subtracts the interpolated
      // camera offset. For example, prevPosX 10, posX 12 and partialTicks 0.5 give 11 minus
      // interpPosX.
      float x = (float)(this.prevPosX + (this.posX - this.prevPosX) * partialTicks - interpPosX);
      float y = (float)(this.prevPosY + (this.posY - this.prevPosY) * partialTicks - interpPosY);
      float z = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - interpPosZ);
      buffer.setColor(this.particleRed, this.particleGreen, this.particleBlue);
      // The four corners are the centre plus or minus half of the two axis vectors given by the
      // caller, listed in order around the square. Each corner takes the matching U and V bound of
      // the sprite, so the whole texture covers the quad.
      buffer.vertex(x - rx * 0.5F - dx * 0.5F, y - ry * 0.5F, z - rz * 0.5F - dz * 0.5F, u2, v2);
      buffer.vertex(x - rx * 0.5F + dx * 0.5F, y + ry * 0.5F, z - rz * 0.5F + dz * 0.5F, u2, v1);
      buffer.vertex(x + rx * 0.5F + dx * 0.5F, y + ry * 0.5F, z + rz * 0.5F + dz * 0.5F, u1, v1);
      buffer.vertex(x + rx * 0.5F - dx * 0.5F, y - ry * 0.5F, z + rz * 0.5F - dz * 0.5F, u1, v2);
   }
}
