/*
 * Builds packed vertex data in one growable byte buffer, read and written through int and float
 * views. A VertexLayout goes with the data: it starts with a three-float position element and
 * gains UV, lightmap, colour and normal elements when their setters first need them. Use proceeds
 * as begin, then setters and addVertex calls, then finish, which sets the byte buffer's position
 * and limit around the written bytes; begin and finish throw if called out of that order. Setters
 * keep state that addVertex copies into each new vertex, while the quad methods rewrite the last
 * four vertices in place. sortQuads and restore reorder or reload the whole int contents through
 * BuiltBuffer.
 */
package render;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.List;
import java.util.PriorityQueue;

import org.apache.logging.log4j.LogManager;
import client.DistanceComparator2;
import client.LayoutPart;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.VertexLayout;
import client.BufferDrawer;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BufferUtil;
import client.PrimitiveType;
import client.DataUsage;

public class BufferBuilder
{
    /**
     * Message strings produced by the static block; grow's log line uses entries 0 to 2, and
     * finish and begin throw with entries 3 and 4.
     */
    private static final String[] col;
    /**
     * These three views share one block of memory, and grow replaces all three together.
     */
    private ByteBuffer byteBuffer;
    private IntBuffer intBuffer;
    private FloatBuffer floatBuffer;
    /**
     * Vertices written since the last clear; the quad methods address the last four through it.
     */
    private int vertexCount;
    private double texU;
    private double texV;
    private int lightmap;
    private int defaultColor;
    /**
     * Ints written so far, which is also the int index where the next vertex starts.
     */
    private int intCount;
    /**
     * Set by disableColor and reset by begin; while set, setColorClamped does nothing and
     * setShadeAt writes -1.
     */
    private boolean colorDisabled;
    private int mode;
    private double offsetX;
    private double offsetY;
    private double offsetZ;
    private int normal;
    /**
     * Byte length recorded by the last finish.
     */
    private int dataLength;
    private VertexLayout vertexFormat;
    private boolean building;
    /**
     * Capacity in ints, not bytes: the constructor allocates four times this many bytes.
     */
    private int bufferSize;
    
    public BufferBuilder(final int bufferSizeIn) {
        this.bufferSize = bufferSizeIn;
        // For example, 1024 gives a 4096-byte buffer holding 1024 ints or floats.
        this.byteBuffer = BufferUtil.allocate(bufferSizeIn * 4);
        this.intBuffer = this.byteBuffer.asIntBuffer();
        this.floatBuffer = this.byteBuffer.asFloatBuffer();
        this.vertexFormat = new VertexLayout();
        this.vertexFormat.addElement(new LayoutPart(0, PrimitiveType.FLOAT, DataUsage.POSITION, 3));
    }
    
    /**
     * needSize is in bytes and is added as needSize / 4 ints; for example, grow(2097152) adds
     * 524288 ints.
     */
    private void grow(final int needSize) {
        LogManager.getLogger().warn(BufferBuilder.col[2] + this.bufferSize * 4 + BufferBuilder.col[1] + (this.bufferSize * 4 + needSize) + BufferBuilder.col[0]);
        this.bufferSize += needSize / 4;
        ByteBuffer newBuffer = BufferUtil.allocate(this.bufferSize * 4);
        // put(IntBuffer) copies from the source's position to its limit, so rewinding to 0 carries
        // over everything written before the swap.
        this.intBuffer.position(0);
        newBuffer.asIntBuffer().put(this.intBuffer);
        // Any ByteBuffer that getByteBuffer handed out before this line still points at the old
        // memory.
        this.byteBuffer = newBuffer;
        this.intBuffer = this.byteBuffer.asIntBuffer();
        this.floatBuffer = this.byteBuffer.asFloatBuffer();
    }
    
    /**
     * Each start index steps by getSize() and is placed in a priority queue ordered by
     * DistanceComparator2. That comparator receives the float view, the given point shifted by the
     * current offset, and the size divided by four. Entries are then copied out in queue order,
     * getSize() ints each.
     */
    public BuiltBuffer sortQuads(final float x, final float y, final float z) {
        final int[] sorted = new int[this.intCount];
        final PriorityQueue<Integer> queue = new PriorityQueue<Integer>(this.intCount, new DistanceComparator2(this.floatBuffer, (float)(x + this.offsetX), (float)(y + this.offsetY), (float)(z + this.offsetZ), this.vertexFormat.getSize() / 4));
        final int vertexSize = this.vertexFormat.getSize();
        for (int index = 0; index < this.intCount; index += vertexSize) {
            queue.add(index);
        }
        int index = 0;
        while (!queue.isEmpty()) {
            final int start = queue.remove();
            for (int offset = 0; offset < vertexSize; ++offset) {
                sorted[index + offset] = this.intBuffer.get(start + offset);
            }
            index += vertexSize;
        }
        // clear resets position and limit so the sorted array overwrites the data from index 0.
        this.intBuffer.clear();
        this.intBuffer.put(sorted);
        return new BuiltBuffer(this, sorted, this.intCount, this.vertexCount, new VertexLayout(this.vertexFormat));
    }
    
    /**
     * Loads a BuiltBuffer's ints, counts and layout back in; when the array is longer than the int
     * view's capacity, one grow adds 524288 ints before the copy.
     */
    public void restore(final BuiltBuffer state) {
        if (state.getRawData().length > this.intBuffer.capacity()) {
            this.grow(2097152);
        }
        this.intBuffer.clear();
        this.intBuffer.put(state.getRawData());
        this.intCount = state.getIntCount();
        this.vertexCount = state.getVertexCount();
        this.vertexFormat = new VertexLayout(state.getVertexFormat());
    }
    
    /**
     * Only the counters and the layout are reset; old bytes stay in memory and are overwritten by
     * the next vertices.
     */
    public void clear() {
        this.vertexCount = 0;
        this.intCount = 0;
        this.vertexFormat.clear();
        this.vertexFormat.addElement(new LayoutPart(0, PrimitiveType.FLOAT, DataUsage.POSITION, 3));
    }
    
    public void begin() {
        this.begin(7);
    }
    
    /**
     * A second begin without finish throws, and each begin wipes the layout back to position-only,
     * so setters must run again for each batch.
     */
    public void begin(final int glMode) {
        if (this.building) {
            throw new IllegalStateException(BufferBuilder.col[4]);
        }
        this.building = true;
        this.clear();
        this.mode = glMode;
        this.colorDisabled = false;
    }
    
    /**
     * A two-float UV element at layout index 0 is added only when the layout reports neither extra
     * index 0 nor 1; the stored u and v reach memory only at the next addVertex.
     */
    public void setTexture(double u, double v) {
        if (!this.vertexFormat.hasExtraIndex(0)) {
            if (!this.vertexFormat.hasExtraIndex(1)) {
                this.vertexFormat.addElement(new LayoutPart(0, PrimitiveType.FLOAT, DataUsage.UV, 2));
            }
            this.texU = u;
        }
        else {
            this.texU = u;
        }
        this.texV = v;
    }
    
    /**
     * When neither extra index exists, the texture UV element is added first, so the lightmap
     * element (two shorts at index 1) always follows it. The int stored here is written whole into
     * that element.
     */
    public void setLightmap(final int lightmapIn) {
        if (!this.vertexFormat.hasExtraIndex(1)) {
            if (!this.vertexFormat.hasExtraIndex(0)) {
                this.vertexFormat.addElement(new LayoutPart(0, PrimitiveType.FLOAT, DataUsage.UV, 2));
            }
            final LayoutPart lightmapPart = new LayoutPart(1, PrimitiveType.SHORT, DataUsage.UV, 2);
            this.vertexFormat.addElement(lightmapPart);
        }
        this.lightmap = lightmapIn;
    }
    
    public void setColor(final float red, final float green, final float blue) {
        // Scales by 255 and truncates, so 0.5 becomes 127; alpha is then fixed at 255.
        this.setColor((int)(red * 255.0f), (int)(green * 255.0f), (int)(blue * 255.0f));
    }
    
    public void setColor(final float red, final float green, final float blue, final float alpha) {
        this.setColorClamped((int)(red * 255.0f), (int)(green * 255.0f), (int)(blue * 255.0f), (int)(alpha * 255.0f));
    }
    
    // A packed 0xRRGGBB colour, opaque.
    public void setColor(final int rgb) {
        this.setColor(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255);
    }

    public void setColor(final int red, final int green, final int blue) {
        this.setColorClamped(red, green, blue, 255);
    }
    
    // Writes one value per vertex of the last quad into the second UV element.
    public void setColor(final int red, final int green, final int blue, final int alpha) {
        // Needs at least four vertices, or the index goes negative. For example, with a 28-byte
        // vertex (stride 7 ints), vertexCount 8 and extra index 1 at byte 24, the writes land at
        // ints 34, 41, 48 and 55.
        final int index = (this.vertexCount - 4) * (this.vertexFormat.getSize() / 4) + this.vertexFormat.getExtraIndex(1) / 4;
        final int stride = this.vertexFormat.getSize() >> 2;
        this.intBuffer.put(index, red);
        this.intBuffer.put(index + stride, green);
        this.intBuffer.put(index + stride * 2, blue);
        this.intBuffer.put(index + stride * 3, alpha);
    }
    
    /**
     * Treats the first three ints of each of the last four vertices as x, y and z, matching the
     * position element that the constructor and clear place first, and adds the shifted amounts to
     * the stored floats.
     */
    public void addOffset(final double x, final double y, final double z) {
        if (this.intCount >= this.bufferSize - this.vertexFormat.getSize()) {
            this.grow(2097152);
        }
        final int stride = this.vertexFormat.getSize() / 4;
        final int start = (this.vertexCount - 4) * stride;
        for (int vertex = 0; vertex < 4; ++vertex) {
            final int xIndex = start + vertex * stride;
            final int yIndex = xIndex + 1;
            final int zIndex = yIndex + 1;
            this.intBuffer.put(xIndex, Float.floatToRawIntBits((float)(x + this.offsetX) + Float.intBitsToFloat(this.intBuffer.get(xIndex))));
            this.intBuffer.put(yIndex, Float.floatToRawIntBits((float)(y + this.offsetY) + Float.intBitsToFloat(this.intBuffer.get(yIndex))));
            this.intBuffer.put(zIndex, Float.floatToRawIntBits((float)(z + this.offsetZ) + Float.intBitsToFloat(this.intBuffer.get(zIndex))));
        }
    }
    
    /**
     * Counts back from the end: vertexIndex 1 is the last vertex. For example, with a 28-byte
     * vertex, colour at byte 12 and vertexCount 4, index 1 gives (3 * 28 + 12) / 4 = 24.
     */
    private int elementIndex(final int vertexIndex) {
        return ((this.vertexCount - vertexIndex) * this.vertexFormat.getSize() + this.vertexFormat.getColorOffset()) / 4;
    }
    
    /**
     * Multiplies each stored channel by its factor and keeps alpha. With factors between 0 and 1
     * each product stays within its byte, so a red of 200 times 0.5 becomes 100.
     */
    public void setShadeAt(final float r, final float g, final float b, final int vertexIndex) {
        final int index = this.elementIndex(vertexIndex);
        int shade = this.intBuffer.get(index);
        if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
            // On a little-endian platform red sits in the low byte and blue in bits 16 to 23, so
            // each factor is applied to the byte of its own channel.
            shade = ((shade & 0xFF000000) | (int)((shade >> 16 & 0xFF) * b) << 16 | (int)((shade >> 8 & 0xFF) * g) << 8 | (int)((shade & 0xFF) * r));
        }
        else {
            shade = ((shade & 0xFF) | (int)((shade >> 24 & 0xFF) * r) << 24 | (int)((shade >> 16 & 0xFF) * g) << 16 | (int)((shade >> 8 & 0xFF) * b) << 8);
        }
        if (this.colorDisabled) {
            // -1 sets every bit, so all four channels become 255.
            shade = -1;
        }
        this.intBuffer.put(index, shade);
    }
    
    /**
     * Splits a 0xAARRGGBB int into its channels and writes them in the packed order used
     * elsewhere.
     */
    private void writeColor(final int argb, final int vertexIndex) {
        final int index = this.elementIndex(vertexIndex);
        this.writeRaw(index, argb >> 16 & 0xFF, argb >> 8 & 0xFF, argb & 0xFF, argb >> 24 & 0xFF);
    }
    
    public void setColorAt(final float r, final float g, final float b, final int vertexIndex) {
        final int index = this.elementIndex(vertexIndex);
        // Each scaled channel is clamped, so 1.2 gives 306, which is clamped to 255; alpha is
        // always 255.
        this.writeRaw(index, MathHelper.clamp((int)(r * 255.0f), 0, 255), MathHelper.clamp((int)(g * 255.0f), 0, 255), MathHelper.clamp((int)(b * 255.0f), 0, 255), 255);
    }
    
    /**
     * When the platform is little-endian the int is assembled alpha-blue-green-red, so a
     * little-endian int view lays the bytes out red, green, blue, alpha; otherwise red goes in the
     * top byte for the same byte order.
     */
    private void writeRaw(final int index, final int red, final int green, final int blue, final int alpha) {
        if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
            this.intBuffer.put(index, alpha << 24 | blue << 16 | green << 8 | red);
            return;
        }
        this.intBuffer.put(index, red << 24 | green << 16 | blue << 8 | alpha);
    }
    
    public void setColorClamped(int r, int g, int b, int a) {
        if (this.colorDisabled) {
            return;
        }
        if (r > 255) {
            r = 255;
        }
        if (g > 255) {
            g = 255;
        }
        if (b > 255) {
            b = 255;
        }
        if (a > 255) {
            a = 255;
        }
        if (r < 0) {
            r = 0;
        }
        if (g < 0) {
            g = 0;
        }
        if (b < 0) {
            b = 0;
        }
        if (a < 0) {
            a = 0;
        }
        // The four-byte colour element is appended on first use, which changes the stride for
        // every vertex added afterwards.
        if (!this.vertexFormat.hasColor()) {
            final LayoutPart colorPart = new LayoutPart(0, PrimitiveType.UBYTE, DataUsage.COLOR, 4);
            this.vertexFormat.addElement(colorPart);
        }
        if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
            // Only the stored default changes here; addVertex copies it into each later vertex,
            // and vertices already written keep their colour.
            this.defaultColor = ((a << 24) | (b << 16) | (g << 8) | r);
            return;
        }
        this.defaultColor = ((r << 24) | (g << 16) | (b << 8) | a);
    }
    
    public void setTextureVertex(final double x, final double y, final double z, final double u, final double v) {
        // The texture is set first so the UV element exists before the vertex is laid out.
        this.setTexture(u, v);
        this.addVertex(x, y, z);
    }
    
    public void setVertexFormat(final VertexLayout vertexFormatIn) {
        // Stores a new VertexLayout built from the argument, so later addElement calls here act on
        // that new object.
        this.vertexFormat = new VertexLayout(vertexFormatIn);
    }
    
    /**
     * Appends whole ints at intCount. The vertex count grows by length / stride with integer
     * division, so 30 ints at a stride of 7 add 4 vertices. When space runs short, growth is the
     * larger of the data's byte size and 2097152 bytes; 1,000,000 ints add 1,000,000 ints of
     * capacity.
     */
    public void putRawData(final int[] rawData) {
        if (this.intCount + rawData.length > this.bufferSize) {
            this.grow(Math.max(rawData.length * 4, 2097152));
        }
        final int stride = this.vertexFormat.getSize() / 4;
        this.vertexCount += rawData.length / stride;
        this.intBuffer.position(this.intCount);
        this.intBuffer.put(rawData);
        this.intCount += rawData.length;
    }
    
    /**
     * Every element of the current layout is filled from the stored state at intCount plus its
     * byte offset / 4; elements of other kinds, such as padding, are skipped. Then intCount
     * advances by one stride.
     */
    public void addVertex(final double x, final double y, final double z) {
        if (this.intCount >= this.bufferSize - this.vertexFormat.getSize()) {
            this.grow(2097152);
        }
        final List<LayoutPart> elements = this.vertexFormat.getElements();
        final int elementCount = elements.size();
        for (int elementIndex = 0; elementIndex < elementCount; ++elementIndex) {
            final LayoutPart element = elements.get(elementIndex);
            final int index = this.intCount + (element.getOffset() >> 2);
            switch (element.getKind()) {
                case POSITION: {
                    // The offset from setOffset is added to each position before it is stored as
                    // raw float bits.
                    this.intBuffer.put(index, Float.floatToRawIntBits((float)(x + this.offsetX)));
                    this.intBuffer.put(index + 1, Float.floatToRawIntBits((float)(y + this.offsetY)));
                    this.intBuffer.put(index + 2, Float.floatToRawIntBits((float)(z + this.offsetZ)));
                    break;
                }
                case COLOR: {
                    this.intBuffer.put(index, this.defaultColor);
                    break;
                }
                case UV: {
                    // UV index 0 holds the texture coordinates, any other the lightmap
                    if (element.getStart() == 0) {
                        this.intBuffer.put(index, Float.floatToRawIntBits((float)this.texU));
                        this.intBuffer.put(index + 1, Float.floatToRawIntBits((float)this.texV));
                        break;
                    }
                    this.intBuffer.put(index, this.lightmap);
                    break;
                }
                case NORMAL: {
                    this.intBuffer.put(index, this.normal);
                    break;
                }
                default: {
                    break;
                }
            }
        }
        this.intCount += this.vertexFormat.getSize() >> 2;
        this.vertexCount++;
    }
    
    /**
     * Uses only the low 24 bits of color; alpha is always 255.
     */
    public void writeColor(final int color) {
        this.setColor(color >> 16 & 0xFF, color >> 8 & 0xFF, color & 0xFF);
    }
    
    /**
     * The top byte of argb is ignored, and the alpha argument is used instead.
     */
    public void setColor(final int argb, final int alpha) {
        this.setColorClamped(argb >> 16 & 0xFF, argb >> 8 & 0xFF, argb & 0xFF, alpha);
    }
    
    public void disableColor() {
        this.colorDisabled = true;
    }
    
    public void setNormal(final float x, final float y, final float z) {
        if (!this.vertexFormat.hasNormal()) {
            // A one-byte padding element follows the three normal bytes, so the normal fills a
            // whole int.
            final LayoutPart normalPart = new LayoutPart(0, PrimitiveType.BYTE, DataUsage.NORMAL, 3);
            this.vertexFormat.addElement(normalPart);
            this.vertexFormat.addElement(new LayoutPart(0, PrimitiveType.UBYTE, DataUsage.PADDING, 1));
        }
        // Each axis is scaled by 127 and stored as a signed byte in the low three bytes: (0, 1, 0)
        // packs to 0x7F00 and (0, -1, 0) to 0x8100.
        this.normal = ((byte)(int)(x * 127.0f) & 0xFF | ((byte)(int)(y * 127.0f) & 0xFF) << 8 | ((byte)(int)(z * 127.0f) & 0xFF) << 16);
    }
    
    /**
     * Writes the packed normal into the last four vertices at the layout's normal offset, which is
     * in bytes and divided by four. It also updates the stored normal, so vertices added later get
     * it too.
     */
    public void setNormalQuad(final float nx, final float ny, final float nz) {
        final byte normalX = (byte)(nx * 127.0f);
        final byte normalY = (byte)(ny * 127.0f);
        final byte normalZ = (byte)(nz * 127.0f);
        final int stride = this.vertexFormat.getSize() >> 2;
        final int index = (this.vertexCount - 4) * stride + this.vertexFormat.getNormalIndex() / 4;
        this.normal = (normalX & 0xFF) | (normalY & 0xFF) << 8 | (normalZ & 0xFF) << 16;
        this.intBuffer.put(index, this.normal);
        this.intBuffer.put(index + stride, this.normal);
        this.intBuffer.put(index + stride * 2, this.normal);
        this.intBuffer.put(index + stride * 3, this.normal);
    }
    
    /**
     * Shifts every later position written by addVertex and addOffset, and the point used by
     * sortQuads.
     */
    public void setOffset(final double x, final double y, final double z) {
        this.offsetX = x;
        this.offsetY = y;
        this.offsetZ = z;
    }
    
    /**
     * Throws unless begin has run. The returned length is intCount * 4, so 28 ints give 112 bytes.
     * Position and limit change only when there is at least one vertex.
     */
    public int finish() {
        if (!this.building) {
            throw new IllegalStateException(BufferBuilder.col[3]);
        }
        this.building = false;
        if (this.vertexCount > 0) {
            this.byteBuffer.position(0);
            this.byteBuffer.limit(this.intCount * 4);
        }
        this.dataLength = this.intCount * 4;
        return this.dataLength;
    }
    
    public int getDataLength() {
        return this.dataLength;
    }
    
    public ByteBuffer getByteBuffer() {
        // Returns the current buffer; grow swaps in a new one, so callers must fetch it again
        // after more data is added.
        return this.byteBuffer;
    }
    
    public VertexLayout getVertexFormat() {
        return this.vertexFormat;
    }
    
    public int getVertexCount() {
        return this.vertexCount;
    }
    
    public int getMode() {
        return this.mode;
    }
    
    /**
     * Indices 1 to 4 from the end cover the last four vertices, last one first.
     */
    public void setQuadColor(final int argb) {
        for (int vertex = 0; vertex < 4; ++vertex) {
            this.writeColor(argb, vertex + 1);
        }
    }
    
    public void setQuadColor(final float r, final float g, final float b) {
        for (int vertex = 0; vertex < 4; ++vertex) {
            this.setColorAt(r, g, b, vertex + 1);
        }
    }
    
    // Other names callers use for the members above.

    public void addVertexWithUV(final double x, final double y, final double z, final double u, final double v) {
        this.setTextureVertex(x, y, z, u, v);
    }

    public void vertexUv(final double x, final double y, final double z, final double u, final double v) {
        this.setTextureVertex(x, y, z, u, v);
    }

    public void posTex(final double x, final double y, final double z, final double u, final double v) {
        this.setTextureVertex(x, y, z, u, v);
    }

    public void vertex(final double x, final double y, final double z, final double u, final double v) {
        this.setTextureVertex(x, y, z, u, v);
    }

    public void vertex(final double x, final double y, final double z) {
        this.addVertex(x, y, z);
    }

    public void pos(final double x, final double y, final double z) {
        this.addVertex(x, y, z);
    }

    public void setFormat(final VertexLayout vertexFormatIn) {
        this.setVertexFormat(vertexFormatIn);
    }

    public void normal(final float x, final float y, final float z) {
        this.setNormal(x, y, z);
    }

    public void startDrawingQuads() {
        this.begin();
    }

    public void startQuads() {
        this.begin();
    }

    /**
     * Like the other begin aliases, this throws if a batch is already open and resets the layout.
     */
    public void startDrawing(final int glMode) {
        this.begin(glMode);
    }

    public void setDrawMode(final int glMode) {
        this.begin(glMode);
    }

    public void color(final float red, final float green, final float blue, final float alpha) {
        this.setColor(red, green, blue, alpha);
    }

    public void setColorRGBA_F(final float red, final float green, final float blue, final float alpha) {
        this.setColor(red, green, blue, alpha);
    }

    public void setColorRGBA(final float red, final float green, final float blue, final float alpha) {
        this.setColor(red, green, blue, alpha);
    }

    public void setColorRGBA(final int red, final int green, final int blue, final int alpha) {
        this.setColorClamped(red, green, blue, alpha);
    }

    public void setColorOpaque_F(final float red, final float green, final float blue) {
        this.setColor(red, green, blue);
    }

    public void setColorOpaque(final float red, final float green, final float blue) {
        this.setColor(red, green, blue);
    }

    /**
     * Passes through writeColor(int), so any alpha in the top byte is dropped.
     */
    public void setColorOpaque(final int rgb) {
        this.writeColor(rgb);
    }

    public void setColorOpaque_I(final int rgb) {
        this.writeColor(rgb);
    }

    public void setColorRGBA_I(final int rgb, final int alpha) {
        this.setColor(rgb, alpha);
    }

    public void setColorRgba(final int rgb, final int alpha) {
        this.setColor(rgb, alpha);
    }

    public void lightmap(final int lightmapIn) {
        this.setLightmap(lightmapIn);
    }

    public void setBrightness(final int lightmapIn) {
        this.setLightmap(lightmapIn);
    }

    public void setTranslation(final double x, final double y, final double z) {
        this.setOffset(x, y, z);
    }

    /**
     * Returns the same byte length as finish.
     */
    public int finishDrawing() {
        return this.finish();
    }

    public BuiltBuffer sortVertexData(final float x, final float y, final float z) {
        return this.sortQuads(x, y, z);
    }

    /** Draws what was built, as Tessellator's getSize does for its own buffer. */
    public int draw() {
        // finish throws unless begin has run, so draw has the same precondition; the builder and
        // its vertex count then go to the shared drawer.
        this.finish();
        return DRAWER.draw(this, this.getVertexCount());
    }

    /**
     * One drawer for every builder, created when the class is first initialised.
     */
    private static final BufferDrawer DRAWER = new BufferDrawer();

    // Decodes the message strings with a five-value XOR key.
    static {
        // Each character is XORed with a key picked by its position modulo five, and each result
        // is interned before it is stored in col.
        final String[] encoded = { "", "", "", "", "" };
        final String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; ++index) {
            final char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; ++pos) {
                final int key;
                switch (pos % 5) {
                    case 0: {
                        key = 81;
                        break;
                    }
                    case 1: {
                        key = 36;
                        break;
                    }
                    case 2: {
                        key = 117;
                        break;
                    }
                    case 3: {
                        key = 91;
                        break;
                    }
                    default: {
                        key = 97;
                        break;
                    }
                }
                chars[pos] = (char)(chars[pos] ^ key);
            }
            decoded[index] = new String(chars).intern();
        }
        col = decoded;
    }
}
