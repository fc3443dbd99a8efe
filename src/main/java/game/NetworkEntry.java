/*
 * Packet that carries an id, a numeric type and, for types 0 and 2, a title and a kind. The source
 * constructor fills every field from a ComponentSource. write sends id and type, then title and
 * kind only for those types, and read expects the same order and condition. Handling passes the
 * packet to a PacketVisitor's handleNetworkEntry.
 */
package game;

import client.Packet;
import client.PacketVisitor;
import client.Visitable;
import client.PacketBuffer;
import registry.ComponentSource;
import registry.Kind;

/**
 * A NetworkEntry carries an id, a type, a title and a kind.
 *
 */
public class NetworkEntry implements Packet {


    private String id;
    private String title;
    private Kind kind;
    private int type;

    public NetworkEntry() {
    }

    /**
     * Title and kind are taken for every type, though write sends them only for types 0 and 2.
     */
    public NetworkEntry(final ComponentSource source, final int type) {
        this.id = source.getId();
        this.title = source.getTitle();
        this.kind = source.getDefinition().getKind();
        this.type = type;
    }

    @Override
    public void read(final PacketBuffer buf) {
        // Read limits are 16 characters for the id, 32 for the title and 16 for the kind name.
        this.id = buf.readString(16);
        this.type = buf.readByte();

        // title and kind are only sent for types 0 and 2
        if (type == 0 || type == 2) {
            title = buf.readString(32);
            this.kind = Kind.byName(buf.readString(16));
        }
    }

    @Override
    public void write(final PacketBuffer buf) {
        buf.writeString(this.id);
        buf.writeByte(this.type);

        // Must match the condition in read, or the reader would consume fields the writer never
        // sent.
        if (type == 0 || type == 2) {
            buf.writeString(this.title);
            // Throws if kind is null for types 0 and 2.
            buf.writeString(this.kind.getName());
        }
    }

    public void accept(final PacketVisitor visitor) {
        visitor.handleNetworkEntry(this);
    }

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public Kind getKind(){
        return this.kind;
    }

    @Override
    public void handle(final Visitable handler) {
        // A handler that is not a PacketVisitor causes a ClassCastException.
        accept((PacketVisitor) handler);
    }

    public int getMode() {
        return this.getType();
    }

    public String getName() {
        return this.getId();
    }

    public String getDisplayName() {
        return this.getTitle();
    }

    public Kind getRenderType() {
        return this.getKind();
    }
}
