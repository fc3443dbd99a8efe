/*
 * Handles the first packet on a connection. The packet's state, mapped through
 * StateSwitchMap.INDEX, picks a branch. One branch moves the connection into LOGIN and hands it to
 * a LoginSession, the other moves it into STATUS and hands it to a ResponseRelay. On the login
 * branch the client version is checked first, and any other mapped state throws.
 */
package game;

import client.ChatComponentText;
import client.ResponseRelay;
import client.ChannelPacket;
import client.ComponentPacket;
import client.Connection2;
import client.ConnectionState;
import client.PacketHandler;
import client.Component;

public class ChunkActionHandler implements PacketHandler {
	private final Server server;
	private final Connection2 connection;
	private static final String[] MESSAGES;

	static {
		// Messages are stored XOR-encoded and decoded once when the class loads
		String[] encoded = { "", "", "" };
		MESSAGES = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			char[] chars = encoded[i].toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int key;
				switch (j % 5) {
				case 0: key = 46; break;
				case 1: key = 7; break;
				case 2: key = 69; break;
				case 3: key = 96; break;
				default: key = 120; break;
				}
				chars[j] = (char) (chars[j] ^ key);
			}
			MESSAGES[i] = new String(chars).intern();
		}
	}
	
	public ChunkActionHandler(Server server, Connection2 connection) {
		this.server = server;
		this.connection = connection;
	}
	
	@Override
	public void handleChannelPacket(ChannelPacket event) {
		switch (StateSwitchMap.INDEX[event.state().ordinal()]) {
		// The state is set before the version check, so a rejected client is closed while already
		// in LOGIN.
		case 1: this.connection.setState(ConnectionState.LOGIN);
			int version = event.version();
			// protocol 47 is the only version accepted
			if (version > 47) {
				ChatComponentText reason = new ChatComponentText(MESSAGES[2]);
				// The reason is sent before closing so the client can show it. A newer client gets
				// MESSAGES[2] and an older one MESSAGES[0].
				this.connection.sendPacket(new ComponentPacket(reason));
				this.connection.close(reason);
				return;
			}
			version = event.version();
			if (version < 47) {
				ChatComponentText reason = new ChatComponentText(MESSAGES[0]);
				this.connection.sendPacket(new ComponentPacket(reason));
				this.connection.close(reason);
				return;
			}
			// Only version 47 gets here, and later packets on this connection go to the
			// LoginSession.
			this.connection.setHandler(new LoginSession(this.server, this.connection));
			return;
		case 2: this.connection.setState(ConnectionState.STATUS);
			this.connection.setHandler(new ResponseRelay(this.server, this.connection));
			return;
		default: throw new UnsupportedOperationException(MESSAGES[1] + event.state());
		}
	}
	
	@Override
	public void visit(Component reason) {}
}
