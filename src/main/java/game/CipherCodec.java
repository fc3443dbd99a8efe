/*
 * Passes a connection's bytes through one stream cipher, whose state carries from call to call, so
 * input must come in stream order. decrypt sizes a new heap buffer with getOutputSize and has
 * update write straight into its backing array. process writes into a reused outBuffer and copies
 * the result into out. Both read their input through readAll into a reused inBuffer.
 */
package game;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

/**
 * Runs the bytes of a connection through its stream cipher, for the decoder and the encoder alike.
 */
public class CipherCodec {
    private final Cipher cipher;
    private byte[] inBuffer = new byte[0];
    private byte[] outBuffer = new byte[0];

    public CipherCodec(Cipher cipher) {
        this.cipher = cipher;
    }

    /**
     * inBuffer only grows, to the largest input seen so far; only its first length bytes are
     * valid, so callers use length and not the array's length.
     */
    private byte[] readAll(ByteBuf buf) {
        int length = buf.readableBytes();
        if (this.inBuffer.length < length) {
            this.inBuffer = new byte[length];
        }
        buf.readBytes(this.inBuffer, 0, length);
        return this.inBuffer;
    }

    public ByteBuf decrypt(ChannelHandlerContext context, ByteBuf in) {
        int length = in.readableBytes();
        byte[] bytes = this.readAll(in);
        ByteBuf out = context.alloc().heapBuffer(this.cipher.getOutputSize(length));
        try {
            // update writes at the buffer's arrayOffset, and the count it returns becomes the
            // writer index.
            out.writerIndex(this.cipher.update(bytes, 0, length, out.array(), out.arrayOffset()));
        } catch (ShortBufferException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    public void process(ByteBuf in, ByteBuf out) {
        int length = in.readableBytes();
        byte[] bytes = this.readAll(in);
        int size = this.cipher.getOutputSize(length);
        if (this.outBuffer.length < size) {
            this.outBuffer = new byte[size];
        }
        try {
            // Only the bytes update reports as written are copied into out.
            out.writeBytes(this.outBuffer, 0, this.cipher.update(bytes, 0, length, this.outBuffer));
        } catch (ShortBufferException e) {
            throw new IllegalStateException(e);
        }
    }
}
