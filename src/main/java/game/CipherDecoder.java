/*
 * Netty inbound decoder that emits exactly one decrypted object per received ByteBuf: the untyped
 * decode override casts and forwards to the typed overload, which calls decrypt on one CipherCodec
 * built from the given Cipher.
 */
package game;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

import javax.crypto.Cipher;

public class CipherDecoder extends MessageToMessageDecoder {
    private final CipherCodec codec;

    public CipherDecoder(Cipher cipher) {
        this.codec = new CipherCodec(cipher);
    }

    protected void decode(final ChannelHandlerContext chc, final ByteBuf byteBuf, final List<Object> list) {
        list.add(this.codec.decrypt(chc, byteBuf));
    }

    /**
     * The cast throws ClassCastException for any message that is not a ByteBuf.
     */
    @Override
    protected void decode(final ChannelHandlerContext chc, final Object msg, final List list) {
        decode(chc, (ByteBuf) msg, list);
    }
}
