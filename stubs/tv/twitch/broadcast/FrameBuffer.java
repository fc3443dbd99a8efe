/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: a buffer that holds one captured video frame, found again by its handle once the encoder is done with it.
 */
package tv.twitch.broadcast;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class FrameBuffer {
    private static final Map<Long, FrameBuffer> BUFFERS = new HashMap<>();
    private static long nextHandle = 1L;

    private final long handle;
    private ByteBuffer data;

    FrameBuffer(int size) {
        this.data = ByteBuffer.allocateDirect(size);
        synchronized (BUFFERS) {
            this.handle = nextHandle++;
            BUFFERS.put(this.handle, this);
        }
    }

    public static FrameBuffer lookupBuffer(long handle) {
        synchronized (BUFFERS) {
            return BUFFERS.get(handle);
        }
    }

    public boolean getIsValid() {
        return this.data != null;
    }

    public void free() {
        this.data = null;
        synchronized (BUFFERS) {
            BUFFERS.remove(this.handle);
        }
    }
}
