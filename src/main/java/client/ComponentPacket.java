/*
 * Packet carrying one Component: read fills it from a PacketBuffer, write serialises it back, and
 * handle passes the packet to a ClientLoginHandler.
 */
package client;

public class ComponentPacket implements Packet {
	private Component component;

	public ComponentPacket() {
	}

	public ComponentPacket(Component component) {
		this.component = component;
	}

	@Override
	public void read(PacketBuffer buffer) {
		this.component = buffer.readComponent();
	}

	@Override
	public void write(PacketBuffer buffer) {
		buffer.writeComponent(this.component);
	}

	public void handle(ClientLoginHandler handler) {
		handler.handleComponent(this);
	}

	public Component getComponent() {
		return this.component;
	}

	@Override
	public void handle(Visitable visitor) {
		// The visitor must be a ClientLoginHandler, otherwise the cast throws ClassCastException.
		this.handle((ClientLoginHandler)visitor);
	}
}
