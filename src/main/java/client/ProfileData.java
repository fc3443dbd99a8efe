/*
 * Packet carrying a name, a title, an integer count and a ProfileAction. It is built either for a
 * change from a Link2 or for a removal from a name, with a title taken from a ComponentSource if
 * one is given. read and write must mirror each other: name, action and title always travel, while
 * the count is left out for REMOVE when Config.MODE is 0. handle passes the packet to the
 * visitor's handleProfileData, and the last four getters only delegate to the basic ones.
 */
package client;

import registry.ComponentSource;

public class ProfileData implements Packet<PacketVisitor> {
    private String name;
    private ProfileAction type;
    private String title;
    private int count;

    /**
     * The empty constructor leaves type null and count 0, so read must fill the fields before use.
     */
    public ProfileData() {
        this.name = "";
        this.title = "";
    }

    public ProfileData(Link2 link) {
        this.name = link.getName();
        this.title = link.getSource().getTitle();
        this.count = link.getCount();
        this.type = ProfileAction.CHANGE;
    }

    public ProfileData(String name) {
        this.name = name;
        this.title = "";
        this.count = 0;
        this.type = ProfileAction.REMOVE;
    }

    public ProfileData(String name, ComponentSource type) {
        this.name = name;
        this.title = type.getTitle();
        this.count = 0;
        this.type = ProfileAction.REMOVE;
    }

    @Override
    public void read(PacketBuffer buf) {
        // Reads at most 40 characters for the name and 16 for the title.
        this.name = buf.readString(40);
        this.type = buf.readEnum(ProfileAction.class);
        this.title = buf.readString(16);
        // With MODE 0, a REMOVE packet carries no count, so count keeps its previous value, which
        // is 0 on a new instance.
        if (Config.MODE == 0)
            if (this.type == ProfileAction.REMOVE)
                return;
        this.count = buf.readInt();
    }

    @Override
    public void write(PacketBuffer buf) {
        buf.writeString(this.name);
        buf.writeEnum(this.type);
        PacketBuffer out = buf.writeString(this.title);
        // In every other case the count follows the title, mirroring read.
        if (Config.MODE == 0) {
            if (this.type == ProfileAction.REMOVE)
                return;
            out = buf;
        }
        out.writeInt(this.count);
    }

    @Override
    public void handle(PacketVisitor visitor) {
        visitor.handleProfileData(this);
    }

    public String getName() {
        return this.name;
    }

    public String getTitle() {
        return this.title;
    }

    public int getCount() {
        return this.count;
    }

    public ProfileAction getType() {
        return this.type;
    }

    public ProfileAction getAction() {
        return this.getType();
    }

    public String getObjectiveName() {
        return this.getTitle();
    }

    public String getPlayerName() {
        return this.getName();
    }

    public int getValue() {
        return this.getCount();
    }
}
