/*
 * Describes one texture by name, size, UV offsets and sizes, and optional image data, and records
 * in a static field which instance is current. update() calls enable and bindTexture on the shared
 * GlStateManager only when another instance, or none, is current. unbind() clears the record and
 * disables, so the next update() binds again. Each offset or size setter recomputes the matching
 * normalized value.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.nio.ByteBuffer;
import client.GlStateManager;
import game.GlStateProvider;
import client.ImageData;
import client.Texture;

public class BufferOwner implements Texture {
    /**
     * Fetched once from GlStateProvider when the class loads, and shared by all instances.
     */
    protected static GlStateManager gl;
    /**
     * Holds the instance whose update() last ran its bind, or the newest one constructed; shared
     * across all instances.
     */
    static Texture current;
    private boolean blurred;
    private String name;
    private int width;
    private int height;
    private int uOffset;
    private int vOffset;
    private int uSize;
    private int vSize;
    private float uNorm;
    private float vNorm;
    private ImageData imageData;
    private boolean alpha;
    
    protected BufferOwner() {
    }
    
    public BufferOwner(final String name, final int width, final int height) {
        super();
        this.width = width;
        this.name = name;
        this.height = height;
        BufferOwner.current = this;
    }
    
    public void setBlurred(final boolean blurred) {
        this.blurred = blurred;
    }
    
    public static void unbind() {
        BufferOwner.current = null;
        BufferOwner.gl.disable(3553);
    }
    
    @Override
    public void update() {
        // Skipping when already current avoids repeated state calls for back-to-back updates of
        // the same texture.
        if (BufferOwner.current != this) {
            BufferOwner.current = this;
            BufferOwner.gl.enable(3553);
            BufferOwner.gl.bindTexture(this.width, this.height);
        }
    }
    
    public void setUOffset(final int uOffset) {
        this.uOffset = uOffset;
        this.updateU();
    }
    
    public void setVOffset(final int vOffset) {
        this.vOffset = vOffset;
        this.updateV();
    }
    
    @Override
    public int getWidth() {
        return this.uOffset;
    }
    
    @Override
    public int getHeight() {
        return this.vOffset;
    }
    
    @Override
    public float getU() {
        return this.uNorm;
    }
    
    @Override
    public float getV() {
        return this.vNorm;
    }
    
    public int getUSize() {
        return this.uSize;
    }
    
    public int getVSize() {
        return this.vSize;
    }
    
    public void setUSize(final int uSize) {
        this.uSize = uSize;
        this.updateU();
    }
    
    public void setVSize(final int vSize) {
        this.vSize = vSize;
        this.updateV();
    }
    
    private void updateU() {
        if (this.uSize != 0) {
            // For example, an offset of 64 over a size of 256 gives 0.25; a size of 0 leaves the
            // last value in place instead of dividing by zero.
            this.uNorm = this.uOffset / (float)this.uSize;
        }
    }
    
    private void updateV() {
        if (this.vSize != 0) {
            this.vNorm = this.vOffset / (float)this.vSize;
        }
    }
    
    public void setAlpha(final boolean alpha) {
        this.alpha = alpha;
    }
    
    public void setImageData(final int n, final int n2, final int width, final int height, final ByteBuffer buffer) {
        // Each call replaces the earlier ImageData with a new one tied to this texture.
        this.imageData = new ImageData(this);
        this.imageData.x = n;
        this.imageData.y = n2;
        this.imageData.width = width;
        this.imageData.height = height;
        this.imageData.buffer = buffer;
    }
    
    static {
        BufferOwner.gl = GlStateProvider.get();
    }
}
