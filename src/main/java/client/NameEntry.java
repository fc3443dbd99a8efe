/*
 * A packet carrying a name cut to at most 40 characters and a pack status. They are written and
 * read in that order and handed to a PacketVisitor2.
 */
package client;

import game.PacketVisitor2;

public class NameEntry implements Packet {
    private String name;
    private PackStatus profile;

    public NameEntry() {}

    public NameEntry(String name, PackStatus profile) {
        // When Config.flag is not 0, both fields stay null. Otherwise the cut to 40 matches the
        // limit read() passes to readString.
        if (Config.flag == 0) {
            if (name.length() > 40) {
                name = name.substring(0, 40);
            }
    
            this.name = name;
            this.profile = profile;
        }
    }

    @Override
    public void read(PacketBuffer buffer) {
        this.name = buffer.readString(40);
        this.profile = buffer.readEnum(PackStatus.class);
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeString(this.name);
        buffer.writeObject(this.profile);
    }


    public void accept(PacketVisitor2 visitor) {
        visitor.accept(this);
    }

    @Override
    public void handle(Visitable handler) {
        accept((PacketVisitor2) handler);
    }

}
