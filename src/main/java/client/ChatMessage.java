package client;

import game.PacketVisitor2;

public class ChatMessage extends UseItemPacket {

    public ChatMessage() {
        this.rotating = true;
    }

    public ChatMessage(final float x, final float y, final boolean ground) {
        this.yaw = x;
        this.pitch = y;
        this.onGround = ground;
        this.rotating = true;
    }

    @Override
    public void read(PacketBuffer buf) {
        this.yaw = buf.readFloat();
        this.pitch = buf.readFloat();
        super.read(buf);
    }

    @Override
    public void write(PacketBuffer buf) {
        // The fields are written as yaw, then pitch, then the superclass fields, and read must consume
        // them in the same order.
        buf.writeFloat(this.yaw);
        buf.writeFloat(this.pitch);
        super.write(buf);
    }

    @Override
    public void handle(Visitable listener) {
        // Throws ClassCastException unless the listener is a PacketVisitor2.
        super.handle((PacketVisitor2) listener);
    }
}
