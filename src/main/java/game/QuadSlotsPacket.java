/*
 * A network packet carrying a block position and exactly four components. write sends the position
 * and then the four components in order, and read takes them back in that same order into a new
 * array. handle routes the packet to the visitor's handleQuadSlots. The world is kept only on the
 * sending side and is never written.
 */
package game;

import client.Packet;
import client.Component;
import client.PacketVisitor;
import client.Visitable;
import client.PacketBuffer;

public class QuadSlotsPacket implements Packet
{
    private World world;
    
    private BlockPos3 pos;
    
    private Component[] components;
    
    public QuadSlotsPacket()
    {
        // Empty body
    }
    
    public QuadSlotsPacket(World world, BlockPos3 pos, Component[] components)
    {
        this.world = world;
        this.pos = pos;
        // Copies the first four entries into a new array; a shorter array throws, and extra
        // entries are dropped.
        this.components = new Component[]{ components[0], components[1], components[2], components[3] };
    }
    
    @Override
    public void read(PacketBuffer buffer)
    {
        pos = buffer.readBlockPos();
        // Always four, to match what write sends.
        components = new Component[4];
        
        for(int index = 0; index < components.length; index++)
        {
            components[index] = buffer.readComponent();
        }
    }
    
    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeBlockPos(pos);
        
        for(int index = 0; index < components.length; index++)
        {
            buffer.writeComponent(components[index]);
        }
    }
    
    public void process(PacketVisitor visitor)
    {
        visitor.handleQuadSlots(this);
    }
    
    public BlockPos3 getPos()
    {
        return pos;
    }
    
    public Component[] getComponents()
    {
        return components;
    }
    
    @Override
    public void handle(Visitable listener)
    {
        // The listener must be a PacketVisitor, or the cast throws.
        process((PacketVisitor) listener);
    }

    public BlockPos3 getPosition() {
        return this.getPos();
    }

    public Component[] getLines() {
        return this.getComponents();
    }
}
