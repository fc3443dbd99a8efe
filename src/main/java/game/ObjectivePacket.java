/*
 * Packet holding an id, a name, a display component, a flags byte and an optional int extra, with
 * read and write using the same field order. The extra int is on the wire only when Config.mode is
 * not 0 or the name equals EXTRA_NAME, so both ends must agree on these to stay aligned. handle
 * casts the listener to PacketVisitor, which receives the packet through handleObjective, and the
 * window-style getters return the same fields under other names.
 */
package game;

import client.Packet;
import client.Config;
import client.Component;
import client.PacketVisitor;
import client.Visitable;
import client.PacketBuffer;

public class ObjectivePacket implements Packet
{
    /** Identifier for the objective */
    private int id;

    /** Internal name for the objective */
    private String name;

    /** Display name for the objective */
    private Component component;

    /**
     * Read as an unsigned byte, so 0 to 255; isFlagged interprets it.
     */
    private int flags;

    /**
     * Left at 0, or its constructor value, when the extra condition does not hold.
     */
    private int extra;

    /** Objective name whose packets also carry the extra value */
    private static final String EXTRA_NAME = "";

    /**
     * Used for packets whose fields come from read.
     */
    public ObjectivePacket()
    {
    }

    public ObjectivePacket(int id, String name, Component component)
    {
        // Flags and extra both stay 0.
        this(id, name, component, 0);
    }

    public ObjectivePacket(int id, String name, Component component, int flags)
    {
        this.id = id;
        this.name = name;
        this.component = component;
        this.flags = flags;
    }

    public ObjectivePacket(int id, String name, Component displayName, int flags, int extra)
    {
        this(id, name, displayName, flags);
        this.extra = extra;
    }

    public void accept(PacketVisitor visitor)
    {
        visitor.handleObjective(this);
    }

    /**
     * Reads the raw packet data from the data stream.
     */
    @Override
    public void read(PacketBuffer buf)
    {
        this.id = buf.readUnsignedByte();
        // The name is capped at 32 characters on read.
        this.name = buf.readString(32);
        this.component = buf.readComponent();
        this.flags = buf.readUnsignedByte();
        
        // Tested only after the name is read, because the condition depends on it.
        if (Config.mode != 0 || this.name.equals(ObjectivePacket.EXTRA_NAME))
        {
        	this.extra = buf.readInt();
        }
    }

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public void write(PacketBuffer buf)
    {
        buf.writeByte(this.id);
        buf.writeString(this.name);
        buf.writeComponent(this.component);
        buf.writeByte(this.flags);
        
        if (Config.mode != 0 || this.name.equals(ObjectivePacket.EXTRA_NAME))
        {
        	buf.writeInt(this.extra);
        }
    }

    public int getId()
    {
        return this.id;
    }

    public String getName()
    {
        return this.name;
    }

    public Component getComponent()
    {
        return this.component;
    }

	public int getFlags()
    {
        return this.flags;
    }

    public int getExtra()
    {
        return this.extra;
    }

    /**
     * Under mode 0 any positive flags value gives true and everything else false; otherwise only
     * bit 0 counts, so flags 2 gives false and 3 gives true.
     */
    public boolean isFlagged() {
       int flags = this.flags;
       if (Config.mode == 0) {
          if (flags > 0) {
             return true;
          }
          flags = 0;
       }

       return (flags & 1) != 0;
    }

    @Override
    public void handle(Visitable listener)
    {
        // Throws ClassCastException if the listener is not a PacketVisitor.
        this.accept((PacketVisitor) listener);
    }

    public int getWindowId() {
        return this.getId();
    }

    public String getGuiType() {
        return this.getName();
    }

    public Component getTitle() {
        return this.getComponent();
    }

    public int getSlotCount() {
        return this.getFlags();
    }

    public int getEntityId() {
        return this.getExtra();
    }

    public boolean hasSlots() {
        return this.isFlagged();
    }
}
