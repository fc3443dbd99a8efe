/*
 * Netty encoder that turns a Packet into bytes. It reads the protocol from the channel's attribute
 * and looks up the packet's id for the direction fixed at construction. It writes that id as a
 * VarInt and then lets the packet write its own body. A packet with no id raises an IOException.
 * Errors thrown while the body is written are logged and not rethrown. Its text constants are
 * stored encoded and decoded once when the class loads.
 */
package client;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public class PacketHandler2 extends MessageToByteEncoder
{
	/**
	 * Index 0 is the exception message for an unknown packet; index 1 is the debug log format.
	 */
	private static final String[] STRINGS = {decode(toChars("")), decode(toChars(""))};
	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * The marker is a child of Connection2.PACKETS_MARKER.
	 */
	private static final Marker MARKER = MarkerManager.getMarker(decode(toChars("")), Connection2.PACKETS_MARKER);
	private final PacketDirection constants;

	public PacketHandler2(PacketDirection direction)
	{
		this.constants = direction;
	}

	protected void writePacket(ChannelHandlerContext context, Packet packet, ByteBuf buffer) throws IOException
	{
		// The id is null when the protocol has no id for this packet in this direction.
		Integer integer = context.channel().attr(Connection2.PROTOCOL_KEY).get().getPacketId(this.constants, packet);
		
		if (Config.flag != 0 || LOGGER.isDebugEnabled()) {LOGGER.debug(MARKER, STRINGS[1], context.channel().attr(Connection2.PROTOCOL_KEY).get(), integer, packet.getClass().getName());}

		if (integer == null)
		{
			throw new IOException(STRINGS[0]);
		}
		else
		{
			PacketBuffer packetbuffer = new PacketBuffer(buffer);
			// The id goes into the buffer before the body.
			packetbuffer.writeVarInt(integer);

			try
			{
				if (Config.flag == 0 && packet instanceof SpecialPacket)
				{
				}
				packet.write(packetbuffer);
			}
			catch (Throwable throwable)
			{
				// Catching Throwable lets encode return normally, so the buffer may already hold
				// the id and part of the body.
				LOGGER.error(throwable);
			}
		}

	}

	protected void encode(ChannelHandlerContext context, Object message, ByteBuf buffer) throws IOException
	{
		// A message that is not a Packet fails here with a ClassCastException.
		writePacket(context, (Packet)message, buffer);
		return;
	}

	// A string of one char gets that char flipped
	private static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		int length;
		// In effect the body runs once: it returns the array unchanged unless its length is
		// exactly 1.
		do
		{
			length = chars.length;
			if (length != 1)
			{
				return chars;
			}
		}
		while (length == 0);
		chars[0] ^= 0x68;
		return chars;
	}

	private static String decode(char[] chars)
	{
		int i = 0;
		while (i < chars.length)
		{
			int key;
			// The key depends on i % 5, so the pattern repeats every five chars; XOR with the same
			// key reverses it.
			switch (i % 5)
			{
				case 0:
					key = 35;
					break;
				case 1:
					key = 60;
					break;
				case 2:
					key = 124;
					break;
				case 3:
					key = 121;
					break;
				default:
					key = 104;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		// Interning returns the canonical pooled instance of the string.
		return new String(chars).intern();
	}
}
