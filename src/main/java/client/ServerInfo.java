/*
 * Packet carrying a name and a value string, written and read in that order. The handler receives
 * it through handleServerInfo. getUrl and getHash return the same two fields under other names.
 */
package client;

public class ServerInfo implements Packet<PacketVisitor> {

    private String name;
    private String value;

    private static final String MESSAGE = decode("");

    public ServerInfo() {
    }

    public ServerInfo(String name, String str) {
        this.name = name;
        this.value = str;

        // The fields are set before this check, and a null value throws NullPointerException.
        // Values over 40 chars are rejected with the decoded message followed by the length,
        // matching the 40-char limit used by read.
        if (str.length() > 40) {
            throw new IllegalArgumentException(MESSAGE + str.length() + "");
        }
    }

    @Override
    public void read(PacketBuffer pb) {
        // The read order must match write: the name with a limit of 32767 first, then the value
        // with a limit of 40.
        this.name = pb.readString(32767);
        this.value = pb.readString(40);
    }

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public void write(PacketBuffer pb) {
        pb.writeString(name);
        pb.writeString(value);
    }

    @Override
    public void handle(PacketVisitor pv) {
        pv.handleServerInfo(this);
    }


    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    // XOR-decodes an embedded string
    private static String decode(String s) {
        // XORs each char with a key chosen by its index mod 5; running it again restores the
        // input.
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 101;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 79;
                    break;
                default:
                    key = 83;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }

    public String getUrl() {
        return this.getName();
    }

    public String getHash() {
        return this.getValue();
    }
}
