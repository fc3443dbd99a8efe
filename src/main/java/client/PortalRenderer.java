/*
 * Draws a layered, animated surface for a tile entity: sixteen horizontal quads at the same
 * height, each textured through generated texture coordinates under a texture matrix that scrolls
 * with time and is scaled and rotated per layer. The generic render entry casts the entity and
 * delegates to the typed render, which walks layers from 0 to 15. Layer 0 uses the first texture
 * and layers from 1 up use the second. A shared static Random is reseeded on every call so each
 * layer's tint repeats frame to frame, and one reusable float buffer feeds the plane vectors to
 * texGen.
 */
package client;

import java.nio.FloatBuffer;
import java.util.Random;
import render.BufferBuilder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BufferUtil;
import game.TileEntity;

public class PortalRenderer extends TileEntityRenderer {
   private static final ResourceLocation texture1;
   private static final ResourceLocation texture2;
   /**
    * Shared by all instances; its output only stays stable because render reseeds it before
    * drawing.
    */
   private static final Random random;
   /**
    * Scratch buffer reused by colorBuffer; only its first four slots are ever written.
    */
   FloatBuffer buffer = BufferUtil.createFloatBuffer(16);
   private static final String[] strings;

   static {
      String[] encoded = new String[]{"", ""};
      String[] decoded = new String[2];

      for (int index = 0; index < encoded.length; ++index) {
         char[] chars = encoded[index].toCharArray();
         int pos = 0;

         // XOR every character with a five-value rotating key
         while (pos < chars.length) {
            int key;
            switch (pos % 5) {
               case 0:
                  key = 120;
                  break;
               case 1:
                  key = 98;
                  break;
               case 2:
                  key = 108;
                  break;
               case 3:
                  key = 32;
                  break;
               default:
                  key = 94;
            }

            chars[pos] = (char)(chars[pos] ^ key);
            ++pos;
         }

         // Interned so equal decoded strings share one instance.
         decoded[index] = new String(chars).intern();
      }

      strings = decoded;
      texture1 = new ResourceLocation(strings[0]);
      texture2 = new ResourceLocation(strings[1]);
      // Same seed that render resets to on every call.
      random = new Random(31100L);
   }

   public void render(BasicTileEntity tileEntity, double x, double y, double z, float partialTicks, int breakStage) {
      int flag = Config.flowFlag;
      float viewX = (float)this.dispatcher.viewX;
      float viewY = (float)this.dispatcher.viewY;
      float viewZ = (float)this.dispatcher.viewZ;
      GlStateManager3.disableLighting();
      // Reseeding makes the nextFloat draws below repeat each frame, so layer k always gets the
      // same colour triple and the tints don't flicker.
      random.setSeed(31100L);
      float surfaceOffset = 0.75F;
      int layer = 0;
      // With flowFlag zero, checkEnd starts true, so the first pass only checks layer < 16 and
      // drops into the push branch. Each finished layer sets it back to true. When layer reaches
      // 16, blending and texgen are switched off, lighting is restored and the method returns.
      boolean checkEnd = flag == 0;

      while (true) {
         if (checkEnd) {
            if (layer < 16) {
               checkEnd = false;
               continue;
            }

            GlStateManager3.disableBlend();
            GlStateManager3.disableTexGenCoord(TexGen.S);
            GlStateManager3.disableTexGenCoord(TexGen.T);
            GlStateManager3.disableTexGenCoord(TexGen.R);
            GlStateManager3.disableTexGenCoord(TexGen.Q);
            GlStateManager3.enableLighting();
            if (flag == 0) {
               return;
            }
         } else {
            GlStateManager3.pushMatrix();
         }

         float depth = (float)(16 - layer);
         float scale = 0.0625F;
         // Layer 1 gives depth 15 and brightness 1/16, and layer 15 gives depth 1 and brightness
         // 0.5, so later layers are brighter.
         float brightness = 1.0F / (depth + 1.0F);
         int current = layer;
         if (flag == 0) {
            // Layer 0 is the base, with a fixed dim brightness of 0.1, depth 65 and a coarser
            // 0.125 scale. The blending enabled here stays on for every later layer until the loop
            // ends.
            if (current == 0) {
               bindTexture(texture1);
               brightness = 0.1F;
               depth = 65.0F;
               scale = 0.125F;
               GlStateManager3.enableBlend();
               GlStateManager3.blendFunc(770, 771);
            }

            current = layer;
         }

         int reference = 1;
         if (flag == 0) {
            if (current >= reference) {
               bindTexture(texture2);
            }

            current = layer;
            reference = 1;
         }

         if (flag == 0) {
            // Only layer 1 changes the blend function and sets scale 0.5; layers 2 to 15 keep that
            // blend function but use the 1/16 scale.
            if (current == reference) {
               GlStateManager3.enableBlend();
               current = 1;
               reference = 1;
               GlStateManager3.blendFunc(current, reference);
               scale = 0.5F;
            }
         } else {
            GlStateManager3.blendFunc(current, reference);
            scale = 0.5F;
         }

         float negSurfaceY = (float)(-(y + surfaceOffset));
         // The y offset is the camera's height above the surface divided by that height plus the
         // layer depth, plus the surface height, so a larger depth shrinks the first term.
         GlStateManager3.translate(viewX, (negSurfaceY + (float)ActiveRenderInfo.getPosition().y) / (negSurfaceY + depth + (float)ActiveRenderInfo.getPosition().y) + (float)(y + surfaceOffset), viewZ);
         GlStateManager3.texGen(TexGen.S, 9217);
         GlStateManager3.texGen(TexGen.T, 9217);
         GlStateManager3.texGen(TexGen.R, 9217);
         GlStateManager3.texGen(TexGen.Q, 9216);
         GlStateManager3.texGen(TexGen.S, 9473, this.colorBuffer(1.0F, 0.0F, 0.0F, 0.0F));
         GlStateManager3.texGen(TexGen.T, 9473, this.colorBuffer(0.0F, 0.0F, 1.0F, 0.0F));
         GlStateManager3.texGen(TexGen.R, 9473, this.colorBuffer(0.0F, 0.0F, 0.0F, 1.0F));
         GlStateManager3.texGen(TexGen.Q, 9474, this.colorBuffer(0.0F, 1.0F, 0.0F, 0.0F));
         GlStateManager3.enableTexGenCoord(TexGen.S);
         GlStateManager3.enableTexGenCoord(TexGen.T);
         GlStateManager3.enableTexGenCoord(TexGen.R);
         GlStateManager3.enableTexGenCoord(TexGen.Q);
         GlStateManager3.popMatrix();
         GlStateManager3.matrixMode(5890);
         GlStateManager3.pushMatrix();
         GlStateManager3.loadIdentity();
         // Scrolls the texture along y from 0 toward 1, wrapping every 700000 units of system
         // time.
         GlStateManager3.translate(0.0F, Minecraft2.getSystemTime() % 700000L / 700000.0F, 0.0F);
         GlStateManager3.scale(scale, scale, scale);
         GlStateManager3.translate(0.5F, 0.5F, 0.0F);
         // Each layer gets a fixed angle in degrees: layer 1 gives (4321 + 9) · 2 = 8660, and
         // layer 2 gives (17284 + 18) · 2 = 34604.
         GlStateManager3.rotate((layer * layer * 4321 + layer * 9) * 2.0F, 0.0F, 0.0F, 1.0F);
         GlStateManager3.translate(-0.5F, -0.5F, 0.0F);
         GlStateManager3.translate(-viewX, -viewZ, -viewY);
         float cameraDepth = negSurfaceY + (float)ActiveRenderInfo.getPosition().y;
         // Shifts the texture by the camera's x and z, scaled by depth over the camera's height
         // above the surface, so layers with greater depth shift more as the camera moves.
         GlStateManager3.translate((float)ActiveRenderInfo.getPosition().x * depth / cameraDepth, (float)ActiveRenderInfo.getPosition().z * depth / cameraDepth, -viewY);
         Tessellator tessellator = Tessellator.getInstance();
         BufferBuilder builder = tessellator.getBuffer();
         builder.begin();
         // Red falls in [0.1, 0.6), green in [0.4, 0.9) and blue in [0.5, 1.0); layer 0 is then
         // forced to white.
         float red = random.nextFloat() * 0.5F + 0.1F;
         float green = random.nextFloat() * 0.5F + 0.4F;
         float blue = random.nextFloat() * 0.5F + 0.5F;
         int matrixTarget = layer;
         if (flag == 0) {
            if (matrixTarget == 0) {
               blue = 1.0F;
               green = 1.0F;
               red = 1.0F;
            }

            builder.color(red * brightness, green * brightness, blue * brightness, 1.0F);
            // One unit quad at height y + 0.75 spanning x to x + 1 and z to z + 1.
            builder.vertex(x, y + surfaceOffset, z);
            builder.vertex(x, y + surfaceOffset, z + 1.0);
            builder.vertex(x + 1.0, y + surfaceOffset, z + 1.0);
            builder.vertex(x + 1.0, y + surfaceOffset, z);
            tessellator.draw();
            // Pops the matrix pushed before this layer's texture transform, leaving the stack
            // balanced for the next layer.
            GlStateManager3.popMatrix();
            matrixTarget = 5888;
         }

         GlStateManager3.matrixMode(matrixTarget);
         ++layer;
         checkEnd = true;
      }
   }

   private FloatBuffer colorBuffer(float x, float y, float z, float w) {
      // Clear then flip leave position 0 and limit 4, so only the four values are read. Each call
      // overwrites the buffer returned by the previous call, which is why each result goes
      // straight into one texGen call.
      this.buffer.clear();
      this.buffer.put(x).put(y).put(z).put(w);
      this.buffer.flip();
      return this.buffer;
   }

   @Override
   public void render(TileEntity tileEntity, double x, double y, double z, float partialTicks, int breakStage) {
      // The cast throws ClassCastException for any entity that isn't a BasicTileEntity.
      this.render((BasicTileEntity)tileEntity, x, y, z, partialTicks, breakStage);
   }
}
