/*
 * A particle that shows a living entity in front of the viewer and fades it in and out over a
 * 30-tick life. tick creates the entity on its first call, so render draws nothing until one tick
 * has passed. After that, each frame draws the same entity under a matrix built from the viewer's
 * yaw and pitch and the particle's age.
 */
package Lanbelia;
import client.Minecraft2;

import render.BufferBuilder;
import client.GlStateManager2;
import client.GlStateManager3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import client.Entity;
import client.LivingEntity2;
import client.RenderManager;
import game.World;
import game.Actor;

public class EntityParticle extends Particle {
   private LivingEntity2 entity;

   protected EntityParticle(World world, double x, double y, double z) {
      super(world, x, y, z, 0.0D, 0.0D, 0.0D);
      // The particle is white, has no motion and has no gravity, so it stays where it spawned.
      this.particleBlue = this.particleGreen = this.particleRed = 1.0F;
      this.motionZ = this.motionY = this.motionX = 0.0D;
      this.particleGravity = 0.0F;
      this.particleMaxAge = 30;
   }

   @Override
   public int getLayer() {
      return 3;
   }

   @Override
   public void tick() {
      super.tick();
      if(this.entity == null) {
         // The Actor is built once and kept, so later ticks reuse the same entity.
         Actor actor = new Actor(this.world);
         actor.applyVariant();
         this.entity = actor;
      }

   }

   @Override
   public void render(BufferBuilder buffer, Entity viewer, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
      if(this.entity != null) {
         RenderManager renderManager = Minecraft2.getInstance().getRenderManager();
         renderManager.setRenderPosition(Particle.interpPosX, Particle.interpPosY, Particle.interpPosZ);
         float scale = 0.42553192F;
         // Runs from 0 at spawn to 1 when particleAge reaches particleMaxAge, with partialTicks
         // smoothing it between ticks.
         float progress = ((float)this.particleAge + partialTicks) / (float)this.particleMaxAge;
         GlStateManager3.depthMask(true);
         GlStateManager3.enableBlend();
         GlStateManager3.enableDepth();
         GlStateManager3.blendFunc(770, 771);
         float lightmapCoord = 240.0F;
         GlStateManager2.setTextureCoords(GlStateManager2.texture1Unit, lightmapCoord, lightmapCoord);
         GlStateManager3.pushMatrix();
         // Alpha follows half a sine wave: 0.05 at progress 0, 0.55 at progress 0.5, and back to
         // 0.05 at progress 1.
         GlStateManager3.color(1.0F, 1.0F, 1.0F, 0.05F + 0.5F * MathHelper.sin(progress * 3.1415927F));
         GlStateManager3.translate(0.0F, 1.8F, 0.0F);
         GlStateManager3.rotate(180.0F - viewer.rotationYaw, 0.0F, 1.0F, 0.0F);
         // The pitch offset sweeps from 60 degrees at progress 0 to -90 at progress 1, less the
         // viewer's pitch.
         GlStateManager3.rotate(60.0F - 150.0F * progress - viewer.rotationPitch, 1.0F, 0.0F, 0.0F);
         GlStateManager3.translate(0.0F, -0.4F, -1.5F);
         GlStateManager3.scale(scale, scale, scale);
         // Zeroing both current and previous yaw and head yaw keeps the entity facing along the
         // rotated matrix, with no interpolated turn.
         this.entity.prevRotationYaw = this.entity.rotationYaw = this.entity.prevHeadYaw = this.entity.headYaw = 0.0F;
         // The entity is drawn at offset 0,0,0, which is the origin of the matrix pushed above.
         renderManager.renderEntity(this.entity, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks);
         GlStateManager3.popMatrix();
         GlStateManager3.enableDepth();
      }
   }
}
