/*
 * Carries no data: read and write do nothing, and handle casts the visitor to ClientPacketVisitor
 * and passes this packet back.
 */
package client;

public class VisitorHandler implements Packet {
    @Override
    public void read(PacketBuffer buf) {}

    @Override
    public void write(PacketBuffer buf) {}

    @Override
    public void handle(Visitable visits) {
        visit((ClientPacketVisitor) visits);
    }

    public void visit(ClientPacketVisitor visitor) {
        visitor.handleVisitorHandler(this);
    }
}
