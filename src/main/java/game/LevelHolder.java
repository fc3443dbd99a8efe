/*
 * Network packet carrying one int, sent as a VarInt; read and write must stay symmetric, and
 * handling dispatches to the visitor's handleLevel.
 */
package game;

import client.Packet;
import client.PacketVisitor;
import client.Visitable;
import client.PacketBuffer;

public class LevelHolder implements Packet {

	private int level;

	@Override
	public void read(PacketBuffer buffer) {
		this.level = buffer.readVarInt();
	}

	@Override
	public void write(PacketBuffer buffer) {
		buffer.writeVarInt(level);
	}

	public void handle(PacketVisitor handler) {
		handler.handleLevel(this);
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Throws ClassCastException unless handler is a PacketVisitor.
	 */
	@Override
	public void handle(Visitable handler) {
		handle((PacketVisitor) handler);
	}

    public int getThreshold() {
        return this.getLevel();
    }
}
