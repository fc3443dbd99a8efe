package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;
import client.Minecraft2;

import render.BufferBuilder;
import game.Item4;
import client.Entity;
import game.World;

public class NoiseGenerator extends Particle {
   protected NoiseGenerator(World world, double x, double y, double z, Item4 item) {
      super(world, x, y, z, 0.0D, 0.0D, 0.0D);
      this.setSprite(Minecraft2.getInstance().getTextureManager().getAtlas().getSprite(item));
      this.blue = 1.0F;
      this.green = 1.0F;
      this.red = 1.0F;
      this.motionX = this.motionY = this.motionZ = 0.0D;
      this.gravity = 0.0F;
      this.maxAge = 80;
   }

   @Override
   public int getFxLayer() {
      return 1;
   }

   @Override
   public void render(BufferBuilder buffer, Entity entity, float partialTicks, float rx, float ry, float rz, float dx, float dz) {
      float u1 = this.sprite.getMinU();
      float u2 = this.sprite.getMaxU();
      float v1 = this.sprite.getMinV();
      float v2 = this.sprite.getMaxV();
      float x = (float)(this.prevPosX + (this.posX - this.prevPosX) * partialTicks - interpOffsetX);
      float y = (float)(this.prevPosY + (this.posY - this.prevPosY) * partialTicks - interpOffsetY);
      float z = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - interpOffsetZ);
      buffer.setColor(this.red, this.green, this.blue);
      buffer.vertex(x - rx * 0.5F - dx * 0.5F, y - ry * 0.5F, z - rz * 0.5F - dz * 0.5F, u2, v2);
      buffer.vertex(x - rx * 0.5F + dx * 0.5F, y + ry * 0.5F, z - rz * 0.5F + dz * 0.5F, u2, v1);
      buffer.vertex(x + rx * 0.5F + dx * 0.5F, y + ry * 0.5F, z + rz * 0.5F + dz * 0.5F, u1, v1);
      buffer.vertex(x + rx * 0.5F - dx * 0.5F, y - ry * 0.5F, z + rz * 0.5F - dz * 0.5F, u1, v2);
   }
}
