package client;

import game.PacketVisitor2;

public class ChatMessage extends UseItemPacket {

    public ChatMessage() {
        this.ready = true;
    }

    public ChatMessage(final float x, final float y, final boolean ground) {
        this.x = x;
        this.y = y;
        this.onGround = ground;
        this.ready = true;
    }

    @Override
    public void read(PacketBuffer buf) {
        this.x = buf.readFloat();
        this.y = buf.readFloat();
        super.read(buf);
    }

    @Override
    public void write(PacketBuffer buf) {
        // The fields are written as x, then y, then the superclass fields, and read must consume
        // them in the same order.
        buf.writeFloat(this.x);
        buf.writeFloat(this.y);
        super.write(buf);
    }

    @Override
    public void accept(Visitable listener) {
        // Throws ClassCastException unless the listener is a PacketVisitor2.
        super.accept((PacketVisitor2) listener);
    }
}
