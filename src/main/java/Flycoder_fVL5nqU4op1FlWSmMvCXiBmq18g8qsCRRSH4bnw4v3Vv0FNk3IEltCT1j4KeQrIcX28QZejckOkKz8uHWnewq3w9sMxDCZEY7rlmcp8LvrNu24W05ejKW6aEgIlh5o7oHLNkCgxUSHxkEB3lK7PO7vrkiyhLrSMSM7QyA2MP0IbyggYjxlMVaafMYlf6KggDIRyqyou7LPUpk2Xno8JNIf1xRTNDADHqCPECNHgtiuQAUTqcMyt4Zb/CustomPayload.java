/*
 * A packet made of a channel name and a raw byte buffer of at most 1048576 bytes (1 MiB). On the
 * sending side the two-argument constructor rejects oversized data, and write puts the name
 * followed by the bytes. On the receiving side the no-argument constructor is followed by read,
 * which fills both fields from the incoming buffer. handle passes the packet to a PacketVisitor.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.io.IOException;
import client.Packet;
import client.Visitable;
import client.Config;
import client.PacketVisitor;
import client.PacketBuffer;

public class CustomPayload implements Packet
{
    private String name;
    private PacketBuffer data;
    /**
     * The text for both size errors, set once in the static block.
     */
    private static final String message;
    
    /**
     * Leaves name and data null until read fills them.
     */
    public CustomPayload() {
        super();
    }
    
    public CustomPayload(final String name, final PacketBuffer data) {
        super();
        this.name = name;
        this.data = data;
        // writerIndex counts the bytes written, so exactly 1048576 bytes is still accepted.
        if (data.writerIndex() > 1048576) {
            throw new IllegalArgumentException(CustomPayload.message);
        }
    }
    
    @Override
    public void read(final PacketBuffer packetBuffer) throws IOException {
        final boolean modeSet = Config.mode != 0;
        // readString's argument caps the name at 20 characters.
        this.name = packetBuffer.readString(20);
        final int maxSize = 1048576;
        final int readableBytes = packetBuffer.readableBytes();
        // When Config.mode is 0, the readableBytes >= 0 test always holds. The payload is then
        // taken only when at most 1048576 bytes remain, and an IOException is thrown otherwise.
        // All remaining bytes are consumed, so the data must be the last field of the packet.
        if ((modeSet || readableBytes >= 0) && readableBytes <= maxSize) {
            this.data = new PacketBuffer(packetBuffer.readBytes(readableBytes));
            if (!modeSet) {
                return;
            }
        }
        throw new IOException(CustomPayload.message);
    }
    
    @Override
    public void write(final PacketBuffer packetBuffer) {
        // The order must match read: the name first, then the data bytes with no length prefix,
        // which read recovers by taking whatever remains.
        packetBuffer.writeString(this.name);
        packetBuffer.writeBytes(this.data);
    }
    
    public void handle(final PacketVisitor packetVisitor) {
        packetVisitor.handleCustomPayload(this);
    }
    
    public String getName() {
        return this.name;
    }
    
    public PacketBuffer getData() {
        return this.data;
    }
    
    /**
     * The generic entry casts to PacketVisitor, so any other Visitable causes a
     * ClassCastException.
     */
    @Override
    public void handle(final Visitable visitable) {
        this.handle((PacketVisitor)visitable);
    }
    
    static {
        // decodes the stored error message
        final char[] charArray = "".toCharArray();
        final int length = charArray.length;
        int n = 0;
        while (n < length) {
            final char c = charArray[n];
            int key;
            switch (n % 5) {
                case 0: {
                    key = 69;
                    break;
                }
                case 1: {
                    key = 101;
                    break;
                }
                case 2: {
                    key = 33;
                    break;
                }
                case 3: {
                    key = 30;
                    break;
                }
                default: {
                    key = 91;
                    break;
                }
            }
            charArray[n] = (char)(c ^ key);
            ++n;
        }
        // Interning makes every use share one String instance.
        message = new String(charArray).intern();
    }

    /**
     * Returns the same value as getName.
     */
    public String getChannel() {
        return this.getName();
    }
}
