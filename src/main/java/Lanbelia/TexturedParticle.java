/*
 * A short-lived particle that plays 16 frames from a 4 by 4 sprite sheet at TEXTURE, drawing each
 * frame as a camera-facing quad. The constructor picks a lifetime of 6 to 9 ticks, a random grey
 * shade and a size taken from velocityX. tick advances age and marks the particle dead when age
 * reaches maxAge. render maps age plus the partial tick onto a frame number and a sheet cell.
 */
package Lanbelia;

import render.BufferBuilder;
import client.GlStateManager3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import client.ResourceLocation;
import client.Tessellator;
import client.TextureManager;
import client.Entity;
import client.Config;
import client.RenderHelper2;
import game.World;

public class TexturedParticle extends Particle {

   private static final String TEXTURE_PATH;
   private static final ResourceLocation TEXTURE;

   static {
      TEXTURE_PATH = decrypt("");
      TEXTURE = new ResourceLocation(TEXTURE_PATH);
   }

   private int age;
   private int maxAge;
   private TextureManager textureManager;
   private float size;

   protected TexturedParticle(TextureManager manager, World world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
      // The velocity arguments are not passed to super; velocityX only sets the size below.
      super(world, x, y, z, 0.0D, 0.0D, 0.0D);
      this.textureManager = manager;
      // nextInt(4) returns 0 to 3, so maxAge is 6 to 9 ticks.
      this.maxAge = 6 + this.rand.nextInt(4);
      // One value is used for all three channels, giving a grey between 0.4 and 1.0.
      float shade = this.rand.nextFloat() * 0.6F + 0.4F;
      this.particleBlue = shade;
      this.particleGreen = shade;
      this.particleRed = shade;
      // A velocityX of 0 gives size 1; a velocityX of 1 gives 0.5.
      this.size = 1.0F - (float) velocityX * 0.5F;
   }

   @Override
   public void render(BufferBuilder buffer, Entity viewer, float tick, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
      int h = Config.flag;
      // Spreads the lifetime over frames 0 to 15. For example, with maxAge 8, age 4 and tick 0.5,
      // the frame is 4.5 * 15 / 8 = 8.4375, so frame 8.
      float frame = ((float) this.age + tick) * 15.0F / (float) this.maxAge;
      if (h != 0 || (int) frame <= 15) {
         if (h == 0) {
            this.textureManager.bindTexture(TEXTURE);
         }
         GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
         GlStateManager3.disableLighting();
         RenderHelper2.disableStandardLighting();
         int column = (int) frame % (h != 0?15:4);
         // Frame 8 gives column 8 % 4 = 0 and row 8 / 4 = 2, so minU is 0 and minV is 0.5.
         int row = (int) frame / 4;
         float minU = (float) column / 4.0F;
         // The span is just under the 0.25 cell width, which keeps the quad's UVs inside its own
         // cell.
         float maxU = minU + 0.24975F;
         float minV = (float) row / 4.0F;
         float maxV = minV + 0.24975F;
         // The quad reaches scale units from its centre along each camera axis, so its width is
         // four times size.
         float scale = 2.0F * this.size;
         // Interpolates between the previous and current position, then subtracts the interpolated
         // camera position to get camera-relative coordinates.
         float renderX = (float) (this.prevPosX + (this.posX - this.prevPosX) * (double) tick - interpPosX);
         float renderY = (float) (this.prevPosY + (this.posY - this.prevPosY) * (double) tick - interpPosY);
         float renderZ = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * (double) tick - interpPosZ);
         buffer.begin();
         buffer.color(this.particleRed, this.particleGreen, this.particleBlue, 1.0F);
         buffer.normal(0.0F, 1.0F, 0.0F);
         buffer.lightmap(240);
         // The four corners are built from the camera-facing axes passed in. The first corner
         // takes maxU and maxV, so the texture is mapped with U running opposite to the rotationX
         // axis.
         buffer.vertex(renderX - rotationX * scale - rotationXY * scale, renderY - rotationZ * scale, renderZ - rotationYZ * scale - rotationXZ * scale, maxU, maxV);
         buffer.vertex(renderX - rotationX * scale + rotationXY * scale, renderY + rotationZ * scale, renderZ - rotationYZ * scale + rotationXZ * scale, maxU, minV);
         buffer.vertex(renderX + rotationX * scale + rotationXY * scale, renderY + rotationZ * scale, renderZ + rotationYZ * scale + rotationXZ * scale, minU, minV);
         buffer.vertex(renderX + rotationX * scale - rotationXY * scale, renderY - rotationZ * scale, renderZ + rotationYZ * scale - rotationXZ * scale, minU, maxV);
         Tessellator.getInstance().draw();
         GlStateManager3.polygonOffset(0.0F, 0.0F);
         GlStateManager3.enableLighting();
      }
   }

   @Override
   public int getBrightnessForRender(float partialTicks) {
      // Returns a fixed value whatever partialTicks is.
      return 61680;
   }

   @Override
   public void tick() {
      // super.tick is not called, so the particle is not moved here; the previous position is
      // still copied for interpolation in render.
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      ++this.age;
      // When Config.flag is zero, death needs age to equal maxAge exactly. Age starts at 0 and
      // rises by one per tick, so it reaches maxAge after 6 to 9 ticks.
      if (Config.flag != 0 || this.age == this.maxAge) {
         this.markDead();
      }

   }

   @Override
   public int getLayer() {
      return 3;
   }

   private static String decrypt(String encryptedString) {
      char[] decryptedString = encryptedString.toCharArray();
      for (int index = 0; index < decryptedString.length; index++) {
         // Gets a key for the character's position
         int key;
         switch (index % 5) {
            case 0: key = 86; break; // V
            case 1: key = 44; break; // ,
            case 2: key = 26; break;
            case 3: key = 32; break;
            default: key = 35;
         }

         // Each character is XORed with its position's key; applying the same pass again restores
         // the input.
         decryptedString[index] = (char)(decryptedString[index] ^ key);
      }

      return new String(decryptedString).intern();
   }
}
