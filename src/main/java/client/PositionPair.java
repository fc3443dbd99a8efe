/*
 * A packet carrying two components, read and written in the same order, first then second;
 * getHeader and getFooter return those same two values.
 */
package client;

public class PositionPair implements Packet
{
    private Component first;
    private Component second;

    @Override
    public void read(PacketBuffer buffer)
    {
        this.first = buffer.readComponent();
        this.second = buffer.readComponent();
    }

    @Override
    public void write(PacketBuffer buffer)
    {
        buffer.writeComponent(this.first);
        buffer.writeComponent(this.second);
    }

    public void accept(PacketVisitor visitor)
    {
        visitor.visit(this);
    }

    public Component getFirst()
    {
        return this.first;
    }

    public Component getSecond()
    {
        return this.second;
    }

	@Override
	public void handle(Visitable answeringMachine) {
		// The argument must be a PacketVisitor, since any other Visitable fails the cast with a
		// ClassCastException.
		accept((PacketVisitor) answeringMachine);
		
	}

    public Component getHeader() {
        return this.getFirst();
    }

    public Component getFooter() {
        return this.getSecond();
    }
}
