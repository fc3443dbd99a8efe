/*
 * Sends one ClientStatusAction to the server; read and write carry only that value as an enum, and
 * handle passes the packet to the visitor.
 */
package client;

import game.PacketVisitor2;

/**
 * A client's request to the server: to respawn, or to get its statistics.
 */
public class ClientStatusRequest implements Packet<PacketVisitor2> {
    private ClientStatusAction status;

    /**
     * The no-argument constructor leaves status null until read fills it.
     */
    public ClientStatusRequest() {
    }

    public ClientStatusRequest(ClientStatusAction status) {
        this.status = status;
    }

    @Override
    public void read(PacketBuffer buf) {
        this.status = buf.readEnum(ClientStatusAction.class);
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeEnum(this.status);
    }

    @Override
    public void handle(PacketVisitor2 visitor) {
        visitor.handle(this);
    }

    public ClientStatusAction getStatus() {
        return this.status;
    }
}
