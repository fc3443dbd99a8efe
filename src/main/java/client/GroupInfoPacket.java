package client;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Iterator;
import registry.Group;
import registry.TeamVisibility;

public class GroupInfoPacket implements Packet
{
    private String name;
    private String address;
    private String icon;
    private String status;
    private Collection members;
    private int type;
    private int level;
    private int flags;
    private String label;
    private static final String[] strings;

    static {
        strings = new String[] { decode(""), decode("") };
    }

    // Reverses the XOR applied to the string constants
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; ++index) {
            final int key;
            switch (index % 5) {
                case 0:
                    key = 43;
                    break;
                case 1:
                    key = 37;
                    break;
                case 2:
                    key = 85;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 14;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
    
    public GroupInfoPacket() {
        this.name = "";
        this.address = "";
        this.icon = "";
        this.status = "";
        this.label = TeamVisibility.ALWAYS.getName();
        this.flags = -1;
        this.members = Lists.newArrayList();
    }
    
    public GroupInfoPacket(final Group group, final int type) {
        this.name = "";
        this.address = "";
        this.icon = "";
        this.status = "";
        this.label = TeamVisibility.ALWAYS.getName();
        this.flags = -1;
        this.members = Lists.newArrayList();
        this.name = group.getName();
        this.type = type;
        // Group details are only present for types 0 and 2
        if (type == 0 || type == 2) {
            this.address = group.getAddress();
            this.icon = group.getIcon();
            this.status = group.getStatus();
            this.level = group.getLevel();
            this.label = group.getNameTagVisibility().getName();
            this.flags = group.getFlagMode().getIndex();
        }
        if (type == 0) {
            this.members.addAll(group.getMembers());
        }
    }
    
    public GroupInfoPacket(final Group group, final Collection collection, final int type) {
        this.name = "";
        this.address = "";
        this.icon = "";
        this.status = "";
        this.label = TeamVisibility.ALWAYS.getName();
        this.flags = -1;
        this.members = Lists.newArrayList();
        if (type != 3 && type != 4) {
            throw new IllegalArgumentException(GroupInfoPacket.strings[1]);
        }
        if (collection == null || collection.isEmpty()) {
            throw new IllegalArgumentException(GroupInfoPacket.strings[0]);
        }
        this.type = type;
        this.name = group.getName();
        this.members.addAll(collection);
    }
    
    @Override
    public void read(final PacketBuffer packetBuffer) {
        this.name = packetBuffer.readString(16);
        this.type = packetBuffer.readByte();
        if (this.type == 0 || this.type == 2) {
            this.address = packetBuffer.readString(32);
            this.icon = packetBuffer.readString(16);
            this.status = packetBuffer.readString(16);
            this.level = packetBuffer.readByte();
            this.label = packetBuffer.readString(32);
            this.flags = packetBuffer.readByte();
        }
        // The member list is only present for types 0, 3 and 4
        if (this.type != 0 && this.type != 3 && this.type != 4) {
            return;
        }
        final int n = packetBuffer.readVarInt();
        int i = 0;
        while (i < n) {
            this.members.add(packetBuffer.readString(40));
            ++i;
        }
    }
    
    @Override
    public void write(final PacketBuffer packetBuffer) {
        packetBuffer.writeString(this.name);
        packetBuffer.writeByte(this.type);
        if (this.type == 0 || this.type == 2) {
            packetBuffer.writeString(this.address);
            packetBuffer.writeString(this.icon);
            packetBuffer.writeString(this.status);
            packetBuffer.writeByte(this.level);
            packetBuffer.writeString(this.label);
            packetBuffer.writeByte(this.flags);
        }
        if (this.type != 0 && this.type != 3 && this.type != 4) {
            return;
        }
        packetBuffer.writeVarInt(this.members.size());
        final Iterator iterator = this.members.iterator();
        while (iterator.hasNext()) {
            packetBuffer.writeString((String) iterator.next());
        }
    }
    
    public void accept(final PacketVisitor packetVisitor) {
        packetVisitor.handleGroupInfo(this);
    }
    
    public String getName() {
        return this.name;
    }
    
    public String getAddress() {
        return this.address;
    }
    
    public String getIcon() {
        return this.icon;
    }
    
    public String getStatus() {
        return this.status;
    }
    
    public Collection getMembers() {
        return this.members;
    }
    
    public int getType() {
        return this.type;
    }
    
    public int getLevel() {
        return this.level;
    }
    
    public int getFlags() {
        return this.flags;
    }
    
    public String getLabel() {
        return this.label;
    }
    
    @Override
    public void handle(final Visitable visitable) {
        this.accept((PacketVisitor) visitable);
    }

    public int getAction() {
        return this.getType();
    }

    public String getDisplayName() {
        return this.getAddress();
    }

    public String getPrefix() {
        return this.getIcon();
    }

    public String getSuffix() {
        return this.getStatus();
    }

    public int getColor() {
        return this.getFlags();
    }

    public String getNameTagVisibility() {
        return this.getLabel();
    }

    public Collection getPlayers() {
        return this.getMembers();
    }
}
