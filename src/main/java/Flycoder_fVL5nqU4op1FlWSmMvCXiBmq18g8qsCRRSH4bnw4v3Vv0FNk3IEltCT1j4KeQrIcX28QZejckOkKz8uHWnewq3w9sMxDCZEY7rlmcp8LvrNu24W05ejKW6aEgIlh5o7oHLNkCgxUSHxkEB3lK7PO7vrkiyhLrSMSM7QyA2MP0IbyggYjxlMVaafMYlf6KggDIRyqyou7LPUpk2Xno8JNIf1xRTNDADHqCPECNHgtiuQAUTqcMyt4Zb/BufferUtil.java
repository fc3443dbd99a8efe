/*
 * Wraps LWJGL OpenGL display-list calls and the allocation of native-order direct buffers.
 * genLists reserves a block of list names and, on failure, raises an IllegalStateException built
 * from four message pieces held in strings. The static initializer fills those pieces once, when
 * the class loads. The list methods and allocate are static synchronized and share the class lock,
 * so those calls from different threads run one at a time. The int and float helpers take the lock
 * only when they reach allocate.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;
import client.Config;

public class BufferUtil {
    /**
     * Message pieces used by genLists: slots 0 to 2 frame the count, the error code and the
     * message, and slot 3 is the fallback message when no GL error is set.
     */
    private static final String[] strings;

    // Decodes the XOR-encoded message strings.
    static {
        String[] table = new String[4];
        String[] target = table;
        int index = 0;
        String encoded = "";
        int nextState = -1;
        decode:
        while (true) {
            // state picks the slot that the string just built goes into: the default branch (first
            // pass, -1) fills slot 0, then states 0, 1 and 2 fill slots 1, 2 and 3, after which
            // the loop ends.
            int state = nextState;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            int phase;
            if (length == 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    char[] current = buffer;
                    int at = pos;
                    while (true) {
                        char c = current[at];
                        int key;
                        // The key cycles through five values by character position, so position 5
                        // uses the same key as position 0.
                        switch (pos % 5) {
                            case 0:
                                key = 10;
                                break;
                            case 1:
                                key = 14;
                                break;
                            case 2:
                                key = 42;
                                break;
                            case 3:
                                key = 122;
                                break;
                            default:
                                key = 106;
                                break;
                        }
                        current[at] = (char) (c ^ key);
                        pos++;
                        if (end != 0) {
                            break;
                        }
                        current = buffer;
                        at = end;
                    }
                    phase = 1;
                    continue;
                }
                if (end <= pos) {
                    // Interning makes each piece the canonical pooled String instance.
                    String decoded = new String(buffer).intern();
                    switch (state) {
                        case 0:
                            target[index] = decoded;
                            target = table;
                            index = 2;
                            encoded = "";
                            nextState = 1;
                            continue decode;
                        case 1:
                            target[index] = decoded;
                            target = table;
                            index = 3;
                            encoded = "";
                            nextState = 2;
                            continue decode;
                        case 2:
                            target[index] = decoded;
                            break decode;
                        default:
                            target[index] = decoded;
                            target = table;
                            index = 1;
                            encoded = "";
                            nextState = 0;
                            continue decode;
                    }
                }
                phase = 0;
            }
        }
        strings = table;
    }

    public static synchronized int genLists(int n) {
        int flag = Config.branchFlag;
        // glGenLists returns 0 when it cannot reserve n consecutive names; the check runs only
        // when Config.branchFlag is 0.
        int lists = GL11.glGenLists(n);
        if (flag == 0) {
            if (lists == 0) {
                int error = GL11.glGetError();
                String message = strings[3];
                // A GL error of 0 keeps the fallback text, since gluErrorString is consulted only
                // for a real error code.
                if (error != 0) {
                    message = GLU.gluErrorString(error);
                }
                throw new IllegalStateException(strings[0] + n + strings[1] + error + strings[2] + message);
            }
        }

        return lists;
    }

    public static synchronized void deleteLists(int list, int n) {
        GL11.glDeleteLists(list, n);
    }

    public static synchronized void deleteList(int list) {
        GL11.glDeleteLists(list, 1);
    }

    public static synchronized ByteBuffer allocate(int n) {
        // Direct memory in the platform's native byte order, so values written through the int and
        // float views read correctly in native code.
        return ByteBuffer.allocateDirect(n).order(ByteOrder.nativeOrder());
    }

    public static IntBuffer allocateIntBuffer(int n) {
        // n << 2 gives four bytes per int, so n = 16 allocates 64 bytes; an n at or above 2^29
        // overflows to a negative or wrong byte count.
        return allocate(n << 2).asIntBuffer();
    }

    public static FloatBuffer allocateFloatBuffer(int n) {
        // Uses the same four-bytes-per-element sizing as allocateIntBuffer, since a float is also
        // four bytes.
        return allocate(n << 2).asFloatBuffer();
    }

    // Other names callers use for allocateFloatBuffer.
    public static FloatBuffer createFloatBuffer(int n) {
        return allocateFloatBuffer(n);
    }

    public static FloatBuffer createDirectFloatBuffer(int n) {
        return allocateFloatBuffer(n);
    }
}
