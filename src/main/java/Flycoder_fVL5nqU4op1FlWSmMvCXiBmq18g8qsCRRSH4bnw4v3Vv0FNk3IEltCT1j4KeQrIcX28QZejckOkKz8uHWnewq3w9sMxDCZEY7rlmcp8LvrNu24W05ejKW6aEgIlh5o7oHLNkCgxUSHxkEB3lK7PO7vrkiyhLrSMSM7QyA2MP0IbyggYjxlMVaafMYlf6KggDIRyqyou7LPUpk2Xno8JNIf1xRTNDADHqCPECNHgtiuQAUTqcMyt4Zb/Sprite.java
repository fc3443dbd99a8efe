/*
 * Stores a named, typed set of int or float values in a native buffer and sends them to a location
 * through GlStateManager2. The type code fixed at construction picks the buffer: codes up to 3 get
 * an IntBuffer and all others a FloatBuffer. The same code later picks which upload call runs, and
 * typeFromName turns a type name into such a code. Each setter writes into the buffer and calls
 * markDirty, which sets the flag and notifies the optional listener; upload then clears the flag
 * and sends the buffer. Until setLocation is called, upload passes -1 as the location.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.vecmath.Matrix4f;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import render.DirtyListener;
import client.GlStateManager2;

public class Sprite {
    // Encoded string table; entries are decoded when the class is loaded.
    private static final String[] STRINGS = {
        decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode("")
    };
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Starts at -1 and is passed unchanged to every GlStateManager2 call in upload.
     */
    private int location;
    /**
     * Element count of the native buffer; set(float[]) rejects arrays shorter than this.
     */
    private final int size;
    /**
     * Codes 0 to 3 use the int path, 4 to 7 the plain float path and 8 to 10 the matrix path; any
     * other code only produces a warning at upload.
     */
    private final int type;
    /**
     * Exactly one of the two buffers is non-null, so the float setters need a type above 3 and the
     * int setter a type of 3 or below.
     */
    private final IntBuffer intBuffer;
    private final FloatBuffer floatBuffer;
    private final String name;
    /**
     * Set by the constructor and by every setter, and cleared at the start of upload.
     */
    private boolean dirty;
    private final DirtyListener listener;

    public Sprite(String name, int type, int size, DirtyListener listener) {
        this.name = name;
        this.size = size;
        this.type = type;
        this.listener = listener;
        // Example: type 2 gets an IntBuffer of size elements and no float buffer. Type 8 gets a
        // FloatBuffer, which needs a size of at least 16 because the matrix setter writes index
        // 15.
        if (type <= 3) {
            this.intBuffer = BufferUtils.createIntBuffer(size);
            this.floatBuffer = null;
        } else {
            this.intBuffer = null;
            this.floatBuffer = BufferUtils.createFloatBuffer(size);
        }

        this.location = -1;
        // Marking dirty here means the first upload sends the initial contents, and the listener
        // is notified during construction.
        this.markDirty();
    }

    /**
     * XORs each character with one of five keys chosen by index modulo 5 and interns the result.
     * For example, index 9 gives 9 % 5 = 4 and takes the default key.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 127;
                    break;
                case 1:
                    key = 108;
                    break;
                case 2:
                    key = 65;
                    break;
                case 3:
                    key = 90;
                    break;
                default:
                    key = 78;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * The listener is optional; when it is null, only the local flag is set.
     */
    private void markDirty() {
        this.dirty = true;
        if (this.listener != null) {
            this.listener.markDirty();
        }

    }

    // Maps a type name to its type code, or -1 if it is not recognised.
    public static int typeFromName(String typeName) {
        // The checks run in order: two exact matches first, then a prefix test whose suffix
        // decides among 8, 9 and 10. A name with the prefix but none of the three suffixes gives
        // -1, so only 0, 4, 8, 9, 10 and -1 can come out.
        if (typeName.equals(STRINGS[0])) {
            return 0;
        } else if (typeName.equals(STRINGS[3])) {
            return 4;
        } else if (typeName.startsWith(STRINGS[4])) {
            if (typeName.endsWith(STRINGS[5])) {
                return 8;
            } else if (typeName.endsWith(STRINGS[1])) {
                return 9;
            } else {
                return typeName.endsWith(STRINGS[2]) ? 10 : -1;
            }
        } else {
            return -1;
        }
    }

    /** Aliases under the names the shader program uses. */
    public static int parseType(String typeName) {
        // Returns exactly what typeFromName returns, including -1.
        return typeFromName(typeName);
    }

    public void setValues(float[] values) {
        this.set(values);
    }

    public void setIntValues(int x, int y, int z, int w) {
        this.set(x, y, z, w);
    }

    public void setFloatValues(float x, float y, float z, float w) {
        this.set(x, y, z, w);
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public String getName() {
        return this.name;
    }

    public void set(float ai) {
        // The put is absolute, so it writes index 0 without moving the position, and the reset
        // leaves the position at 0.
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, ai);
        this.markDirty();
    }

    /**
     * Only indices 0 and 1 change; the rest of the buffer keeps its earlier values.
     */
    public void set(float u, float v) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, u);
        this.floatBuffer.put(1, v);
        this.markDirty();
    }

    public void set(float x, float y, float z) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, x);
        this.floatBuffer.put(1, y);
        this.floatBuffer.put(2, z);
        this.markDirty();
    }

    /**
     * Unlike the other float setters, this one uses relative puts and then flip. Afterwards the
     * position is 0 and the limit is 4, which narrows the readable range to four elements even
     * when size is larger.
     */
    public void set(float x, float y, float z, float w) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(x);
        this.floatBuffer.put(y);
        this.floatBuffer.put(z);
        this.floatBuffer.put(w);
        this.floatBuffer.flip();
        this.markDirty();
    }

    /**
     * Writes only as many components as the type allows: type 4 writes x, type 5 adds y, type 6
     * adds z, and type 7 writes all four. Any higher type also writes all four.
     */
    public void setVector4(float x, float y, float z, float w) {
        this.floatBuffer.position(0);
        if (this.type >= 4) {
            this.floatBuffer.put(0, x);
        }

        if (this.type >= 5) {
            this.floatBuffer.put(1, y);
        }

        if (this.type >= 6) {
            this.floatBuffer.put(2, z);
        }

        if (this.type >= 7) {
            this.floatBuffer.put(3, w);
        }

        this.markDirty();
    }

    /**
     * Uses the same tiering on the int buffer: type 0 writes only x, type 1 adds y, type 2 adds z,
     * and type 3 writes all four. A negative type writes nothing but still marks dirty.
     */
    public void set(int x, int y, int z, int w) {
        this.intBuffer.position(0);
        if (this.type >= 0) {
            this.intBuffer.put(0, x);
        }

        if (this.type >= 1) {
            this.intBuffer.put(1, y);
        }

        if (this.type >= 2) {
            this.intBuffer.put(2, z);
        }

        if (this.type >= 3) {
            this.intBuffer.put(3, w);
        }

        this.markDirty();
    }

    /**
     * A shorter array is rejected with a warning and leaves the buffer and the dirty flag
     * untouched. An array longer than the buffer's remaining space makes put throw
     * BufferOverflowException.
     */
    public void set(float[] values) {
        if (values.length < this.size) {
            LOGGER.warn(new StringBuilder(STRINGS[13]).append(this.size).append(STRINGS[12]).append(values.length).append(STRINGS[14]).toString());
            return;
        }

        this.floatBuffer.position(0);
        this.floatBuffer.put(values);
        // Rewinding after the relative put leaves the position at 0, so the values are read from
        // the start.
        this.floatBuffer.position(0);
        this.markDirty();
    }

    /**
     * Stores the matrix row by row: element mRC goes to index 4*R+C, so m21 lands at 4*2+1 = 9 and
     * m33 at 15.
     */
    public void set(float m00, float m01, float m02, float m03, float m10, float m11, float m12, float m13, float m20, float m21, float m22, float m23, float m30, float m31, float m32, float m33) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, m00);
        this.floatBuffer.put(1, m01);
        this.floatBuffer.put(2, m02);
        this.floatBuffer.put(3, m03);
        this.floatBuffer.put(4, m10);
        this.floatBuffer.put(5, m11);
        this.floatBuffer.put(6, m12);
        this.floatBuffer.put(7, m13);
        this.floatBuffer.put(8, m20);
        this.floatBuffer.put(9, m21);
        this.floatBuffer.put(10, m22);
        this.floatBuffer.put(11, m23);
        this.floatBuffer.put(12, m30);
        this.floatBuffer.put(13, m31);
        this.floatBuffer.put(14, m32);
        this.floatBuffer.put(15, m33);
        this.markDirty();
    }

    /**
     * Reads the sixteen public fields of a javax.vecmath Matrix4f and forwards them in row order.
     */
    public void set(Matrix4f matrix) {
        this.set(matrix.m00, matrix.m01, matrix.m02, matrix.m03, matrix.m10, matrix.m11, matrix.m12, matrix.m13, matrix.m20, matrix.m21, matrix.m22, matrix.m23, matrix.m30, matrix.m31, matrix.m32, matrix.m33);
    }

    public void upload() {
        if (!this.dirty) {
        }

        // The flag is cleared before dispatch, so a type that only logs a warning still counts as
        // sent until the next setter call.
        this.dirty = false;
        // Dispatches by type range: 3 or below, including negatives, goes to the int path, 4 to 7
        // to the float path, and above 10 only logs. For example, type 9 fails both first tests,
        // passes the check against 10 and reaches uploadMatrices.
        if (this.type <= 3) {
            this.uploadInts();
        } else if (this.type <= 7) {
            this.uploadFloats();
        } else {
            if (this.type > 10) {
                LOGGER.warn(new StringBuilder(STRINGS[9]).append(this.type).append(STRINGS[11]).append(STRINGS[10]).toString());
                return;
            }

            this.uploadMatrices();
        }

    }

    private void uploadInts() {
        // Each of the four codes maps to a different GlStateManager2 call with the int buffer.
        // From upload, only negative types reach the default warning, which reports size rather
        // than type.
        switch(this.type) {
            case 0:
                GlStateManager2.vendorMatched(this.location, this.intBuffer);
                return;
            case 1:
                GlStateManager2.framebufferTarget(this.location, this.intBuffer);
                return;
            case 2:
                GlStateManager2.colorAttachment0(this.location, this.intBuffer);
                return;
            case 3:
                GlStateManager2.depthAttachment(this.location, this.intBuffer);
                return;
            default:
                LOGGER.warn(new StringBuilder(STRINGS[8]).append(this.size).append(STRINGS[6]).append(STRINGS[15]).toString());
        }
    }

    private void uploadFloats() {
        // Mirrors uploadInts for the float buffer; upload only routes types 4 to 7 here, so the
        // default branch is not reached from upload.
        switch(this.type) {
            case 4:
                GlStateManager2.vendorMatched(this.location, this.floatBuffer);
                return;
            case 5:
                GlStateManager2.framebufferTarget(this.location, this.floatBuffer);
                return;
            case 6:
                GlStateManager2.colorAttachment0(this.location, this.floatBuffer);
                return;
            case 7:
                GlStateManager2.depthAttachment(this.location, this.floatBuffer);
                return;
            default:
                LOGGER.warn(new StringBuilder(STRINGS[8]).append(this.size).append(STRINGS[6]).append(STRINGS[7]).toString());
        }
    }

    /**
     * Each matrix code uses its own GlStateManager2 call with the boolean argument fixed to true.
     * Upload has already filtered out codes above 10, so only 8, 9 and 10 arrive here.
     */
    private void uploadMatrices() {
        switch(this.type) {
            case 8:
                GlStateManager2.vendorMatched(this.location, true, this.floatBuffer);
                break;
            case 9:
                GlStateManager2.framebufferTarget(this.location, true, this.floatBuffer);
                break;
            case 10:
                GlStateManager2.colorAttachment0(this.location, true, this.floatBuffer);
        }

    }
}
