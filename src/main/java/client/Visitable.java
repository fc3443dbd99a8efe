/*
 * Callback type receiving a Component; PositionPair.handle casts it to PacketVisitor.
 */
package client;

public interface Visitable {
    void visit(Component c);
}
