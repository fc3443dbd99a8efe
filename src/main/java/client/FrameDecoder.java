/*
 * Splits an incoming Netty byte stream into frames, each preceded by a var-int length of one to
 * three bytes. Each call emits one complete frame, rewinds and waits when the prefix or payload is
 * not yet fully buffered, or throws when three prefix bytes pass without a final byte.
 */
package client;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

public class FrameDecoder extends ByteToMessageDecoder {

	private static final String errorMessage;

	static {
		errorMessage = decode("");
	}

	// XOR-decodes an obfuscated string constant
	private static String decode(String s)
	{
		char achar[] = s.toCharArray();
		for (int k = 0; k < achar.length; k++)
		{
			int key;
			switch (k % 5)
			{
			case 0:
				key = 71;
				break;
			case 1:
				key = 35;
				break;
			case 2:
				key = 111;
				break;
			case 3:
				key = 105;
				break;
			default:
				key = 72;
				break;
			}
			achar[k] = (char) (achar[k] ^ key);
		}
		return new String(achar).intern();
	}

	// Reads a var-int length prefix of at most 3 bytes and emits the frame once it is complete
	protected void decode(ChannelHandlerContext channelhandlercontext, ByteBuf bytebuf, List list)
	{
		// Marks the start so an incomplete read can be rewound and retried when more bytes arrive.
		bytebuf.markReaderIndex();
		byte abyte0[] = new byte[3];
		int i = 0;
		do
		{
label0:
			{
label1:
				{
					if (i >= abyte0.length)
					{
						break label0;
					}
					if (!bytebuf.isReadable())
					{
						break label1;
					}
					abyte0[i] = bytebuf.readByte();
					// A byte with its high bit clear is non-negative and ends the var-int; for
					// example a single 0x05 means a five-byte payload follows.
					if (abyte0[i] >= 0)
					{
						PacketBuffer packetbuffer = new PacketBuffer(Unpooled.wrappedBuffer(abyte0));
						try
						{
							int j = packetbuffer.readVarInt();
							if (bytebuf.readableBytes() >= j)
							{
								list.add(bytebuf.readBytes(j));
								return;
							}
							bytebuf.resetReaderIndex();
							return;
						}
						finally
						{
							packetbuffer.release();
						}
					}
					i++;
					continue;
				}
				bytebuf.resetReaderIndex();
				return;
			}
			break;
		} while (true);
		// Reached only when all three bytes had the high bit set, so the prefix would run past
		// three bytes.
		throw new CorruptedFrameException(errorMessage);
	}

}
