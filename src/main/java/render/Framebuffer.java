package render;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;
import client.Tessellator;

public class Framebuffer {
    public int width;
    public int height;
    public int viewWidth;
    public int viewHeight;
    public boolean useDepth;
    public int fboId;
    public int textureId;
    public int depthBufferId;
    public float[] clearColor;
    public int filter;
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
        fboId = -1;
        textureId = -1;
        depthBufferId = -1;
        clearColor = new float[4];
        clearColor[0] = 1.0F;
        clearColor[1] = 1.0F;
        clearColor[2] = 1.0F;
        clearColor[3] = 0.0F;
        resize(width, height);
    }

    public void resize(int width, int height) {
        if(!GlFramebuffers.isFramebufferEnabled()) {
            viewWidth = width;
            viewHeight = height;
            return;
        }

        GlState.enableDepth();
        if(fboId >= 0) {
            delete();
        }
        allocate(width, height);
        checkStatus();
        GlFramebuffers.bindFramebuffer(GlFramebuffers.framebufferTarget, 0);
    }

    public void delete() {
        if(!GlFramebuffers.isFramebufferEnabled()) {
            return;
        }

        unbindTexture();
        unbind();

        if(depthBufferId > -1) {
            GlFramebuffers.deleteRenderbuffer(depthBufferId);
            depthBufferId = -1;
        }

        if(textureId > -1) {
            TextureUtils.deleteTexture(textureId);
            textureId = -1;
        }

        if(fboId > -1) {
            GlFramebuffers.bindFramebuffer(GlFramebuffers.framebufferTarget, 0);
            GlFramebuffers.deleteFramebuffer(fboId);
            fboId = -1;
        }
    }

    public void allocate(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        this.width = width;
        this.height = height;

        if(!GlFramebuffers.isFramebufferEnabled()) {
            clear();
            return;
        }

        fboId = GlFramebuffers.genFramebuffer();
        textureId = TextureUtils.generateTextureId();
        if(useDepth) {
            depthBufferId = GlFramebuffers.genRenderbuffer();
        }

        setFilter(9728);
        GlState.bindTexture(textureId);
        GL11.glTexImage2D(3553, 0, 32856, this.width, this.height, 0, 6408, 5121, (ByteBuffer)null);
        GlFramebuffers.bindFramebuffer(GlFramebuffers.framebufferTarget, fboId);
        GlFramebuffers.framebufferTexture2D(GlFramebuffers.framebufferTarget, GlFramebuffers.colorAttachment, 3553, textureId, 0);

        if(useDepth) {
            GlFramebuffers.bindRenderbuffer(GlFramebuffers.renderbufferTarget, depthBufferId);
            GlFramebuffers.renderbufferStorage(GlFramebuffers.renderbufferTarget, 33190, this.width, this.height);
            GlFramebuffers.framebufferRenderbuffer(GlFramebuffers.framebufferTarget, GlFramebuffers.depthAttachment, GlFramebuffers.renderbufferTarget, depthBufferId);
        }

        clear();
        unbindTexture();
    }

    public void setFilter(int filter) {
        if(!GlFramebuffers.isFramebufferEnabled()) {
            return;
        }

        this.filter = filter;
        GlState.bindTexture(textureId);
        GL11.glTexParameterf(3553, 10241, filter);
        GL11.glTexParameterf(3553, 10240, filter);
        GL11.glTexParameterf(3553, 10242, 10496.0F);
        GL11.glTexParameterf(3553, 10243, 10496.0F);
        GlState.bindTexture(0);
    }

    public void checkStatus() {
        int status = GlFramebuffers.checkFramebufferStatus(GlFramebuffers.framebufferTarget);
        if(status != GlFramebuffers.statusComplete) {
            if(status == GlFramebuffers.statusIncompleteAttachment) {
                throw new RuntimeException(errorMessages[4]);
            } else if(status == GlFramebuffers.statusMissingAttachment) {
                throw new RuntimeException(errorMessages[3]);
            } else if(status == GlFramebuffers.statusIncompleteDrawBuffer) {
                throw new RuntimeException(errorMessages[2]);
            } else if(status == GlFramebuffers.statusIncompleteReadBuffer) {
                throw new RuntimeException(errorMessages[1]);
            } else {
                throw new RuntimeException(errorMessages[0] + status);
            }
        }
    }

    public void bindTexture() {
        if(!GlFramebuffers.isFramebufferEnabled()) {
            return;
        }

        GlState.bindTexture(textureId);
    }

    public void unbindTexture() {
        if(!GlFramebuffers.isFramebufferEnabled()) {
            return;
        }

        GlState.bindTexture(0);
    }

    public void setViewport(boolean flag) {
        if(!GlFramebuffers.isFramebufferEnabled()) {
            return;
        }

        GlFramebuffers.bindFramebuffer(GlFramebuffers.framebufferTarget, fboId);
        if(flag) {
            GlState.viewport(0, 0, viewWidth, viewHeight);
        }
    }

    public void unbind() {
        if(!GlFramebuffers.isFramebufferEnabled()) {
            return;
        }

        GlFramebuffers.bindFramebuffer(GlFramebuffers.framebufferTarget, 0);
    }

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
        if(!GlFramebuffers.isFramebufferEnabled()) {
            return;
        }

        GlState.colorMask(true, true, true, false);
        GlState.disableDepth();
        GlState.depthMask(false);
        GlState.matrixMode(5889);
        GlState.loadIdentity();
        GlState.ortho(0.0D, (double)width, (double)height, 0.0D, 1000.0D, 3000.0D);
        GlState.matrixMode(5888);
        GlState.loadIdentity();
        GlState.translate(0.0F, 0.0F, -2000.0F);
        GlState.viewport(0, 0, width, height);
        GlState.enableTexture2D();
        GlState.disableLighting();
        GlState.disableAlpha();
        if(flag) {
            GlState.disableBlend();
            GlState.enableColorMaterial();
        }

        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        bindTexture();
        float drawWidth = (float)width;
        float drawHeight = (float)height;
        float maxU = (float)viewWidth / (float)this.width;
        float maxV = (float)viewHeight / (float)this.height;
        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder buffer = tessellator.getBuffer();
        buffer.startQuads();
        buffer.setColor(-1);
        buffer.addVertexWithUV(0.0D, (double)drawHeight, 0.0D, 0.0D, 0.0D);
        buffer.addVertexWithUV((double)drawWidth, (double)drawHeight, 0.0D, (double)maxU, 0.0D);
        buffer.addVertexWithUV((double)drawWidth, 0.0D, 0.0D, (double)maxU, (double)maxV);
        buffer.addVertexWithUV(0.0D, 0.0D, 0.0D, 0.0D, (double)maxV);
        tessellator.draw();
        unbindTexture();
        GlState.depthMask(true);
        GlState.colorMask(true, true, true, true);
    }

    public void clear() {
        setViewport(true);
        GlState.clearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);
        // color buffer bit, plus the depth buffer bit when a depth attachment exists
        int mask = 16384;
        if(useDepth) {
            GlState.clearDepth(1.0D);
            mask |= 256;
        }

        GlState.clear(mask);
        unbind();
    }
}
