/*
 * Carries a channel name and a raw payload for the visitor to handle. read takes the name with a
 * limit of 20, then every byte left in the buffer, so write must put the payload last.
 */
package client;

import game.PacketVisitor2;

/**
 * Data a client sends on a named channel.
 */
public class ChatMessage3 implements Packet<PacketVisitor2> {
    private String channel;
    private PacketBuffer data;

    /**
     * An empty packet for read to fill.
     */
    public ChatMessage3() {
    }

    public ChatMessage3(String channel, PacketBuffer data) {
        this.channel = channel;
        this.data = data;
    }

    @Override
    public void read(PacketBuffer buf) {
        this.channel = buf.readString(20);
        this.data = new PacketBuffer(buf.readBytes(buf.readableBytes()));
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeString(this.channel);
        buf.writeBytes(this.data);
    }

    @Override
    public void handle(PacketVisitor2 visitor) {
        visitor.handle(this);
    }

    public String getChannel() {
        return this.channel;
    }

    public PacketBuffer getData() {
        return this.data;
    }
}
