/*
 * Animates a texture sprite whose shown frame follows an angle toward the world spawn. On each
 * updateAnimation call, the code reads the game instance. If there is no world or no player, it
 * asks for target angle 0; otherwise it passes the player's x, z and yaw. updateFrame moves the
 * angle toward the target with damped velocity, maps the angle to a frame index, and uploads a
 * frame only when the index changes.
 */
package client;

import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.World;

public class SpinningPatternDisplay extends TextureAtlasSprite {

    public double angle;
    public double velocity;
    /**
     * This field is static, so it holds the name of the most recently constructed instance and is
     * shared by all of them.
     */
    public static String name;

    public SpinningPatternDisplay(String spriteName) {
        super(spriteName);
        name = spriteName;
    }

    @Override
    public void updateAnimation() {
        Minecraft2 minecraft = Minecraft2.getInstance();
        if (minecraft.world == null) {
            updateFrame(null, 0.0, 0.0, 0.0, true, false);
        } else if (minecraft.player != null) {
            updateFrame(minecraft.world, minecraft.player.posX, minecraft.player.posZ, minecraft.player.rotationYaw, false, false);
        } else {
            updateFrame(null, 0.0, 0.0, 0.0, true, false);
        }
    }

    /**
     * When hasBed is true, the angle snaps straight to the target. updateAnimation always passes
     * false, so the damped path runs.
     */
    public void updateFrame(World world, double posX, double posZ, double yaw, boolean reset, boolean hasBed) {
        if (this.frames.isEmpty()) {
            return;
        }
        double targetAngle = 0.0;
        if (world != null && !reset) {
            BlockPos3 spawnPoint = world.getSpawn();
            double deltaX = spawnPoint.getX() - posX;
            double deltaZ = spawnPoint.getZ() - posZ;
            // Example: with yaw 90 and the spawn straight along +x (deltaZ 0), both terms are 0,
            // so the target is 0.
            targetAngle = -((yaw % 360.0 - 90.0) * Math.PI / 180.0 - Math.atan2(deltaZ, deltaX));
            // When the world has no sky light, each call picks a fresh random target, so the
            // sprite keeps wandering.
            if (!world.provider.hasSkyLight()) {
                targetAngle = Math.random() * Math.PI * 2.0;
            }
        }
        if (hasBed) {
            this.angle = targetAngle;
        } else {
            double angleDiff = targetAngle - this.angle;
            // wrap the difference into [-PI, PI)
            while (angleDiff < -Math.PI) {
                angleDiff += Math.PI * 2.0;
            }
            while (angleDiff >= Math.PI) {
                angleDiff -= Math.PI * 2.0;
            }
            // Example: with angle 0, velocity 0 and target 0.5, velocity becomes 0.05, is damped
            // to 0.04, and the angle becomes 0.04.
            double clamped = MathHelper.clamp(angleDiff, -1.0, 1.0);
            double speed = 0.1;
            this.velocity += clamped * speed;
            this.velocity *= 0.8;
            this.angle += this.velocity;
        }
        // Adding one full turn keeps the product non-negative for angles down to -2π. Example:
        // with 32 frames and angle π/2, (0.25+1)*32 = 40, and 40 % 32 gives frame 8. The angle is
        // never reduced, so a more negative angle can still give a negative index, which the loop
        // below corrects.
        int index = (int) ((this.angle / (Math.PI * 2.0) + 1.0) * (double) this.frames.size()) % this.frames.size();
        while (index < 0) {
            index = (index + this.frames.size()) % this.frames.size();
        }
        // Skipping the upload when the frame is unchanged avoids re-sending the same pixels every
        // tick.
        if (index != this.frameIndex) {
            this.frameIndex = index;
            TextureUtil.uploadTextureMipmap((int[][]) this.frames.get(this.frameIndex), this.width, this.height, this.originX, this.originY, false, false);
        }
    }
}
