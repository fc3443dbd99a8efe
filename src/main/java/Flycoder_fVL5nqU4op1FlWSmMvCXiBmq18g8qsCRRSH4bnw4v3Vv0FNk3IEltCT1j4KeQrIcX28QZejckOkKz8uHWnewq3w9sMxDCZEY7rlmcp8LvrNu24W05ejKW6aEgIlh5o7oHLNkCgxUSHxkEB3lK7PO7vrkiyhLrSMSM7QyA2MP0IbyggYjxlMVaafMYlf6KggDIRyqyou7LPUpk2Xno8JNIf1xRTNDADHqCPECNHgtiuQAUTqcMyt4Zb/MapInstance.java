/*
 * Holds the picture for one map: a 128 by 128 PixelImage registered as a dynamic texture under the
 * stored prefix plus the map's name. updatePixels turns the map's colour bytes into pixel values
 * and uploads them. render draws that texture as a 128-unit square, then the markers from the
 * shared icon sheet on top. Until updatePixels runs, render shows only the cleared image the
 * constructor leaves.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.util.Iterator;
import render.BufferBuilder;
import game.ByteQuad;
import client.GlStateManager3;
import client.PixelImage;
import client.ResourceLocation;
import client.Tessellator;
import client.TicketManager;
import client.Config;
import game.AgentState;
import client.ChunkLightData;

public class MapInstance
{
    /**
     * Supplies the texture manager used to register and bind the textures.
     */
    final TicketManager manager;
    /**
     * The source of the colour bytes, the markers and the name used for the texture.
     */
    private final ChunkLightData data;
    private final PixelImage image;
    /**
     * The image's backing array; writes here reach the texture only when updateTexture is called.
     */
    private final int[] pixels;
    final ResourceLocation textureLocation;
    /** The same texture location under the name the map renderer reads. */
    public final ResourceLocation texture;
    private static final String prefix;
    
    private MapInstance(final TicketManager manager, final ChunkLightData data) {
        super();
        this.manager = manager;
        this.data = data;
        this.image = new PixelImage(128, 128);
        this.pixels = this.image.getTextureData();
        this.textureLocation = manager.textureManager.registerDynamicTexture(MapInstance.prefix + data.name, this.image);
        this.texture = this.textureLocation;
        // Every pixel starts at 0, with zero in the top byte that the checkerboard uses as alpha.
        for (int i = 0; i < this.pixels.length; ++i) {
            this.pixels[i] = 0;
        }
    }
    
    /**
     * The third argument is not used.
     */
    public MapInstance(final TicketManager manager, final ChunkLightData data, final Object ignored) {
        this(manager, data);
    }
    
    final void updatePixels() {
        final boolean modeSet = Config.mode != 0;
        // 16384 is 128 * 128, one entry per pixel in row-major order, so i / 128 is the row.
        for (int i = 0; i < 16384; ++i) {
            // & 0xFF turns the signed byte into 0..255. The upper six bits pick the base colour
            // and the low two bits the shade, so 42 gives BY_INDEX[10] with shade 2.
            final int colorIndex = this.data.colors[i] & 0xFF;
            // When Config.mode is 0, base colour 0 (bytes 0 to 3) becomes a checkerboard with
            // black RGB. The parity of column plus row picks a top byte of 16 or 24: i = 0 gives
            // 16 << 24, while i = 1 and i = 128 give 24 << 24.
            if (!modeSet && colorIndex / 4 == 0) {
                // translucent checkerboard where no color is set
                this.pixels[i] = ((i + i / 128 & 0x1) * 8 + 16 << 24);
            }
            else {
                this.pixels[i] = AgentState.BY_INDEX[colorIndex / 4].getColor(colorIndex & 0x3);
            }
        }
        // Uploads the rewritten array to the texture.
        this.image.updateTexture();
    }
    
    /**
     * When filtered is true, only type 1 markers are drawn.
     */
    final void render(final boolean filtered) {
        final int x = 0;
        final int y = 0;
        int index = 0;
        final Tessellator tessellator = Tessellator.getInstance();
        final BufferBuilder buffer = tessellator.getBuffer();
        final float inset = 0.0f;
        // The map square is drawn first, at z -0.01, with blending on and the alpha test off so
        // translucent pixels show.
        this.manager.textureManager.bindTexture(this.textureLocation);
        GlStateManager3.enableBlend();
        GlStateManager3.blendFuncSeparate(1, 771, 0, 1);
        GlStateManager3.disableAlpha();
        buffer.begin();
        // The four corners span 0 to 128 with UVs from 0 to 1, covering the whole texture.
        buffer.addVertexWithUV(x + 0 + inset, y + 128 - inset, -0.009999999776482582, 0.0, 1.0);
        buffer.addVertexWithUV(x + 128 - inset, y + 128 - inset, -0.009999999776482582, 1.0, 1.0);
        buffer.addVertexWithUV(x + 128 - inset, y + 0 + inset, -0.009999999776482582, 1.0, 0.0);
        buffer.addVertexWithUV(x + 0 + inset, y + 0 + inset, -0.009999999776482582, 0.0, 0.0);
        tessellator.draw();
        GlStateManager3.enableAlpha();
        GlStateManager3.disableBlend();
        // Markers use the shared icon texture and sit in front of the map at z -0.02.
        this.manager.textureManager.bindTexture(TicketManager.MAP_ICONS);
        // index counts only the drawn markers and adds 0.001 depth to each, so overlapping icons
        // get distinct depths.
        final Iterator<ByteQuad> iterator = this.data.markers.values().iterator();
        while (iterator.hasNext()) {
            final ByteQuad byteQuad = iterator.next();
            // when filtered, only markers of type 1 are drawn
            if (filtered && byteQuad.getType() != 1) {
                continue;
            }
            GlStateManager3.pushMatrix();
            // Halving and adding 64 maps marker coordinates into the square: 0 lands at the
            // centre, 64, and 64 lands at 96.
            GlStateManager3.translate(x + byteQuad.getX() / 2.0f + 64.0f, y + byteQuad.getY() / 2.0f + 64.0f, -0.02f);
            // Rotation comes in 16 steps of 22.5 degrees, so a value of 4 turns the icon 90
            // degrees.
            GlStateManager3.rotate(byteQuad.getRotation() * 360 / 16.0f, 0.0f, 0.0f, 1.0f);
            // Scale 4 makes the -1..1 quad 8 units wide, and the following translate shifts it by
            // half a map unit on each axis.
            GlStateManager3.scale(4.0f, 4.0f, 3.0f);
            GlStateManager3.translate(-0.125f, 0.125f, 0.0f);
            final int type = byteQuad.getType();
            // The icon sheet is a 4 by 4 grid, with column type % 4 and row type / 4. Type 5 gives
            // u 0.25 to 0.5 and v 0.25 to 0.5, and types above 15 reach past v = 1.
            final float u0 = (type % 4 + 0) / 4.0f;
            final float v0 = (type / 4 + 0) / 4.0f;
            final float u1 = (type % 4 + 1) / 4.0f;
            final float v1 = (type / 4 + 1) / 4.0f;
            buffer.begin();
            buffer.addVertexWithUV(-1.0, 1.0, index * 0.001f, u0, v0);
            buffer.addVertexWithUV(1.0, 1.0, index * 0.001f, u1, v0);
            buffer.addVertexWithUV(1.0, -1.0, index * 0.001f, u1, v1);
            buffer.addVertexWithUV(-1.0, -1.0, index * 0.001f, u0, v1);
            tessellator.draw();
            GlStateManager3.popMatrix();
            ++index;
        }
        GlStateManager3.pushMatrix();
        GlStateManager3.translate(0.0f, 0.0f, -0.04f);
        GlStateManager3.scale(1.0f, 1.0f, 1.0f);
        GlStateManager3.popMatrix();
    }
    
    static {
        // decodes the stored prefix
        final char[] charArray = "".toCharArray();
        final int length = charArray.length;
        int n = 0;
        while (n < length) {
            final char c = charArray[n];
            int key;
            switch (n % 5) {
                case 0: {
                    key = 103;
                    break;
                }
                case 1: {
                    key = 123;
                    break;
                }
                case 2: {
                    key = 63;
                    break;
                }
                case 3: {
                    key = 81;
                    break;
                }
                default: {
                    key = 85;
                    break;
                }
            }
            charArray[n] = (char)(c ^ key);
            ++n;
        }
        // Interning makes every use share one String instance.
        prefix = new String(charArray).intern();
    }

    // The names the map renderer (TicketManager) uses: refresh() rebuilds the texture from the map's colours, refresh(flag) draws the map.
    public void refresh() {
        this.updatePixels();
    }

    public void refresh(final boolean filtered) {
        this.render(filtered);
    }
}
