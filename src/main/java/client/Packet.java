package client;

import java.io.IOException;

public interface Packet {

    public void read(PacketBuffer buf) throws IOException;

    public void write(PacketBuffer buf);

    public void handle(Visitable visitor);
}
