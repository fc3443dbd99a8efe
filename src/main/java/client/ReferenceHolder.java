/*
 * A packet carrying one Component. read and write move it through a PacketBuffer, and handle casts
 * its handler to PacketVisitor and calls handleReferenceHolder.
 */
package client;

public class ReferenceHolder implements Packet
{
    private Component component;

    /**
     * The empty constructor leaves component null until read fills it.
     */
    public ReferenceHolder()
    {

    }

    public ReferenceHolder(Component examine)
    {
        component = examine;
    }

    @Override
    public void read(PacketBuffer buffer)
    {
        component = buffer.readComponent();
    }

    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeComponent(component);
    }

    public void visit(PacketVisitor handler)
    {
        handler.handleReferenceHolder(this);
    }

    public Component getComponent()
    {
        return component;
    }


    @Override
    public void handle(Visitable handler)
    {
        // Any handler that is not a PacketVisitor throws ClassCastException here.
        this.visit((PacketVisitor) handler);
    }

    public Component getReason() {
        return this.getComponent();
    }
}
