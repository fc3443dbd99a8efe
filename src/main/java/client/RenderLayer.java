/*
 * Runs one shader pass that reads framebuffer and writes secondFramebuffer. Callers register extra
 * inputs with add, set a matrix with setMatrix, then call render. render binds every input and
 * size to the DirtyListener, draws one quad covering the output, and releases the input textures.
 * deleteShader unregisters the listener when the layer is discarded.
 */
package client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import javax.vecmath.Matrix4f;
import render.BufferBuilder;
import render.DirtyListener;
import render.Framebuffer;

public class RenderLayer {

    /**
     * Four parallel lists: entry i of each describes the same input, so add appends to all of them
     * together.
     */
    private final List<Object> objects = Lists.newArrayList();
    private final List<String> names = Lists.newArrayList();
    private final List<Integer> xs = Lists.newArrayList();
    private final List<Integer> ys = Lists.newArrayList();
    public final Framebuffer framebuffer;
    public final Framebuffer secondFramebuffer;
    private final DirtyListener dirtyListener;

    /**
     * Matrix uploaded on each render; it stays null until setMatrix is called.
     */
    private Matrix4f matrix;

    private static final String[] STRINGS = { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };

    public RenderLayer(ResourceManager manager, String programName, Framebuffer framebuffer, Framebuffer secondFramebuffer) {
        this.dirtyListener = new DirtyListener(manager, programName);
        this.framebuffer = framebuffer;
        this.secondFramebuffer = secondFramebuffer;
    }

    public void deleteShader() {
        this.dirtyListener.unregister();
    }

    /**
     * Appends at the end, so this input gets index names.size() as it was before the call; render
     * builds the name of its size uniform from that index.
     */
    public void add(String name, Object object, int width, int height) {
        this.names.add(this.names.size(), name);
        this.objects.add(this.objects.size(), object);
        this.xs.add(this.xs.size(), width);
        this.ys.add(this.ys.size(), height);
    }

    /**
     * Resets fixed-function state so the quad is drawn plain white without blending, depth testing
     * or fog, and leaves no texture bound.
     */
    private void setupState() {
        GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager3.disableBlend();
        GlStateManager3.disableDepth();
        GlStateManager3.disableAlpha();
        GlStateManager3.disableFog();
        GlStateManager3.disableLighting();
        GlStateManager3.disableColorMaterial();
        GlStateManager3.enableTexture2D();
        GlStateManager3.bindTexture(0);
    }

    public void setMatrix(Matrix4f matrix) {
        this.matrix = matrix;
    }

    public void render(float time) {
        int inclusiveOp = Config.mode;
        this.setupState();
        this.framebuffer.unbindFramebuffer();
        float f = this.secondFramebuffer.textureWidth;
        float f1 = this.secondFramebuffer.textureHeight;
        // The viewport matches the output texture, not the screen.
        GlStateManager3.viewport(0, 0, (int) f, (int) f1);
        this.dirtyListener.set(STRINGS[5], this.framebuffer);
        // With a non-zero mode the first entry is added before the bound is checked and the uniforms are set on every pass.
        boolean checkBound = inclusiveOp == 0;
        for (int i = 0; ; ++i) {
            if (!checkBound || i < this.objects.size()) {
                // Each input is bound under its own name, and its width and height under
                // STRINGS[0] followed by its index, so the second input's size goes to the name
                // ending in 1.
                String name = this.names.get(i);
                this.dirtyListener.set(name, this.objects.get(i));
                this.dirtyListener.getSpriteOrDefault(STRINGS[0] + i).set(this.xs.get(i), this.ys.get(i));
            } else {
                // After the last input come the shared uniforms: the matrix, the input size, the
                // output size and the time.
                this.dirtyListener.getSpriteOrDefault(STRINGS[1]).set(this.matrix);
                this.dirtyListener.getSpriteOrDefault(STRINGS[6]).set(this.framebuffer.textureWidth, this.framebuffer.textureHeight);
                this.dirtyListener.getSpriteOrDefault(STRINGS[2]).set(f, f1);
                this.dirtyListener.getSpriteOrDefault(STRINGS[4]).set(time);
                if (inclusiveOp == 0) {
                    break;
                }
            }
            checkBound = true;
        }
        Minecraft2 minecraft = Minecraft2.getMinecraft();
        // The display size is read from the client on every call, so a window resize takes effect
        // on the next render.
        this.dirtyListener.getSpriteOrDefault(STRINGS[3]).set(minecraft.displayWidth, minecraft.displayHeight);
        this.dirtyListener.apply();
        this.secondFramebuffer.clear();
        this.secondFramebuffer.bindFramebuffer(false);
        // Depth writes stay off while the full-output quad is drawn and are turned back on right
        // after.
        GlStateManager3.depthMask(false);
        GlStateManager3.colorMask(true, true, true, true);
        Tessellator tessellator = Tessellator.getInstance();
        BufferBuilder bufferBuilder = tessellator.getBuffer();
        bufferBuilder.begin();
        // Packed colour -1 has every bit set; the four corners span the whole viewport at depth
        // 500.
        bufferBuilder.setColor(-1);
        bufferBuilder.addVertex(0.0D, (double) f1, 500.0D);
        bufferBuilder.addVertex((double) f, (double) f1, 500.0D);
        bufferBuilder.addVertex((double) f, 0.0D, 500.0D);
        bufferBuilder.addVertex(0.0D, 0.0D, 500.0D);
        tessellator.draw();
        GlStateManager3.depthMask(true);
        GlStateManager3.colorMask(true, true, true, true);
        this.dirtyListener.reset();
        this.secondFramebuffer.unbindFramebuffer();
        this.framebuffer.unbindFramebufferTexture();

        // Inputs added as Framebuffer objects also have their textures unbound; other input types
        // are left as they are.
        for (Iterator<Object> iterator1 = this.objects.iterator(); iterator1.hasNext(); ) {
            Object object1 = iterator1.next();
            if (object1 instanceof Framebuffer) {
                ((Framebuffer) object1).unbindFramebufferTexture();
            }
        }
    }

    public DirtyListener getDirtyListener() {
        return this.dirtyListener;
    }

    // XOR-decodes an embedded string.
    private static String decode(String s) {
        // Uses the same five-position XOR as the other classes, with this class's own keys, and
        // interns the result.
        char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 29;
                    break;
                case 1:
                    key = 54;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 118;
                    break;
                default:
                    key = 22;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }
}
