/*
 * Holds a rectangle's position and size plus a ByteBuffer of pixels; only the owner is set by this
 * class, at construction, while rowStride and pixelSize are package-visible.
 */
package client;

import java.nio.ByteBuffer;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BufferOwner;

public class ImageData
{
    public int x;
    public int y;
    public int width;
    public int height;
    int rowStride;
    int pixelSize;
    public ByteBuffer buffer;
    final BufferOwner owner;

    public ImageData(BufferOwner bufferOwner)
    {
        this.owner = bufferOwner;
    }
}
