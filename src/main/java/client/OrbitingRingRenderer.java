/*
 * Draws an actor and, while it has a targeted entity, a textured beam from its eye to the target's
 * mid-height with a flickering cap at the far end. shouldRender and doRender both go through
 * interpolatePosition, so the visibility box and the drawn beam span the same two points.
 * shouldRender also keeps a base-rejected actor drawn when that box is in view. The shared
 * Config.controlFlag gates that extra test, the model rebuild and the final draw. Elite actors get
 * a larger scale and a second texture, and the wider-typed overloads cast to Actor and forward.
 */
package client;

import org.lwjgl.opengl.GL11;
import game.BoxPredicate;
import render.BufferBuilder;
import game.BoundingBox;
import game.Actor;

public class OrbitingRingRenderer extends BaseSelector {

   public OrbitingRingRenderer(RenderManager renderManager) {
      super(renderManager, new BeamModel(), 0.5F);
   }

   public boolean shouldRender(Actor entity, BoxPredicate camera, double x, double y, double z) {
      // The regular path runs only while the shared control flag is zero
      boolean flagged = Config.controlFlag != 0;
      boolean visible = super.shouldRender(entity, camera, x, y, z);
      if(!flagged) {
         // When the flag is zero and the base test passes, the beam check is skipped.
         if(visible) {
            return true;
         }

         // An actor the base test rejects is kept only if it has a target and the eye-to-target
         // box below passes the camera test.
         visible = entity.hasTarget();
      }

      if(!flagged) {
         if(visible) {
            LivingEntity2 target = entity.getTargetedEntity();
            if(target != null) {
               Vec3 targetPos = this.interpolatePosition(target, target.height * 0.5D, 1.0F);
               Vec3 eyePos = this.interpolatePosition((LivingEntity2)entity, (double)entity.getEyeHeight(), 1.0F);
               // The box runs from the actor's eye to the target's mid-height at partialTicks 1. A
               // beam crossing the view thus keeps the actor rendered even when both ends are
               // off-screen.
               visible = camera.test(BoundingBox.fromBounds(eyePos.x, eyePos.y, eyePos.z, targetPos.x, targetPos.y, targetPos.z));
               if(flagged) {
                  return visible;
               }

               if(visible) {
                  return true;
               }
            }
         }

         // A missing target or a box out of view ends as false.
         visible = false;
      }

      // With the flag set, this is the base test's result unchanged.
      return visible;
   }

   /**
    * Linearly blends the previous and current tick positions by partialTicks and adds yOffset to
    * Y. For example, prevPosX 10, posX 12 and partialTicks 0.25 give x 10.5.
    */
   private Vec3 interpolatePosition(LivingEntity2 entity, double yOffset, float partialTicks) {
      double x = entity.prevPosX + (entity.posX - entity.prevPosX) * (double)partialTicks;
      double y = yOffset + entity.prevPosY + (entity.posY - entity.prevPosY) * (double)partialTicks;
      double z = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * (double)partialTicks;
      return new Vec3(x, y, z);
   }

   public void doRender(Actor entity, double x, double y, double z, float yaw, float partialTicks) {
      boolean flagged = Config.controlFlag != 0;
      if(!flagged) {
         // Rebuild the model when its version no longer matches
         if(this.modelVersion != ((BeamModel)this.model).getSize()) {
            this.model = new BeamModel();
            this.modelVersion = ((BeamModel)this.model).getSize();
         }
      }

      super.doRender(entity, x, y, z, yaw, partialTicks);
      LivingEntity2 target = entity.getTargetedEntity();
      // Without a targeted entity only the base model is drawn.
      if(target != null) {
         float attackProgress = entity.getAttackScale(partialTicks);
         Tessellator tessellator = Tessellator.getInstance();
         BufferBuilder buffer = tessellator.getBuffer();
         this.bindTexture(RING_TEXTURE);
         // 3553 is GL_TEXTURE_2D, 10242 and 10243 are the S and T wrap modes, and 10497 is
         // GL_REPEAT. The texture therefore tiles where v runs past 1 along the beam.
         GL11.glTexParameterf(3553, 10242, 10497.0F);
         GL11.glTexParameterf(3553, 10243, 10497.0F);
         GlStateManager3.disableLighting();
         GlStateManager3.disableCull();
         GlStateManager3.disableBlend();
         GlStateManager3.depthMask(true);
         float brightness = 240.0F;
         GlStateManager2.vendorMatched(GlStateManager2.texture1Unit, brightness, brightness);
         GlStateManager3.blendFuncSeparate(770, 1, 1, 0);
         float time = entity.world.getTotalTime() + partialTicks;
         // At whole ticks the scroll alternates: time 3.0 gives 0.5 and time 4.0 gives 0.
         float scroll = time * 0.5F % 1.0F;
         float eyeHeight = entity.getEyeHeight();
         GlStateManager3.pushMatrix();
         // Moves the origin to the actor's eye in the camera-relative coordinates passed in.
         GlStateManager3.translate((float)x, (float)y + eyeHeight, (float)z);
         Vec3 direction = this.interpolatePosition(target, target.height * 0.5D, partialTicks).subtract(this.interpolatePosition((LivingEntity2)entity, (double)eyeHeight, partialTicks));
         // The beam reaches from the eye toward the target's mid-height and extends one unit
         // further.
         double beamLength = direction.length() + 1.0D;
         Vec3 normal = direction.normalize();
         float pitch = (float)Math.acos(normal.y);
         // These rotations turn local +Y onto the beam direction: a turn about Y by 90 degrees
         // minus atan2(z, x), then a tilt about X by acos(normal.y). 57.295776 converts radians to
         // degrees. A target straight above gives normal.y 1 and a pitch of 0, so the beam stays
         // vertical.
         GlStateManager3.rotate((1.5707964F + -((float)Math.atan2(normal.z, normal.x))) * 57.295776F, 0.0F, 1.0F, 0.0F);
         GlStateManager3.rotate(pitch * 57.295776F, 1.0F, 0.0F, 0.0F);
         int ring = 1;
         // With ring 1, the factor is 1 - 2.5 = -1.5, so angle = -0.075 * time. At time 20 the
         // angle is -1.5 radians, so the beam spins steadily backwards.
         double angle = time * 0.05D * (1.0D - (double)(ring & 1) * 2.5D);
         buffer.begin();
         float progressSquared = attackProgress * attackProgress;
         // The colour follows squared attack progress. At 0 it is (64, 32, 128); at 0.5, squared
         // to 0.25, it is (124, 80, 112).
         buffer.color(64 + (int)(progressSquared * 240.0F), 32 + (int)(progressSquared * 192.0F), 128 - (int)(progressSquared * 64.0F), 255);
         double innerRadius = ring * 0.2D;
         // Beam vertices sit at radius 0.2 on the axes, and cap corners at about 0.282 on the
         // diagonals. The cap is thus the square whose edge midpoints are the beam vertices.
         double outerRadius = innerRadius * 1.41D;
         double capX1 = 0.0D + Math.cos(angle + 2.356194490192345D) * outerRadius;
         double capZ1 = 0.0D + Math.sin(angle + 2.356194490192345D) * outerRadius;
         double capX2 = 0.0D + Math.cos(angle + 0.7853981633974483D) * outerRadius;
         double capZ2 = 0.0D + Math.sin(angle + 0.7853981633974483D) * outerRadius;
         double capX3 = 0.0D + Math.cos(angle + 3.9269908169872414D) * outerRadius;
         double capZ3 = 0.0D + Math.sin(angle + 3.9269908169872414D) * outerRadius;
         double capX4 = 0.0D + Math.cos(angle + 5.497787143782138D) * outerRadius;
         double capZ4 = 0.0D + Math.sin(angle + 5.497787143782138D) * outerRadius;
         // The 0 and pi vertices form one plane through the beam axis, and the pi/2 and 3pi/2
         // vertices a second, giving two crossed quads.
         double beamX1 = 0.0D + Math.cos(angle + 3.141592653589793D) * innerRadius;
         double beamZ1 = 0.0D + Math.sin(angle + 3.141592653589793D) * innerRadius;
         double beamX2 = 0.0D + Math.cos(angle + 0.0D) * innerRadius;
         double beamZ2 = 0.0D + Math.sin(angle + 0.0D) * innerRadius;
         double beamX3 = 0.0D + Math.cos(angle + 1.5707963267948966D) * innerRadius;
         double beamZ3 = 0.0D + Math.sin(angle + 1.5707963267948966D) * innerRadius;
         double beamX4 = 0.0D + Math.cos(angle + 4.71238898038469D) * innerRadius;
         double beamZ4 = 0.0D + Math.sin(angle + 4.71238898038469D) * innerRadius;
         double uMin = 0.0D;
         double uMax = 0.4999D;
         double vStart = -1.0F + scroll;
         // v grows by 0.5 / innerRadius = 2.5 per unit of length, so a beamLength of 4 spans 10
         // texture repeats from vStart.
         double vEnd = beamLength * (0.5D / innerRadius) + vStart;
         // Both beam quads use the left half of the texture (u 0 to 0.4999); the cap below uses
         // the right half (u 0.5 to 1).
         buffer.addVertexWithUV(beamX1, beamLength, beamZ1, uMax, vEnd);
         buffer.addVertexWithUV(beamX1, 0.0D, beamZ1, uMax, vStart);
         buffer.addVertexWithUV(beamX2, 0.0D, beamZ2, uMin, vStart);
         buffer.addVertexWithUV(beamX2, beamLength, beamZ2, uMin, vEnd);
         buffer.addVertexWithUV(beamX3, beamLength, beamZ3, uMax, vEnd);
         buffer.addVertexWithUV(beamX3, 0.0D, beamZ3, uMax, vStart);
         buffer.addVertexWithUV(beamX4, 0.0D, beamZ4, uMin, vStart);
         buffer.addVertexWithUV(beamX4, beamLength, beamZ4, uMin, vEnd);
         double capV = 0.0D;
         int tickParity = entity.ticksExisted % 2;
         if(!flagged) {
            // Even ticksExisted values sample v 0.5 to 1 for the cap, and odd values v 0 to 0.5,
            // so the cap alternates between two frames each tick.
            if(tickParity == 0) {
               capV = 0.5D;
            }

            buffer.addVertexWithUV(capX1, beamLength, capZ1, 0.5D, capV + 0.5D);
            buffer.addVertexWithUV(capX2, beamLength, capZ2, 1.0D, capV + 0.5D);
            buffer.addVertexWithUV(capX4, beamLength, capZ4, 1.0D, capV);
            buffer.addVertexWithUV(capX3, beamLength, capZ3, 0.5D, capV);
            tessellator.draw();
         }

         // Restores the matrix pushed before the translate, whether or not the flag allowed the
         // draw.
         GlStateManager3.popMatrix();
      }
   }

   protected void preRenderCallback(Actor entity, float partialTicks) {
      if(entity.isElite()) {
         // Elite actors are scaled by 2.35 on every axis.
         GlStateManager3.scale(2.35F, 2.35F, 2.35F);
      }

   }

   protected ResourceLocation getEntityTexture(Actor entity) {
      return entity.isElite()?ALT_TEXTURE:DEFAULT_TEXTURE;
   }

   private static final ResourceLocation DEFAULT_TEXTURE;
   private static final ResourceLocation ALT_TEXTURE;
   private static final ResourceLocation RING_TEXTURE;
   private static final String[] decodedStrings;
   /**
    * Set from the model passed to the super constructor; doRender compares against it before each
    * draw.
    */
   int modelVersion = ((BeamModel)this.model).getSize();

   static {
      String[] encoded = {"", "", ""};
      String[] decoded = new String[3];

      for(int slot = 0; slot < encoded.length; slot++) {
         char[] chars = encoded[slot].toCharArray();
         int length = chars.length;
         int index = 0;

         // XOR every character with a rotating five-value key; the first character is always processed
         while (index < length) {
            int key = index % 5 == 0?3:(index % 5 == 1?79:(index % 5 == 2?71:(index % 5 == 3?29:11)));
            chars[index] = (char)(chars[index] ^ key);
            index++;
         }

         decoded[slot] = (new String(chars)).intern();
      }

      decodedStrings = decoded;
      // Slot 1 is the normal texture, slot 2 the elite one and slot 0 the beam texture bound in
      // doRender.
      DEFAULT_TEXTURE = new ResourceLocation(decodedStrings[1]);
      ALT_TEXTURE = new ResourceLocation(decodedStrings[2]);
      RING_TEXTURE = new ResourceLocation(decodedStrings[0]);
   }

   // Overrides taking the wider parameter types forward to the methods above.
   @Override
   public boolean shouldRender(Entity3 entity, BoxPredicate camera, double x, double y, double z) {
      // Each forwarder casts to the Actor overload, so a non-Actor argument throws
      // ClassCastException.
      return this.shouldRender((Actor)entity, camera, x, y, z);
   }

   @Override
   public void doRender(Entity3 entity, double x, double y, double z, float yaw, float partialTicks) {
      this.doRender((Actor)entity, x, y, z, yaw, partialTicks);
   }

   @Override
   protected void preRenderCallback(LivingEntity2 entity, float partialTicks) {
      this.preRenderCallback((Actor)entity, partialTicks);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getEntityTexture((Actor)entity);
   }
}
