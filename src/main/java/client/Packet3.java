/*
 * Packet naming an entity by id, with accessors for movement deltas, rotation and ground state.
 * Only the id crosses the wire, as a VarInt, and this class's code never assigns the other fields,
 * so here they keep their default zero or false. Handling casts the listener to PacketVisitor and
 * dispatches to handleEntity.
 */
package client;

import game.PacketListener;
import game.World;

public class Packet3 implements Packet {

    protected int entityId;

    protected byte deltaX;

    protected byte deltaY;

    protected byte deltaZ;

    protected byte yaw;

    protected byte pitch;

    protected boolean onGround;

    protected boolean rotating;

    private static final String LABEL;

    static {
        // The label is stored XOR-encoded with a five-value repeating key.
        char[] label = "".toCharArray();
        int i = 0;
        while (i < label.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 83;
                    break;
                case 1:
                    key = 113;
                    break;
                case 2:
                    key = 62;
                    break;
                case 3:
                    key = 113;
                    break;
                default:
                    key = 123;
                    break;
            }
            label[i] = (char) (label[i] ^ key);
            i++;
        }
        LABEL = (new String(label)).intern();
    }

    public Packet3() {
    }

    public Packet3(int entityId) {
        this.entityId = entityId;
    }

    @Override
    public void read(PacketBuffer buffer) {
        this.entityId = buffer.readVarInt();
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(this.entityId);
    }

    public void process(PacketVisitor visitor) {
        visitor.handleEntity(this);
    }

    @Override
    public String toString() {
        // Appends Object's default class-name-and-hash text to the decoded label.
        return LABEL + super.toString();
    }

    public Entity getEntity(World world) {
        // Resolves the id against the given world at call time, so the same packet can find
        // different entities in different worlds.
        return world.getEntityById(this.entityId);
    }

    /**
     * Deltas are signed bytes, limited to -128 through 127.
     */
    public byte getDeltaX() {
        return this.deltaX;
    }

    public byte getDeltaY() {
        return this.deltaY;
    }

    public byte getDeltaZ() {
        return this.deltaZ;
    }

    public byte getYaw() {
        return this.yaw;
    }

    public byte getPitch() {
        return this.pitch;
    }

    public boolean isRotating() {
        return this.rotating;
    }

    public boolean isOnGround() {
        return this.onGround;
    }

    @Override
    public void handle(Visitable listener) {
        // A listener that is not a PacketVisitor fails with ClassCastException.
        process((PacketVisitor) listener);
    }

    public boolean hasRotation() {
        return this.isRotating();
    }
}
