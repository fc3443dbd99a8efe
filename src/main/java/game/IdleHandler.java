/*
 * A Netty encoder that writes each outgoing ByteBuf as a frame: a var-int length prefix followed
 * by the buffer's readable bytes. It refuses any payload whose prefix would need more than three
 * bytes.
 */
package game;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;
import client.PacketBuffer;

public class IdleHandler extends MessageToByteEncoder {
	private static final String[] STRINGS = { decode(""), decode("") };

	// strings are stored XOR-masked with a repeating five-value key
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 116;
					break;
				case 1:
					mask = 46;
					break;
				case 2:
					mask = 93;
					break;
				case 3:
					mask = 8;
					break;
				default:
					mask = 56;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	protected void writeFrame(ChannelHandlerContext data, ByteBuf _issuer, ByteBuf buffer) {
		// The frame length is the payload's readable bytes, from readerIndex to writerIndex.
		int value = _issuer.readableBytes();
		int len = PacketBuffer.getVarIntSize(value);
		
		// the length prefix may take at most three bytes
		if (len > 3) {
			// The message is built from the two stored strings placed around the payload size and
			// the limit 3.
			throw new IllegalArgumentException(new StringBuilder(STRINGS[0]).append(value).append(STRINGS[1]).append(3).toString());
		}
		else {
			PacketBuffer b = new PacketBuffer(buffer);
			// Room for both the prefix and the payload is reserved together, before either write.
			b.ensureWritable(len + value);
			b.writeVarInt(value);
			b.writeBytes(_issuer, _issuer.readerIndex(), value);
		}
	}
	
	protected void encode(ChannelHandlerContext data, Object message, ByteBuf out) {
		// Any message that is not a ByteBuf fails this cast with a ClassCastException.
		this.writeFrame(data, (ByteBuf)message, out);
	}
}
