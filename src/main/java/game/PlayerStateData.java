/*
 * Packet carrying an entity id, a flag packed into the color type byte, a signed value, a
 * difficulty, a count, a biome name and a boolean. read and write walk the fields in the same
 * order, and the no-argument constructor lets read fill the fields. A visitor receives the packet
 * through handle, and the later getters are aliases of the generic ones.
 */
package game;

import client.BiomeType;
import client.Packet;
import client.Config;
import client.PacketVisitor;
import client.Visitable;
import client.PacketBuffer;

public class PlayerStateData implements Packet {
	private int id;
	private boolean flagBit;
	private ColorType colorType;
	private int value;
	private Difficulty difficulty;
	private int count;
	private BiomeType biome;
	private boolean extra;

	public PlayerStateData() { }

	/**
	 * The argument order puts colorType before flagBit, unlike the field order.
	 */
	public PlayerStateData(int id, ColorType colorType, boolean flagBit, int value, Difficulty difficulty, int count, BiomeType biome, boolean extra) {
		this.id = id;
		this.value = value;
		this.difficulty = difficulty;
		this.colorType = colorType;
		this.count = count;
		this.flagBit = flagBit;
		this.biome = biome;
		this.extra = extra;
	}

	@Override
	public void read(PacketBuffer buf) {
		int f = Config.mode;
		id = buf.readInt();
		int amount = buf.readUnsignedByte();
		// the 8 bit carries flagBit, the other bits the color type id
		int flag = amount & 8;
		// For example, byte 11 gives flag 8, so flagBit is true and the color type id is 3.
		if (f == 0) flag = flag == 8 ? 1 : 0;
		flagBit = flag != 0;
		colorType = ColorType.fromId(amount & ~8);
		value = buf.readByte();
		difficulty = Difficulty.fromId(buf.readUnsignedByte());
		count = buf.readUnsignedByte();
		biome = BiomeType.fromName(buf.readString(16));
		// A null biome lookup falls back to PRIMARY.
		if (f == 0 && biome == null) biome = BiomeType.PRIMARY;
		extra = buf.readBoolean();
	}

	@Override
	public void write(PacketBuffer buf) {
		buf.writeInt(id);
		int amount = colorType.getId();
		if (Config.mode == 0) {
			// The color type id must leave bit 8 clear, or read would see the flag as set; id 1
			// with the flag writes 9.
			if (flagBit) amount |= 8;
			buf.writeByte(amount);
			buf.writeByte(value);
			buf.writeByte(difficulty.getId());
			buf.writeByte(count);
			buf.writeString(biome.getName());
			buf.writeBoolean(extra);
		}
	}

	public void accept(PacketVisitor visitor) { visitor.visit(this); }

	public int getId() { return id; }

	public boolean isFlagBit() { return flagBit; }

	public ColorType getColorType() { return colorType; }

	public int getValue() { return value; }

	public Difficulty getDifficulty() { return difficulty; }

	public int getCount() { return count; }

	public BiomeType getBiome() { return biome; }

	public boolean isExtra() { return extra; }

	@Override
	public void handle(Visitable visitor) { accept((PacketVisitor) visitor); }

    public int getEntityId() {
        return this.getId();
    }

    public boolean isHardcore() {
        return this.isFlagBit();
    }

    public ColorType getGameType() {
        return this.getColorType();
    }

    public int getDimension() {
        return this.getValue();
    }

    public int getMaxPlayers() {
        return this.getCount();
    }

    public BiomeType getWorldType() {
        return this.getBiome();
    }

    public boolean isReducedDebugInfo() {
        return this.isExtra();
    }
}
