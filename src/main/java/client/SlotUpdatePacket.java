/*
 * Network packet carrying a window id, a Difficulty, a ColorType and a BiomeType. read and write
 * handle the fields in the same order: an int, two unsigned id bytes, then the biome name as a
 * string, and the two must stay in step. handle passes the packet to the visitor's
 * handleSlotUpdate. getDimension, getGameType and getWorldType return the same values as
 * getWindowId, getColorType and getBiomeType.
 */
package client;

import game.Difficulty;
import game.ColorType;

public class SlotUpdatePacket implements Packet
{
    private int windowId;
    private Difficulty difficulty;
    private ColorType colorType;
    private BiomeType biomeType;

    /**
     * Empty instance for read to fill.
     */
    public SlotUpdatePacket()
    {
    }

    /**
     * The last two parameters come in biome, colour order, the reverse of the field order.
     */
    public SlotUpdatePacket(int windowIdIn, Difficulty difficultyIn, BiomeType biomeTypeIn, ColorType difficultyLockedIn)
    {
        this.windowId = windowIdIn;
        this.difficulty = difficultyIn;
        this.colorType = difficultyLockedIn;
        this.biomeType = biomeTypeIn;
    }

    /**
     * Passes this Packet on to the handler for processing.
     */
    public void handle(PacketVisitor handler)
    {
        handler.handleSlotUpdate(this);
    }

    /**
     * Reads the raw packet data from the data stream.
     */
    @Override
    public void read(PacketBuffer buf)
    {
        this.windowId = buf.readInt();
        this.difficulty = Difficulty.byId(buf.readUnsignedByte());
        this.colorType = ColorType.byId(buf.readUnsignedByte());
        // 16 is the length limit passed to readString; if parse yields null, the biome becomes
        // BiomeType.DEFAULT while Config.flowFlag is 0.
        this.biomeType = BiomeType.parse(buf.readString(16));

        if (Config.flowFlag == 0 && this.biomeType == null)
        {
            this.biomeType = BiomeType.DEFAULT;
        }
    }

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public void write(PacketBuffer buf)
    {
        // Every field must be set before writing, since getId and getName are called on each.
        buf.writeInt(this.windowId);
        buf.writeByte(this.difficulty.getId());
        buf.writeByte(this.colorType.getId());
        buf.writeString(this.biomeType.getName());
    }

    public int getWindowId()
    {
        return this.windowId;
    }

    public Difficulty getDifficulty()
    {
        return this.difficulty;
    }

    public ColorType getColorType()
    {
        return this.colorType;
    }

    public BiomeType getBiomeType()
    {
        return this.biomeType;
    }

    @Override
    public void handle(Visitable handlerIn)
    {
        this.handle((PacketVisitor)handlerIn);
    }

    public int getDimension() {
        return this.getWindowId();
    }

    public ColorType getGameType() {
        return this.getColorType();
    }

    public BiomeType getWorldType() {
        return this.getBiomeType();
    }
}
