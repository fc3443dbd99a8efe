/*
 * Keeps per-frame camera state in static fields. update reads the current OpenGL model-view and
 * projection matrices and the viewport, unprojects the viewport centre into a camera offset, and
 * caches sine and cosine terms from the player's yaw and pitch. getPosition adds that offset to an
 * entity's interpolated position, and getBlockAtCamera uses the result to find the block the
 * camera is in, stepping up past a liquid surface. The getters return only what the last update
 * stored, so update has to run before they are read each frame; before the first call the offset
 * is zero and every cached value is 0.
 */
package client;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.Player2;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BufferUtil;
import game.World;
import game.HeightBlock;

public class ActiveRenderInfo {

    /**
     * Scratch buffers shared by every update. The 16 floats hold a 4x4 matrix, only the first four
     * viewport ints are read, and winPosition receives the x, y, z that gluUnProject writes.
     */
    private static final IntBuffer viewport = BufferUtil.allocateIntBuffer(16);

    private static final FloatBuffer modelViewBuffer = BufferUtil.allocateFloatBuffer(16);

    private static final FloatBuffer projectionBuffer = BufferUtil.allocateFloatBuffer(16);

    private static final FloatBuffer winPosition = BufferUtil.allocateFloatBuffer(3);

    /**
     * Unprojected viewport centre from the last update; it starts at the origin, so getPosition
     * adds nothing before the first update.
     */
    private static Vec3 cameraPosition = new Vec3(0.0, 0.0, 0.0);

    private static float yawCos;

    private static float pitchCos;

    private static float yawSin;

    private static float dirX;

    private static float dirZ;

    /**
     * A true second argument makes the factor 1 - 2 = -1, and false makes it 1; that factor flips
     * yawCos and yawSin. dirX and dirZ multiply the already flipped yaw term by the factor again,
     * so the signs cancel and they don't depend on the flag. Example: yaw 90, pitch 30, flag false
     * gives yawCos ≈ 0, yawSin = 1, dirX = -0.5, dirZ ≈ 0, pitchCos ≈ 0.866; with the flag true
     * only yawSin changes, to -1.
     */
    public static void update(Player2 jointAnglesIn, boolean pitchIn) {

        // The query codes are OpenGL's model-view and projection matrix reads, so the result
        // reflects whatever transform is current when update is called.
        GlStateManager3.getFloat(2982, modelViewBuffer);
        GlStateManager3.getFloat(2983, projectionBuffer);

        // The OpenGL viewport query fills x, y, width and height in that order.
        GL11.glGetInteger(2978, viewport);

        // Integer division gives the viewport centre in whole pixels
        GLU.gluUnProject((float)((viewport.get(0) + viewport.get(2)) / 2), (float)((viewport.get(1) + viewport.get(3)) / 2), 0.0F, modelViewBuffer, projectionBuffer, viewport, winPosition);
        // Depth 0 unprojects to the near plane, so this point is where the centre ray meets the
        // near plane, in the coordinates the model-view matrix maps from.
        cameraPosition = new Vec3(winPosition.get(0), winPosition.get(1), winPosition.get(2));
        int facing = pitchIn ? 1 : 0;
        float f = jointAnglesIn.rotationPitch;
        float f1 = jointAnglesIn.rotationYaw;
        yawCos = MathHelper.cos(f1 * 3.1415927F / 180.0F) * (float)(1 - facing * 2);
        yawSin = MathHelper.sin(f1 * 3.1415927F / 180.0F) * (float)(1 - facing * 2);
        dirX = -yawSin * MathHelper.sin(f * 3.1415927F / 180.0F) * (float)(1 - facing * 2);
        dirZ = yawCos * MathHelper.sin(f * 3.1415927F / 180.0F) * (float)(1 - facing * 2);
        pitchCos = MathHelper.cos(f * 3.1415927F / 180.0F);
    }

    /**
     * Interpolates linearly between the last and current tick positions, then adds the camera
     * offset on each axis. Example: lastTickPosX 10, posX 12, partialTicks 0.5 gives 11, plus
     * cameraPosition.x.
     */
    public static Vec3 getPosition(Entity entityIn, double partialTicks) {
        double d0 = entityIn.lastTickPosX + (entityIn.posX - entityIn.lastTickPosX) * partialTicks;
        double d1 = entityIn.lastTickPosY + (entityIn.posY - entityIn.lastTickPosY) * partialTicks;
        double d2 = entityIn.lastTickPosZ + (entityIn.posZ - entityIn.lastTickPosZ) * partialTicks;
        double d3 = d0 + cameraPosition.x;
        double d4 = d1 + cameraPosition.y;
        double d5 = d2 + cameraPosition.z;
        return new Vec3(d3, d4, d5);
    }

    /**
     * Finds the block containing the camera point for this entity. For a liquid, and only while
     * Config.flowFlag is 0, it compares the camera height with the liquid surface and returns the
     * block above when the camera is level with the surface or above it.
     */
    public static Config getBlockAtCamera(World worldIn, Entity entityIn, float partialTicks) {
        int i = Config.flowFlag;
        Vec3 vec3 = getPosition(entityIn, (double)partialTicks);
        BlockPos3 blockpos = new BlockPos3(vec3);
        BlockState iblockstate = worldIn.getBlockState(blockpos);
        Config block = iblockstate.getBlock();

        if (i == 0 && block.getMaterial().isLiquid()) {
            float liquidHeight = 0.0F;

            if (iblockstate.getBlock() instanceof HeightBlock) {
                // Drop of the surface below the block's top is the level's height percent minus
                // 1/9. Example: a percent of 0.2 gives 0.0889, so a block at y 64 has its surface
                // at 64.911, and a camera at y 64.95 reads the block above. A liquid that isn't a
                // HeightBlock keeps 0, so its surface is the block's top face.
                liquidHeight = HeightBlock.getLiquidHeightPercent((Integer) iblockstate.getValue(HeightBlock.LEVEL)) - 0.11111111F;
            }

            // Above the liquid surface the camera sees the block on top
            float surfaceY = (float)(blockpos.getY() + 1) - liquidHeight;

            if (vec3.y >= surfaceY) {
                block = worldIn.getBlockState(blockpos.up()).getBlock();
            }
        }

        return block;
    }

    /**
     * Returns the stored Vec3 itself; update swaps in a new object rather than changing this one.
     */
    public static Vec3 getPosition() {
        return cameraPosition;
    }

    public static float getYawCos() {
        return yawCos;
    }

    public static float getPitchCos() {
        return pitchCos;
    }

    public static float getYawSin() {
        return yawSin;
    }

    public static float getDirX() {
        return dirX;
    }

    public static float getDirZ() {
        return dirZ;
    }

    // The names the particle manager uses for the camera's facing: rotationX = cos yaw, rotationZ = sin yaw,
    // rotationYZ and rotationXY the yaw terms times sin pitch, rotationXZ = cos pitch.
    public static float getRotationX() {
        return yawCos;
    }

    public static float getRotationZ() {
        return yawSin;
    }

    public static float getRotationYZ() {
        return dirX;
    }

    public static float getRotationXY() {
        return dirZ;
    }

    public static float getRotationXZ() {
        return pitchCos;
    }
}
