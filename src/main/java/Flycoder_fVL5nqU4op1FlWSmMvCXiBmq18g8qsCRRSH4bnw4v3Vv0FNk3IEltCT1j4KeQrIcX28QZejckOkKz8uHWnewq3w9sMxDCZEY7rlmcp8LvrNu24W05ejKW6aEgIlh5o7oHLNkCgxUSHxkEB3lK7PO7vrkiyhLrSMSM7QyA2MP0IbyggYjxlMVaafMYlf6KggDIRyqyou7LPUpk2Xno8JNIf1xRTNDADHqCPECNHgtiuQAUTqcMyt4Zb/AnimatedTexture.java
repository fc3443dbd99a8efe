package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.nio.ByteBuffer;
import java.util.Properties;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

import client.GlStateManager3;
import client.ImageHeader;
import client.Log;
import client.ResourceLocation;

/**
 * A custom animation of a resource pack: the frames of a source image (frames stacked top to bottom, each
 * {@code width} x {@code height}) copied in turn into a region of a texture, one frame every
 * {@code frameTicks} ticks ({@link TextureLoader#tick()}).
 */
public class AnimatedTexture
{
    private final String textureName;
    private final int textureWidth;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int frameTicks;
    private final int frameCount;
    private final ByteBuffer frameBuffer;
    private final byte[] frames;
    private int frame = -1;
    private int ticks;

    public AnimatedTexture(String sourceName, byte[] frames, String textureName, int textureWidth, int x, int y, int width, int height, Properties properties, int frameTicks)
    {
        this.frames = frames;
        this.textureName = textureName;
        this.textureWidth = textureWidth;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        // At least 1, so a zero or negative frameTicks still advances one frame per update instead
        // of stalling.
        this.frameTicks = Math.max(1, frameTicks);
        int frameSize = width * height * 4;
        // There are 4 bytes per RGBA pixel, and the count is floored. Example: a 16x16 frame is
        // 1024 bytes, so 3000 bytes give 2 frames and the last 952 bytes are never shown. A zero
        // or negative size gives 0 frames, so update does nothing.
        this.frameCount = frameSize > 0 ? frames.length / frameSize : 0;
        // At least 4 bytes, so a zero-sized frame still creates a buffer.
        this.frameBuffer = BufferUtils.createByteBuffer(Math.max(frameSize, 4));
    }

    /** The texture the frames go into. */
    public String getTextureName()
    {
        return this.textureName;
    }

    /** A tick: when the current frame's time is up, the next frame is copied into the texture. */
    public void update()
    {
        // Only the right edge is compared with the texture width; a frame that would run past it
        // is never copied.
        if (this.frameCount <= 0 || this.x + this.width > this.textureWidth)
        {
            return;
        }

        // frame starts at -1, so the first update copies frame 0 at once. After that, ticks counts
        // up to frameTicks. Example: with frameTicks 3, copies happen on calls 1, 4, 7, and so on.
        if (this.frame >= 0 && ++this.ticks < this.frameTicks)
        {
            return;
        }

        this.ticks = 0;
        // The frame advances before the texture lookup, so a texture that is missing for now still
        // moves the animation on.
        this.frame = (this.frame + 1) % this.frameCount;
        ImageHeader texture = Log.getTextureManager().getTexture(new ResourceLocation(this.textureName));

        if (texture == null)
        {
            return;
        }

        int frameSize = this.width * this.height * 4;
        this.frameBuffer.clear();
        // This copies exactly one frame, starting at frame * frameSize. Example: frame 2 of a
        // 16x16 animation starts at byte 2048.
        this.frameBuffer.put(this.frames, this.frame * frameSize, frameSize);
        // flip sets the limit to the bytes just written and the position to 0, so GL reads the
        // frame from its start.
        this.frameBuffer.flip();
        // glTexSubImage2D writes into whatever texture is bound to GL_TEXTURE_2D, so the bind must
        // come first.
        GlStateManager3.bindTexture(texture.getGlTextureId());
        GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, this.x, this.y, this.width, this.height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, this.frameBuffer);
    }
}
