/*
 * Carries an id, a name, a port and a connection state, and moves them through a PacketBuffer in a
 * fixed field order. A PacketHandler receives it through the visitor-style handle methods.
 */
package client;

public class ChannelPacket implements Packet
{
	private int id;
	private String name;
	private int port;
	private ConnectionState channel;

	public ChannelPacket()
	{
	}

	public ChannelPacket(final int idIn, final String nameIn, final int portIn, final ConnectionState channelIn)
	{
		this.id = idIn;
		this.name = nameIn;
		this.port = portIn;
		this.channel = channelIn;
	}

	@Override
	public void read(final PacketBuffer buf)
	{
		this.id = buf.readVarInt();
		this.name = buf.readString(255);
		this.port = buf.readUnsignedShort();
		// The state travels as its numeric id and is mapped back through ConnectionState.fromId,
		// so write must keep the same order: id, name, port, state.
		this.channel = ConnectionState.fromId(buf.readVarInt());
	}

	@Override
	public void write(final PacketBuffer buf)
	{
		buf.writeVarInt(this.id);
		buf.writeString(this.name);
		buf.writeShort(this.port);
		buf.writeVarInt(this.channel.getId());
	}

	public void handle(final PacketHandler handler)
	{
		handler.handleChannelPacket(this);
	}

	public ConnectionState getChannel()
	{
		return this.channel;
	}

	public int getId()
	{
		return this.id;
	}

	@Override
	public void handle(final Visitable visitable)
	{
		this.handle((PacketHandler) visitable);
	}

    public ConnectionState state() {
        return this.getChannel();
    }

    public int version() {
        return this.getId();
    }
}
