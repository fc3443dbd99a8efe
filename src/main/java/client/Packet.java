/*
 * Packet read and written through a PacketBuffer, then handled by a T visitor.
 */
package client;

import java.io.IOException;

public interface Packet<T extends Visitable> {

    public void read(PacketBuffer buf) throws IOException;

    public void write(PacketBuffer buf) throws IOException;

    public void handle(T visitor);
}
