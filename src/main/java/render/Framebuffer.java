/*
 * Wraps an off-screen render target: a color texture attached to a framebuffer object, plus an
 * optional depth renderbuffer, all sized together by resize and allocate. Every GL-touching method
 * first asks GlStateManager2 whether framebuffers are enabled, and if not it does nothing or only
 * records sizes. Ids hold -1 while nothing is allocated, so delete can run twice with no effect
 * the second time and resize knows whether old objects must be freed. A typical cycle is
 * setViewport or bind to render into it, unbind to return to the default framebuffer, then draw to
 * copy the texture to the screen as a quad.
 */
package render;

import client.TextureUtil;
import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;
import client.Tessellator;
import client.GlStateManager3;
import client.GlStateManager2;

public class Framebuffer {
    /**
     * Size of the allocated texture and attachments; draw divides by these to get texture
     * coordinates.
     */
    public int width;
    public int height;
    /**
     * Size of the area rendered into; setViewport uses it, and draw uses it to find the used
     * fraction of the texture.
     */
    public int viewWidth;
    public int viewHeight;
    public boolean useDepth;
    public int fboId;
    public int textureId;
    public int depthBufferId;
    /**
     * RGBA values that clear loads before clearing; the constructor starts it at white with zero
     * alpha.
     */
    public float[] clearColor;
    public int filter;
    /** The same sizes and texture under the names the shaders and the screenshot use (kept with width/height, viewWidth/viewHeight, textureId). */
    public int textureWidth;
    public int textureHeight;
    public int framebufferWidth;
    public int framebufferHeight;
    public int framebufferTexture;
    /**
     * Messages for checkStatus, indexed 0 to 4, one for each branch there.
     */
    private static final String[] errorMessages;

    static {
        String[] encoded = {"", "", "", "", ""};
        errorMessages = new String[encoded.length];
        for(int index = 0; index < encoded.length; index++) {
            errorMessages[index] = decode(encoded[index]);
        }
    }

    // Reverses the XOR scrambling applied to the stored messages.
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for(int index = 0; index < chars.length; index++) {
            int key;
            // The key repeats every five characters, so index 7 takes the same key as index 2; XOR
            // with the same key twice gives back the input.
            switch(index % 5) {
                case 0:
                    key = 62;
                    break;
                case 1:
                    key = 116;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 81;
                    break;
                default:
                    key = 125;
                    break;
            }
            chars[index] = (char)(chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    public Framebuffer(int width, int height, boolean useDepth) {
        this.useDepth = useDepth;
        // -1 marks an id as not allocated; delete and resize test against it.
        fboId = -1;
        textureId = -1;
        framebufferTexture = -1;
        depthBufferId = -1;
        clearColor = new float[4];
        clearColor[0] = 1.0F;
        clearColor[1] = 1.0F;
        clearColor[2] = 1.0F;
        clearColor[3] = 0.0F;
        resize(width, height);
    }

    public void resize(int width, int height) {
        // Without framebuffer support only view and framebuffer sizes are recorded; width, height
        // and the texture sizes keep their old values.
        if(!GlStateManager2.isFramebufferEnabled()) {
            viewWidth = width;
            viewHeight = height;
            framebufferWidth = width;
            framebufferHeight = height;
            return;
        }

        GlStateManager3.enableDepthTest();
        // Old objects are freed before new ones are made, so resizing does not leave the previous
        // framebuffer, texture and renderbuffer behind.
        if(fboId >= 0) {
            delete();
        }
        allocate(width, height);
        // Throws when the status is not complete, which stops resize here and skips the final
        // unbind.
        checkStatus();
        GlStateManager2.bindFramebuffer(GlStateManager2.framebufferTarget, 0);
    }

    public void delete() {
        if(!GlStateManager2.isFramebufferEnabled()) {
            return;
        }

        // Unbinding first means the objects being deleted are not left bound.
        unbindTexture();
        unbind();

        if(depthBufferId > -1) {
            GlStateManager2.deleteRenderbuffer(depthBufferId);
            depthBufferId = -1;
        }

        if(textureId > -1) {
            TextureUtil.deleteTexture(textureId);
            textureId = -1;
            framebufferTexture = -1;
        }

        if(fboId > -1) {
            GlStateManager2.bindFramebuffer(GlStateManager2.framebufferTarget, 0);
            GlStateManager2.deleteFramebuffer(fboId);
            fboId = -1;
        }
    }

    /**
     * Records the same size in every width and height field, then creates and attaches the GL
     * objects; with framebuffers disabled it only clears the current target, since setViewport and
     * unbind inside clear return early.
     */
    public void allocate(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        this.width = width;
        this.height = height;
        framebufferWidth = width;
        framebufferHeight = height;
        textureWidth = width;
        textureHeight = height;

        if(!GlStateManager2.isFramebufferEnabled()) {
            clear();
            return;
        }

        fboId = GlStateManager2.genFramebuffer();
        textureId = TextureUtil.generateTextureId();
        framebufferTexture = textureId;
        if(useDepth) {
            depthBufferId = GlStateManager2.genRenderbuffer();
        }

        // setFilter leaves texture 0 bound, which is why the texture is bound again on the next
        // line before its storage is made.
        setFilter(9728);
        GlStateManager3.bindTexture(textureId);
        // Null pixel data allocates width by height storage with no upload, so contents are
        // undefined until clear runs.
        GL11.glTexImage2D(3553, 0, 32856, this.width, this.height, 0, 6408, 5121, (ByteBuffer)null);
        GlStateManager2.bindFramebuffer(GlStateManager2.framebufferTarget, fboId);
        // The attachment goes to the framebuffer bound on the previous line, so that bind must
        // come first.
        GlStateManager2.framebufferTexture2D(GlStateManager2.framebufferTarget, GlStateManager2.colorAttachment, 3553, textureId, 0);

        if(useDepth) {
            GlStateManager2.bindRenderbuffer(GlStateManager2.renderbufferTarget, depthBufferId);
            GlStateManager2.renderbufferStorage(GlStateManager2.renderbufferTarget, 33190, this.width, this.height);
            GlStateManager2.framebufferRenderbuffer(GlStateManager2.framebufferTarget, GlStateManager2.depthAttachment, GlStateManager2.renderbufferTarget, depthBufferId);
        }

        // clear binds the framebuffer, sets the viewport, clears and unbinds, so allocate ends
        // with the default framebuffer bound.
        clear();
        unbindTexture();
    }

    public void setFilter(int filter) {
        if(!GlStateManager2.isFramebufferEnabled()) {
            return;
        }

        this.filter = filter;
        GlStateManager3.bindTexture(textureId);
        GL11.glTexParameterf(3553, 10241, filter);
        GL11.glTexParameterf(3553, 10240, filter);
        GL11.glTexParameterf(3553, 10242, 10496.0F);
        GL11.glTexParameterf(3553, 10243, 10496.0F);
        GlStateManager3.bindTexture(0);
    }

    public void checkStatus() {
        int status = GlStateManager2.checkFramebufferStatus(GlStateManager2.framebufferTarget);
        // Each known incomplete status has its own message; any other value is appended to message
        // 0, so a status of 5 gives message 0 followed by "5".
        if(status != GlStateManager2.framebufferComplete) {
            if(status == GlStateManager2.incompleteAttachment) {
                throw new RuntimeException(errorMessages[4]);
            } else if(status == GlStateManager2.incompleteMissingAttachment) {
                throw new RuntimeException(errorMessages[3]);
            } else if(status == GlStateManager2.incompleteDrawBuffer) {
                throw new RuntimeException(errorMessages[2]);
            } else if(status == GlStateManager2.incompleteReadBuffer) {
                throw new RuntimeException(errorMessages[1]);
            } else {
                throw new RuntimeException(errorMessages[0] + status);
            }
        }
    }

    public void bindTexture() {
        if(!GlStateManager2.isFramebufferEnabled()) {
            return;
        }

        GlStateManager3.bindTexture(textureId);
    }

    public void unbindTexture() {
        if(!GlStateManager2.isFramebufferEnabled()) {
            return;
        }

        GlStateManager3.bindTexture(0);
    }

    /**
     * Binds this framebuffer as the render target; only when the flag is true does it also set the
     * viewport to viewWidth by viewHeight.
     */
    public void setViewport(boolean flag) {
        if(!GlStateManager2.isFramebufferEnabled()) {
            return;
        }

        GlStateManager2.bindFramebuffer(GlStateManager2.framebufferTarget, fboId);
        if(flag) {
            GlStateManager3.viewport(0, 0, viewWidth, viewHeight);
        }
    }

    /** Aliases under the names the loading screen and other callers use. */
    public void bind(boolean setViewport) {
        this.setViewport(setViewport);
    }

    public void bindFramebuffer(boolean setViewport) {
        this.setViewport(setViewport);
    }

    public void unbindFramebuffer() {
        this.unbind();
    }

    public void unbindFramebufferTexture() {
        this.unbindTexture();
    }

    public void render(int width, int height) {
        this.draw(width, height);
    }

    public void unbind() {
        if(!GlStateManager2.isFramebufferEnabled()) {
            return;
        }

        GlStateManager2.bindFramebuffer(GlStateManager2.framebufferTarget, 0);
    }

    /**
     * Only stores the color; it takes effect at the next clear.
     */
    public void setClearColor(float r, float g, float b, float a) {
        clearColor[0] = r;
        clearColor[1] = g;
        clearColor[2] = b;
        clearColor[3] = a;
    }

    public void draw(int width, int height) {
        draw(width, height, true);
    }

    public void draw(int width, int height, boolean flag) {
        if(!GlStateManager2.isFramebufferEnabled()) {
            return;
        }

        // Alpha writes are off so the target keeps its own alpha; they are turned back on at the
        // end.
        GlStateManager3.colorMask(true, true, true, false);
        GlStateManager3.disableDepthTest();
        GlStateManager3.depthMask(false);
        GlStateManager3.matrixMode(5889);
        GlStateManager3.loadIdentity();
        // Maps x from 0 to width left to right and y from 0 to height top to bottom, with depth
        // range 1000 to 3000; the translate below puts the quad at 2000, inside it.
        GlStateManager3.ortho(0.0D, (double)width, (double)height, 0.0D, 1000.0D, 3000.0D);
        GlStateManager3.matrixMode(5888);
        GlStateManager3.loadIdentity();
        GlStateManager3.translate(0.0F, 0.0F, -2000.0F);
        GlStateManager3.viewport(0, 0, width, height);
        GlStateManager3.enableTexture();
        GlStateManager3.disableLighting();
        GlStateManager3.disableAlphaTest();
        // With flag false the current blend state is kept, so the quad can blend over existing
        // content.
        if(flag) {
            GlStateManager3.disableBlend();
            GlStateManager3.enableColorMaterial();
        }

        GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
        bindTexture();
        float drawWidth = (float)width;
        float drawHeight = (float)height;
        // Fraction of the texture holding the view; allocate makes the sizes equal, giving 1.0,
        // while a view of 800 in a texture of 1024 would give 0.78125.
        float maxU = (float)viewWidth / (float)this.width;
        float maxV = (float)viewHeight / (float)this.height;
        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder buffer = tessellator.getBuffer();
        buffer.startQuads();
        buffer.setColor(-1);
        // The bottom screen vertex takes v 0 and the top takes maxV, flipping vertically because
        // OpenGL texture rows start at the bottom while screen y grows downward here.
        buffer.addVertexWithUV(0.0D, (double)drawHeight, 0.0D, 0.0D, 0.0D);
        buffer.addVertexWithUV((double)drawWidth, (double)drawHeight, 0.0D, (double)maxU, 0.0D);
        buffer.addVertexWithUV((double)drawWidth, 0.0D, 0.0D, (double)maxU, (double)maxV);
        buffer.addVertexWithUV(0.0D, 0.0D, 0.0D, 0.0D, (double)maxV);
        tessellator.draw();
        unbindTexture();
        // Only depth mask and color mask are restored; depth test, lighting, alpha test, matrices
        // and viewport stay as set above.
        GlStateManager3.depthMask(true);
        GlStateManager3.colorMask(true, true, true, true);
    }

    public void clear() {
        setViewport(true);
        GlStateManager3.clearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);
        // color buffer bit, plus the depth buffer bit when a depth attachment exists
        int mask = 16384;
        if(useDepth) {
            GlStateManager3.clearDepth(1.0D);
            mask |= 256;
        }

        // Clears whatever framebuffer is bound; with framebuffers disabled setViewport binds
        // nothing, so the current target is cleared.
        GlStateManager3.clear(mask);
        unbind();
    }
}
