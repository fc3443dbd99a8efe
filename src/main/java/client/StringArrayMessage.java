/*
 * Packet carrying an array of strings, written as a VarInt count followed by each string, and
 * handled by casting the listener to PacketVisitor for handleStringArray.
 */
package client;

import java.util.ArrayList;
import java.util.List;
import game.PacketListener;

public class StringArrayMessage implements Packet {

    private String[] strings;

    public StringArrayMessage() {
    }

    public StringArrayMessage(String[] strings) {
        this.strings = strings;
    }

    @Override
    public void read(PacketBuffer buffer) {
        int count = buffer.readVarInt();
        // A negative count from the stream is rejected before any string is read.
        if (count < 0) {
            throw new IllegalArgumentException("Negative string count: " + count);
        }
        List<String> read = new ArrayList<String>();
        for (int index = 0; index < count; ++index) {
            // Each string is read with a limit of Short.MAX_VALUE, 32767; a count of 2 yields an
            // array of exactly two entries.
            read.add(buffer.readString(Short.MAX_VALUE));
        }
        this.strings = read.toArray(new String[read.size()]);
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeVarInt(this.strings.length);
        for (String s : this.strings) {
            buffer.writeString(s);
        }
    }

    public void process(PacketVisitor visitor) {
        visitor.handleStringArray(this);
    }

    public String[] getStrings() {
        // Returns the stored array itself, so changes made by the caller reach this packet.
        return this.strings;
    }

    @Override
    public void handle(Visitable listener) {
        process((PacketVisitor) listener);
    }

    public String[] getMatches() {
        return this.getStrings();
    }
}
