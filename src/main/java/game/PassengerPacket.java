package game;

import client.Packet;
import client.Visitable;
import client.Config;
import client.PacketVisitor;
import client.PacketBuffer;

public class PassengerPacket implements Packet {
	private int entityId;
	private byte effectId;
	private byte amplifier;
	private int duration;
	/** Bit 0 (0x1) => isAmbient */
	private byte flags;
	
	public PassengerPacket() {}
	
	public PassengerPacket(int entityId, EffectEntry entry) {
		this.entityId = entityId;
		this.effectId = (byte) (entry.getId() & 255);
		int amplifier = (byte) (entry.getAmplifier() & 255);
		
		if (Config.FLAG == 0) {
			this.amplifier = (byte) amplifier;
			if (entry.getDuration() > 32767)
				this.duration = 32767;
			else this.duration = entry.getDuration();
		} else {
			this.amplifier = (byte) amplifier;
			this.duration = entry.getDuration();
		}
		
		this.flags = (byte) (entry.isAmbient() ? 1 : 0);
	}
	
	/**
	 * Deserializes the packet and loads the data contained in the supplied buffer.
	 *
	 * @param buf The buffer to load the data from
	 */
	@Override
	public void read(PacketBuffer buf) {
		this.entityId = buf.readVarInt();
		this.effectId = buf.readByte();
		this.amplifier = buf.readByte();
		this.duration = buf.readVarInt();
		this.flags = buf.readByte();
	}
	
	/**
	 * Serializes the packet and writes the data contained in it to the supplied buffer.
	 *
	 * @param buf The buffer to write the data to
	 */
	@Override
	public void write(PacketBuffer buf) {
		buf.writeVarInt(this.entityId);
		buf.writeByte(this.effectId);
		buf.writeByte(this.amplifier);
		buf.writeVarInt(this.duration);
		buf.writeByte(this.flags);
	}
	
	public boolean isInfinite() {
		if (Config.FLAG == 0)
			return duration == 32767;
		return (duration & 1) != 0;
	}
	
	public void accept(PacketVisitor visitor) {
		visitor.visit(this);
	}
	
	public int getEntityId() {
		return entityId;
	}
	
	public byte getEffectId() {
		return effectId;
	}
	
	public byte getAmplifier() {
		return amplifier;
	}
	
	public int getDuration() {
		return duration;
	}
	
	public boolean isAmbient() {
		if (Config.FLAG == 0)
			return flags != 0;
		return (flags & 1) != 0;
	}
	
	/**
	 * Accepts a visitor.
	 *
	 * @param visitable The visitor to accept
	 */
	@Override
	public void handle(Visitable visitable) {
		this.accept((PacketVisitor) visitable);
	}

	public boolean hasParticles() {
		return this.isAmbient();
	}

	public boolean isMaxDuration() {
		return this.isInfinite();
	}
}
