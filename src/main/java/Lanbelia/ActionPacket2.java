/*
 * Carries a message Component and an action byte between a PacketBuffer and a PacketVisitor. read
 * and write use the same order, message first and then the byte, and handle dispatches to
 * handleActionPacket.
 */
package Lanbelia;

import client.Packet;
import game.PacketListener;
import client.Config;
import client.Component;
import client.PacketVisitor;
import client.Visitable;
import client.PacketBuffer;

public class ActionPacket2 implements Packet {

    private static final byte DEFAULT_ACTION = (byte) 0x1;

    private Component message;

    private byte action;

    public ActionPacket2() {
    }

    /**
     * The action defaults to DEFAULT_ACTION, which is 1.
     */
    public ActionPacket2(Component message) {
        this(message, DEFAULT_ACTION);
    }

    public ActionPacket2(Component message, byte action) {
        this.message = message;
        this.action = action;
    }

    @Override
    public void read(PacketBuffer buf) {
        this.message = buf.readComponent();
        this.action = buf.readByte();
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeComponent(message);
        buf.writeByte(action);
    }

    public void processPacket(PacketVisitor visitor) {
        visitor.handleActionPacket(this);
    }

    public Component getMessage() {
        return message;
    }

    /**
     * When Config.flag is zero, this is true only for actions 1 and 2; otherwise it is true for
     * any odd action. For example, action 3 gives false in the first case and true in the second.
     */
    public boolean hasFlag() {
        int h = Config.flag;
        return ((h == 0 && (this.action == (byte) 1 || this.action == (byte) 2)) || (h != 0 && (this.action & 1) != 0));
    }

    public byte getAction() {
        return action;
    }

    @Override
    public void handle(Visitable listener) {
        // Throws ClassCastException if the listener is not a PacketVisitor.
        processPacket((PacketVisitor) listener);
    }

    public byte getType() {
        return this.getAction();
    }

    public boolean isChat() {
        return this.hasFlag();
    }
}
