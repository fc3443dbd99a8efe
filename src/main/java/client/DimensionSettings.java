/*
 * Renders living entities. doRender interpolates body, head and pitch angles for the partial tick,
 * sets up the matrix and poses the shared model, then draws it in one of two ways: a flat
 * team-colour outline pass, or a normal pass with hurt or overlay tinting followed by each
 * registered layer. The tint uses a three-unit texture combiner whose constant colour comes from
 * the reused four-float buffer and whose third unit samples the white 16x16 image. setupOverlay
 * must be paired with setupTextureCombiner, and setTeamColor with restoreTextureState, or the
 * altered texture state leaks into later draws. Subclasses customise the result through protected
 * hooks such as preRenderCallback, getOverlayColor and getMaxHurtAngle.
 */
package client;

import com.google.common.collect.Lists;

import java.nio.FloatBuffer;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BufferUtil;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ClientState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.Player2;
import chat.ChatFormat;
import registry.Group;
import registry.Team;

/**
 * Abstract base: concrete renderers supply the model and shadow size through the constructor and
 * may override the protected hooks; entity-typed entry points cast to LivingEntity2.
 */
public abstract class DimensionSettings extends EntityRenderer {
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * Bound on texture unit 2 whenever setupOverlay builds a tint, so that unit has a texel to
    * combine with the constant colour.
    */
   private static final PixelImage PIXEL_IMAGE = new PixelImage(16, 16);
   // Strings are stored XOR-masked and unmasked once at class load.
   private static final String[] STRINGS = new String[] {decode(""), decode(""), decode("")};
   protected ModelBase2 model;
   /**
    * Holds the four RGBA floats handed to the texture-environment colour in setupOverlay; it is
    * shared by all calls on this renderer, so that method rewinds it before every fill.
    */
   protected FloatBuffer buffer = BufferUtil.createFloatBuffer(4);
   /**
    * Draw order of layers is insertion order; entries are cast to EntityRenderer2 in renderLayers,
    * so only that type may be added.
    */
   protected List layers = Lists.newArrayList();
   /**
    * When true, doRender draws a flat team-colour silhouette and skips layers and the name tag.
    */
   protected boolean renderOutline = false;

   static {
      // Fill the 16x16 overlay texture with opaque white.
      int[] pixels = PIXEL_IMAGE.getPixels();
      // 256 is 16 x 16, the full size of PIXEL_IMAGE; changing the image size requires changing
      // this bound.
      for (int i = 0; i < 256; i++) {
         pixels[i] = -1;
      }
      PIXEL_IMAGE.upload();
   }

   /**
    * XOR is its own inverse, so the same routine masks and unmasks. The key cycles every five
    * characters, so index 6 uses 61 because 6 % 5 is 1.
    */
   private static String decode(String s) {
      char[] chars = s.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 31;
               break;
            case 1:
               key = 61;
               break;
            case 2:
               key = 42;
               break;
            case 3:
               key = 108;
               break;
            default:
               key = 109;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      // Interning lets equal decoded strings share one instance.
      return new String(chars).intern();
   }

   public DimensionSettings(RenderManager renderManager, ModelBase2 model, float shadowSize) {
      super(renderManager);
      this.model = model;
      this.shadowSize = shadowSize;
   }

   protected boolean addLayer(EntityRenderer2 layer) {
      return this.layers.add(layer);
   }

   protected boolean removeLayer(EntityRenderer2 layer) {
      return this.layers.remove(layer);
   }

   public ModelBase2 getModel() {
      return this.model;
   }

   /**
    * Wraps the angle difference into [-180, 180) before interpolating, so the entity turns the
    * short way round. Example: start 350, end 10 gives f = -340, wrapped to 20, and partialTicks
    * 0.5 returns 360. The result itself is not wrapped.
    */
   protected float interpolateYaw(float start, float end, float partialTicks) {
      float f = end - start;
      while (f < -180.0F) {
         f += 360.0F;
      }

      while (f >= 180.0F) {
         f -= 360.0F;
      }

      return start + partialTicks * f;
   }

   /**
    * The model pose fields are set before the try block so that the hooks and layers called inside
    * see this entity's values.
    */
   public void doRender(LivingEntity2 entity, double x, double y, double z, float yaw, float partialTicks) {
      GlStateManager3.pushMatrix();
      GlStateManager3.disableCull();
      this.model.swingProgress = this.getSwingProgress(entity, partialTicks);
      this.model.isRiding = entity.isRiding();
      this.model.isChild = entity.isChild();

      // Everything that may fail sits inside the try; the GL restore steps after the catch still
      // run, so pushMatrix at the top is always matched by popMatrix.
      try {
         float f = this.interpolateYaw(entity.prevBodyYaw, entity.bodyYaw, partialTicks);
         float f1 = this.interpolateYaw(entity.prevHeadYaw, entity.headYaw, partialTicks);
         float f2 = f1 - f;

         // When riding a living mount, the body yaw follows the mount and the head-to-body
         // difference is clamped to [-85, 85].
         if (entity.isRiding() && entity.ridingEntity instanceof LivingEntity2) {
            LivingEntity2 ridingEntity = (LivingEntity2) entity.ridingEntity;
            f = this.interpolateYaw(ridingEntity.prevBodyYaw, ridingEntity.bodyYaw, partialTicks);
            f2 = f1 - f;
            float f3 = MathHelper.wrapDegrees(f2);
            if (f3 < -85.0F) {
               f3 = -85.0F;
            }
            if (f3 >= 85.0F) {
               f3 = 85.0F;
            }
            f = f1 - f3;
            // 2500 is 50 squared, so past 50 degrees the body is pulled 20% of the clamped
            // difference toward the head. Example: a difference of 70 gives f = head - 70 + 14,
            // leaving the body 56 degrees behind the head.
            if (f3 * f3 > 2500.0F) {
               f += f3 * 0.2F;
            }
         }

         float f7 = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;

         this.translate(entity, x, y, z);
         float f8 = this.getAgeInTicks(entity, partialTicks);
         this.applyRotations(entity, f8, f, partialTicks);
         // The negative scale that follows flips X and Y into model space; rescaling normals keeps
         // lighting correct under that scale.
         GlStateManager3.enableRescaleNormal();
         GlStateManager3.scale(-1.0F, -1.0F, 1.0F);
         // Subclass hook that runs after the flip, so any scaling it applies happens in model
         // space.
         this.preRenderCallback(entity, partialTicks);
         float f4 = 0.0625F;
         GlStateManager3.translate(0.0F, -1.5078125F, 0.0F);
         float f5 = entity.prevLimbSwingAmount + (entity.limbSwingAmount - entity.prevLimbSwingAmount) * partialTicks;
         // Steps the swing phase back by the part of the current swing amount not yet reached at
         // this partial tick; children triple it so their limbs cycle faster.
         float f6 = entity.limbSwing - entity.limbSwingAmount * (1.0F - partialTicks);
         if (entity.isChild()) {
            f6 *= 3.0F;
         }
         // Clamped to 1 so fast movement does not over-swing the limbs.
         if (f5 > 1.0F) {
            f5 = 1.0F;
         }

         GlStateManager3.enableAlpha();
         this.model.setLivingAnimations(entity, f6, f5, partialTicks);
         this.model.setRotationAngles(f6, f5, f8, f2, f7, 0.0625F, entity);
         // setTeamColor always returns true, so restoreTextureState always runs in the outline
         // pass.
         if (this.renderOutline) {
            boolean flag = this.setTeamColor(entity);
            this.renderModel(entity, f6, f5, f8, f2, f7, 0.0625F);
            if (flag) {
               this.restoreTextureState();
            }
         } else {
            boolean flag = this.setupOverlay(entity, partialTicks);
            this.renderModel(entity, f6, f5, f8, f2, f7, 0.0625F);
            // Resets the combiner only when setupOverlay changed it, so an untinted draw costs no
            // extra state changes.
            if (flag) {
               this.setupTextureCombiner();
            }

            GlStateManager3.depthMask(true);
            // Spectating players get no layers, only the base model.
            if (!(entity instanceof Player2) || !((Player2) entity).isSpectator()) {
               this.renderLayers(entity, f6, f5, partialTicks, f8, f2, f7, 0.0625F);
            }
         }

         GlStateManager3.disableRescaleNormal();
      } catch (Exception exception) {
         LOGGER.error(STRINGS[2], exception);
      }

      // Unit 1's texture is re-enabled here because setTeamColor disables it and the catch path
      // may have skipped its restore.
      GlStateManager3.setActiveTexture(GlStateManager2.texture1Unit);
      GlStateManager3.enableTexture2D();
      GlStateManager3.setActiveTexture(GlStateManager2.texture0Unit);
      GlStateManager3.enableCull();
      GlStateManager3.popMatrix();
      // The inherited entity render (name tag and similar) runs only in the normal pass.
      if (!this.renderOutline) {
         super.renderEntity(entity, x, y, z, yaw, partialTicks);
      }
   }

   /**
    * Defaults to white (0xFFFFFF). For a player on a team, the character at index 1 of the team
    * prefix's format string is looked up as a colour code. The RGB bytes are then split to 0..1
    * floats; for example 0xFF5555 gives red 1.0 and green and blue about 0.333. Textures on units
    * 0 and 1 are disabled so the colour alone is drawn.
    */
   protected boolean setTeamColor(LivingEntity2 entity) {
      int rgbColor = 16777215;
      if (entity instanceof Player2) {
         Group scoreplayerteam = (Group) entity.getTeam();
         if (scoreplayerteam != null) {
            String s = FontRenderer3.getFormatFromString(scoreplayerteam.getColorPrefix());
            if (s.length() >= 2) {
               rgbColor = this.getFontRenderer().getColorCode(s.charAt(1));
            }
         }
      }

      float f = (float)(rgbColor >> 16 & 255) / 255.0F;
      float f1 = (float)(rgbColor >> 8 & 255) / 255.0F;
      float f2 = (float)(rgbColor & 255) / 255.0F;
      GlStateManager3.disableLighting();
      GlStateManager3.setActiveTexture(GlStateManager2.texture0Unit);
      GlStateManager3.color(f, f1, f2, 1.0F);
      GlStateManager3.disableTexture2D();
      GlStateManager3.setActiveTexture(GlStateManager2.texture1Unit);
      GlStateManager3.disableTexture2D();
      GlStateManager3.setActiveTexture(GlStateManager2.texture0Unit);
      return true;
   }

   protected boolean setupOverlay(LivingEntity2 entity, float partialTicks) {
      return this.setupOverlay(entity, partialTicks, true);
   }

   /**
    * i is an ARGB colour from getOverlayColor. Returns false, touching no state, when the entity
    * is neither tinted nor hurt or dying, or when only the hurt flash applies and the caller asked
    * not to combine textures. A true return obliges the caller to call setupTextureCombiner
    * afterwards.
    */
   protected boolean setupOverlay(LivingEntity2 entity, float partialTicks, boolean combineTextures) {
      int i = this.getOverlayColor(entity, entity.getBrightness(partialTicks), partialTicks);
      boolean flag = (i >> 24 & 255) > 0;
      boolean flag1 = entity.hurtTime > 0 || entity.deathTime > 0;
      if (!flag && !flag1) {
         return false;
      } else if (!flag && !combineTextures) {
         return false;
      } else {
         GlStateManager3.setActiveTexture(GlStateManager2.texture0Unit);
         GlStateManager3.enableTexture2D();
         GL11.glTexEnvi(8960, 8704, GlStateManager2.combineRgb);
         GL11.glTexEnvi(8960, GlStateManager2.combineAlpha, 8448);
         GL11.glTexEnvi(8960, GlStateManager2.source0Alpha, GlStateManager2.texture0Unit);
         GL11.glTexEnvi(8960, GlStateManager2.source1Alpha, GlStateManager2.source2Rgb);
         GL11.glTexEnvi(8960, GlStateManager2.operand0Alpha, 768);
         GL11.glTexEnvi(8960, GlStateManager2.operand1Alpha, 768);
         GL11.glTexEnvi(8960, GlStateManager2.operandRgb, 7681);
         GL11.glTexEnvi(8960, GlStateManager2.operandAlpha, GlStateManager2.texture0Unit);
         GL11.glTexEnvi(8960, GlStateManager2.textureEnvRgbScale, 770);
         GlStateManager3.setActiveTexture(GlStateManager2.texture1Unit);
         GlStateManager3.enableTexture2D();
         GL11.glTexEnvi(8960, 8704, GlStateManager2.combineRgb);
         GL11.glTexEnvi(8960, GlStateManager2.combineAlpha, GlStateManager2.source0Rgb);
         GL11.glTexEnvi(8960, GlStateManager2.source0Alpha, GlStateManager2.source1Rgb);
         GL11.glTexEnvi(8960, GlStateManager2.source1Alpha, GlStateManager2.operand0Rgb);
         GL11.glTexEnvi(8960, GlStateManager2.source2Alpha, GlStateManager2.source1Rgb);
         GL11.glTexEnvi(8960, GlStateManager2.operand0Alpha, 768);
         GL11.glTexEnvi(8960, GlStateManager2.operand1Alpha, 768);
         GL11.glTexEnvi(8960, GlStateManager2.operand2Alpha, 770);
         GL11.glTexEnvi(8960, GlStateManager2.operandRgb, 7681);
         GL11.glTexEnvi(8960, GlStateManager2.operandAlpha, GlStateManager2.operand0Rgb);
         GL11.glTexEnvi(8960, GlStateManager2.textureEnvRgbScale, 770);
         // Rewinds the shared buffer so each fill starts at index 0; flip then sets the limit to
         // the four floats written.
         this.buffer.position(0);
         // The hurt or death red flash takes precedence over any overlay colour.
         if (flag1) {
            this.buffer.put(1.0F);
            this.buffer.put(0.0F);
            this.buffer.put(0.0F);
            this.buffer.put(0.3F);
         } else {
            // Alpha is inverted for the constant colour. Example: i = 0x80FFFFFF gives alpha
            // 128/255, about 0.502, so the buffer holds 1, 1, 1, about 0.498.
            float f = (float)(i >> 24 & 255) / 255.0F;
            float f1 = (float)(i >> 16 & 255) / 255.0F;
            float f2 = (float)(i >> 8 & 255) / 255.0F;
            float f3 = (float)(i & 255) / 255.0F;
            this.buffer.put(f1);
            this.buffer.put(f2);
            this.buffer.put(f3);
            this.buffer.put(1.0F - f);
         }

         this.buffer.flip();
         GL11.glTexEnv(8960, 8705, this.buffer);
         // The third unit combines with the white pixel texture bound here, and unit 0 is made
         // active again before returning.
         GlStateManager3.setActiveTexture(GlStateManager2.texture2Unit);
         GlStateManager3.enableTexture2D();
         GlStateManager3.bindTexture(PIXEL_IMAGE.getTextureId());
         GL11.glTexEnvi(8960, 8704, GlStateManager2.combineRgb);
         GL11.glTexEnvi(8960, GlStateManager2.combineAlpha, 8448);
         GL11.glTexEnvi(8960, GlStateManager2.source0Alpha, GlStateManager2.operand0Rgb);
         GL11.glTexEnvi(8960, GlStateManager2.source1Alpha, GlStateManager2.texture1Unit);
         GL11.glTexEnvi(8960, GlStateManager2.operand0Alpha, 768);
         GL11.glTexEnvi(8960, GlStateManager2.operand1Alpha, 768);
         GL11.glTexEnvi(8960, GlStateManager2.operandRgb, 7681);
         GL11.glTexEnvi(8960, GlStateManager2.operandAlpha, GlStateManager2.operand0Rgb);
         GL11.glTexEnvi(8960, GlStateManager2.textureEnvRgbScale, 770);
         GlStateManager3.setActiveTexture(GlStateManager2.texture0Unit);
         return true;
      }
   }

   /**
    * Undoes setupOverlay: resets the combiners on units 0 and 1, sets the current colour back to
    * white, and disables and unbinds unit 2 so later draws do not sample the overlay texture.
    */
   protected void setupTextureCombiner() {
      GlStateManager3.setActiveTexture(GlStateManager2.texture0Unit);
      GlStateManager3.enableTexture2D();
      GL11.glTexEnvi(8960, 8704, GlStateManager2.combineRgb);
      GL11.glTexEnvi(8960, GlStateManager2.combineAlpha, 8448);
      GL11.glTexEnvi(8960, GlStateManager2.source0Alpha, GlStateManager2.texture0Unit);
      GL11.glTexEnvi(8960, GlStateManager2.source1Alpha, GlStateManager2.source2Rgb);
      GL11.glTexEnvi(8960, GlStateManager2.operand0Alpha, 768);
      GL11.glTexEnvi(8960, GlStateManager2.operand1Alpha, 768);
      GL11.glTexEnvi(8960, GlStateManager2.operandRgb, 8448);
      GL11.glTexEnvi(8960, GlStateManager2.operandAlpha, GlStateManager2.texture0Unit);
      GL11.glTexEnvi(8960, GlStateManager2.rgbScale, GlStateManager2.source2Rgb);
      GL11.glTexEnvi(8960, GlStateManager2.textureEnvRgbScale, 770);
      GL11.glTexEnvi(8960, GlStateManager2.textureEnvAlphaScale, 770);
      GlStateManager3.setActiveTexture(GlStateManager2.texture1Unit);
      GL11.glTexEnvi(8960, 8704, GlStateManager2.combineRgb);
      GL11.glTexEnvi(8960, GlStateManager2.combineAlpha, 8448);
      GL11.glTexEnvi(8960, GlStateManager2.operand0Alpha, 768);
      GL11.glTexEnvi(8960, GlStateManager2.operand1Alpha, 768);
      GL11.glTexEnvi(8960, GlStateManager2.source0Alpha, 5890);
      GL11.glTexEnvi(8960, GlStateManager2.source1Alpha, GlStateManager2.operand0Rgb);
      GL11.glTexEnvi(8960, GlStateManager2.operandRgb, 8448);
      GL11.glTexEnvi(8960, GlStateManager2.textureEnvRgbScale, 770);
      GL11.glTexEnvi(8960, GlStateManager2.operandAlpha, 5890);
      GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
      GlStateManager3.setActiveTexture(GlStateManager2.texture2Unit);
      GlStateManager3.disableTexture2D();
      GlStateManager3.bindTexture(0);
      GL11.glTexEnvi(8960, 8704, GlStateManager2.combineRgb);
      GL11.glTexEnvi(8960, GlStateManager2.combineAlpha, 8448);
      GL11.glTexEnvi(8960, GlStateManager2.operand0Alpha, 768);
      GL11.glTexEnvi(8960, GlStateManager2.operand1Alpha, 768);
      GL11.glTexEnvi(8960, GlStateManager2.source0Alpha, 5890);
      GL11.glTexEnvi(8960, GlStateManager2.source1Alpha, GlStateManager2.operand0Rgb);
      GL11.glTexEnvi(8960, GlStateManager2.operandRgb, 8448);
      GL11.glTexEnvi(8960, GlStateManager2.textureEnvRgbScale, 770);
      GL11.glTexEnvi(8960, GlStateManager2.operandAlpha, 5890);
      GlStateManager3.setActiveTexture(GlStateManager2.texture0Unit);
   }

   /**
    * Undoes setTeamColor by turning lighting back on and re-enabling the textures on units 0 and
    * 1.
    */
   protected void restoreTextureState() {
      GlStateManager3.enableLighting();
      GlStateManager3.setActiveTexture(GlStateManager2.texture0Unit);
      GlStateManager3.enableTexture2D();
      GlStateManager3.setActiveTexture(GlStateManager2.texture1Unit);
      GlStateManager3.enableTexture2D();
      GlStateManager3.setActiveTexture(GlStateManager2.texture0Unit);
   }

   protected void translate(LivingEntity2 entity, double x, double y, double z) {
      GlStateManager3.translate((float)x, (float)y, (float)z);
   }

   /**
    * Turns the model to face the interpolated body yaw, then applies either the death tilt or the
    * upside-down flip; the two never combine.
    */
   protected void applyRotations(LivingEntity2 entity, float ageInTicks, float yaw, float partialTicks) {
      GlStateManager3.rotate(180.0F - yaw, 0.0F, 1.0F, 0.0F);
      if (entity.deathTime > 0) {
         // Tilt grows as a square root and caps at 1 once deathTime + partialTicks reaches 13.5.
         // Example: deathTime 5 at partialTicks 0 gives sqrt(4 / 20 * 1.6) = sqrt(0.32), about
         // 0.566, or about 51 degrees with the default maximum of 90.
         float f = MathHelper.sqrt((entity.deathTime + partialTicks - 1.0F) / 20.0F * 1.6F);
         if (f > 1.0F) {
            f = 1.0F;
         }
         GlStateManager3.rotate(f * this.getMaxHurtAngle(entity), 0.0F, 0.0F, 1.0F);
      } else {
         String s = ChatFormat.stripFormatting(entity.getName());
         // An entity whose stripped name equals either stored string is drawn upside down; players
         // qualify only while the cape part is shown. The translate before the rotation keeps the
         // flipped model at the same place.
         if (s != null && (s.equals(STRINGS[1]) || s.equals(STRINGS[0])) && (!(entity instanceof Player2) || ((Player2) entity).isWearing(PlayerModelPart.CAPE))) {
            GlStateManager3.translate(0.0F, entity.height + 0.1F, 0.0F);
            GlStateManager3.rotate(180.0F, 0.0F, 0.0F, 1.0F);
         }
      }
   }

   protected float getSwingProgress(LivingEntity2 entity, float partialTicks) {
      return entity.getSwingProgress(partialTicks);
   }

   protected float getAgeInTicks(LivingEntity2 entity, float partialTicks) {
      // Adds the partial tick so the age, and any animation driven by it, advances smoothly
      // between ticks.
      return entity.ticksExisted + partialTicks;
   }

   /**
    * Each layer gets its own overlay setup using its shouldCombineTextures answer, and the
    * combiner is reset after that layer, so tint state never carries from one layer to the next.
    */
   protected void renderLayers(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      Iterator iterator = this.layers.iterator();
      while (iterator.hasNext()) {
         EntityRenderer2 layerrenderer = (EntityRenderer2) iterator.next();
         boolean flag = this.setupOverlay(entity, partialTicks, layerrenderer.shouldCombineTextures());
         layerrenderer.doRenderLayer(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
         if (flag) {
            this.setupTextureCombiner();
         }
      }
   }

   /**
    * Draws solidly when visible, and translucently when the entity is invisible but the local
    * player may still see it. Nothing is drawn if the entity texture cannot be bound.
    */
   protected void renderModel(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      boolean visible = !entity.isInvisible();
      boolean flag = !visible && !entity.isInvisibleToPlayer(Minecraft2.getMinecraft().player);
      if (visible || flag) {
         if (!this.bindEntityTexture(entity)) {
            return;
         }

         if (flag) {
            GlStateManager3.pushMatrix();
            // Alpha 0.15 with depth writes off makes a ghost image that does not hide what is
            // behind it. The alpha threshold of 0.003921569 (1/255) lets such faint pixels pass,
            // and it is put back to 0.1 after the draw.
            GlStateManager3.color(1.0F, 1.0F, 1.0F, 0.15F);
            GlStateManager3.depthMask(false);
            GlStateManager3.enableBlend();
            GlStateManager3.blendFunc(770, 771);
            GlStateManager3.alphaFunc(516, 0.003921569F);
         }

         this.model.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
         if (flag) {
            GlStateManager3.disableBlend();
            GlStateManager3.alphaFunc(516, 0.1F);
            GlStateManager3.popMatrix();
            GlStateManager3.depthMask(true);
         }
      }
   }

   /**
    * Empty hook that subclasses override to adjust the matrix before the model is posed.
    */
   protected void preRenderCallback(LivingEntity2 entity, float partialTickTime) {
   }

   protected float getMaxHurtAngle(LivingEntity2 entity) {
      return 90.0F;
   }

   /**
    * A zero alpha byte means no tint, so by default only the hurt or death flash colours the
    * model.
    */
   protected int getOverlayColor(LivingEntity2 entity, float brightness, float partialTicks) {
      return 0;
   }

   /**
    * d0 is squared, so names show within 32 units while sneaking (1024) and 64 otherwise (4096).
    * Children's tags are lowered by half their height.
    */
   public void renderName(LivingEntity2 entity, double x, double y, double z) {
      if (this.isVisible(entity)) {
         double d0 = entity.getDistanceSq(this.renderManager.viewEntity);
         float f = entity.isSneaking() ? 32.0F : 64.0F;
         if (d0 < (double)(f * f)) {
            String s = entity.getDisplayName().getFormattedText();
            float f1 = 0.02667667F;
            GlStateManager3.alphaFunc(516, 0.1F);
            // The sneaking path draws the tag by hand: a billboard facing the camera, a background
            // box 3 units wider than the centred text on each side, and text drawn without depth
            // writes. The non-sneaking path hands off to renderLabel.
            if (entity.isSneaking()) {
               FontRenderer.prepare();
               boolean flag = ClientState.state57.isEnabled();
               FontRenderer3 fontrenderer = this.getFontRenderer();
               GlStateManager3.pushMatrix();
               GlStateManager3.translate((float)x, (float)y + entity.height + 0.5F - (!entity.isChild() ? 0.0F : entity.height / 2.0F), (float)z);
               GL11.glNormal3f(0.0F, 1.0F, 0.0F);
               GlStateManager3.rotate(-this.renderManager.playerViewY, 0.0F, 1.0F, 0.0F);
               GlStateManager3.rotate(this.renderManager.playerViewX, 1.0F, 0.0F, 0.0F);
               // The negative X and Y scale flips the text upright and readable in world space.
               GlStateManager3.scale(-0.02666667F, -0.02666667F, 0.02666667F);
               GlStateManager3.translate(0.0F, 9.374999F, 0.0F);
               GlStateManager3.disableLighting();
               GlStateManager3.depthMask(false);
               GlStateManager3.enableBlend();
               GlStateManager3.disableTexture2D();
               GlStateManager3.tryBlendFuncSeparate(770, 771, 1, 0);
               Tessellator.getInstance().getBuffer();
               int j = fontrenderer.getStringWidth(s) / 2;
               if (flag) {
                  j = fontrenderer.getStringWidth(s) / 2;
                  // When that client state is on, everything drawn until popMatrix, the text
                  // included, is tripled in size and the box uses a gradient fill.
                  GL11.glScalef(3.0F, 3.0F, 3.0F);
                  RenderHelper.drawGradientRect(-j - 3, -3.0D, 3 + j, 10.0D, -2130771968, -2130771968);
               } else {
                  GlStateManager3.disableTexture2D();
                  j = fontrenderer.getStringWidth(s) / 2;
                  RenderHelper.drawRect(-j - 3, -3.0F, 3 + j, 10.0F, -2130771968);
               }
               GlStateManager3.enableTexture2D();
               GlStateManager3.depthMask(true);
               fontrenderer.drawString(s, -fontrenderer.getStringWidth(s) / 2, 0, 553648127);
               GlStateManager3.enableLighting();
               GlStateManager3.disableBlend();
               GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
               GlStateManager3.popMatrix();
            } else {
               this.renderLabel(entity, x, y - (!entity.isChild() ? 0.0D : (double)(entity.height / 2.0F)), z, s, 0.02666667F, d0);
            }
         }
      }
   }

   /**
    * Another player whose team is set is decided solely by the team's name-tag rule, and the
    * general checks below are skipped. A viewer with no team sees tags under both HIDE rules.
    */
   protected boolean isVisible(LivingEntity2 entity) {
      PlayerState entityplayer = Minecraft2.getMinecraft().player;
      if (entity instanceof Player2 && entity != entityplayer) {
         Team team = entity.getTeam();
         Team team1 = entityplayer.getTeam();
         if (team != null) {
            switch (team.getNameTagVisibility()) {
               case ALWAYS:
                  return true;
               case NEVER:
                  return false;
               case HIDE_FOR_OTHER_TEAMS:
                  return team1 == null || team.isSameTeam(team1);
               case HIDE_FOR_OWN_TEAM:
                  return team1 == null || !team.isSameTeam(team1);
               default:
                  return true;
            }
         }
      }

      // Otherwise a tag needs the GUI enabled, must not belong to the camera entity, must be
      // visible to the local player, and the entity must not be ridden.
      return Minecraft2.isGuiEnabled() && entity != this.renderManager.viewEntity && !entity.isInvisibleToPlayer(entityplayer) && entity.riddenByEntity == null;
   }

   /**
    * Affects every later doRender on this renderer until it is changed again.
    */
   public void setRenderOutline(boolean renderOutline) {
      this.renderOutline = renderOutline;
   }

   @Override
   protected boolean shouldRenderName(Entity entity) {
      return this.isVisible((LivingEntity2)entity);
   }

   @Override
   public void renderEntityName(Entity entity, double x, double y, double z) {
      this.renderName((LivingEntity2)entity, x, y, z);
   }

   @Override
   public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      this.doRender((LivingEntity2)entity, x, y, z, yaw, partialTicks);
   }

   // Other name a layer uses for getModel: the renderer's main model.
   public ModelBase2 getState() {
      return this.getModel();
   }

   /** Puts the lightmap back to the entity's own light (after a layer drew full-bright, e.g. glowing eyes). */
   public void setLightmap(LivingEntity2 entity, float partialTicks) {
      // The packed light splits into two lightmap coordinates. Example: 15728880 (0x00F000F0)
      // gives 240 from % 65536 and 240 from / 65536.
      int light = entity.getBrightnessForRender(partialTicks);
      GlStateManager2.setLightmapTextureCoords(GlStateManager2.lightmapTexUnit, (float)(light % 65536), (float)(light / 65536));
   }

   // Other name the eyes layer uses for setLightmap.
   public void renderLayer(LivingEntity2 entity, float partialTicks) {
      this.setLightmap(entity, partialTicks);
   }
}
