/*
 * Drives a texture atlas sprite whose frame follows the world's celestial angle, or a random
 * target outside surface worlds, through a damped spring. Each updateAnimation call moves position
 * toward the target the short way round a unit cycle, then maps position to a frame index. It
 * uploads that frame only when the index changes. Position and velocity persist between calls.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

public class AnimatedTextureSprite extends TextureAtlasSprite {
   private double position;
   private double velocity;

   public AnimatedTextureSprite(String name) {
      super(name);
   }

   @Override
   public void updateAnimation() {
      if (!this.frames.isEmpty()) {
         Minecraft2 minecraft = Minecraft2.getInstance();
         double difference;
         // With no world or player the target is 0, so the sprite eases back toward position 0.
         if (minecraft.world == null || minecraft.player == null) {
            difference = 0.0 - this.position;
         } else {
            difference = minecraft.world.getCelestialAngle(1.0F);
            // Outside a surface world the target is a new random value on each call, so the sprite
            // wanders.
            if (!minecraft.world.provider.isSurfaceWorld()) {
               difference = Math.random();
            }

            difference -= this.position;
         }

         double offset = difference;

         // Wraps the difference into [-0.5, 0.5) so the sprite takes the short way round the
         // cycle: a difference of 0.9 becomes -0.1.
         while (offset < -0.5) {
            offset++;
         }

         while (offset >= 0.5) {
            offset--;
         }

         offset = MathHelper.clamp(offset, -1.0, 1.0);
         // Spring step: velocity gains a tenth of the offset and then keeps 80 percent of itself,
         // which damps the motion.
         this.velocity += offset * 0.1;
         this.velocity *= 0.8;
         this.position += this.velocity;
         // Position is shifted by one before scaling: with 64 frames and position 0.25, (1.25 *
         // 64) gives 80, and 80 % 64 gives frame 16.
         int frame = (int)((this.position + 1.0) * (double)this.frames.size());
         frame %= this.frames.size();

         // Java's % keeps the sign, so a low position gives a negative index: position -1.3 with
         // 64 frames gives -19, which is lifted to 45.
         while (frame < 0) {
            frame += this.frames.size();
         }

         // Skips the texture upload when the frame is unchanged; frameIndex records the frame last
         // uploaded.
         if (frame != this.frameIndex) {
            this.frameIndex = frame;
            TextureUtil.uploadTextureMipmap((int[][])this.frames.get(this.frameIndex), this.width, this.height, this.originX, this.originY, false, false);
         }
      }
   }
}
