package client;

/**
 * A server announced on the local network: its description, its address ("host:port"), and when it was last
 * heard of.
 */
public class MessageEntry {
    private final String motd;
    private final String address;
    private long lastSeen;

    public MessageEntry(String motd, String address) {
        this.motd = motd;
        this.address = address;
        // In milliseconds of the LWJGL clock; refresh moves it forward.
        this.lastSeen = Minecraft2.getTime();
    }

    public String getMotd() {
        return this.motd;
    }

    public String getAddress() {
        return this.address;
    }

    /**
     * The address is the id, so two announcements from the same "host:port" count as one server.
     */
    public String getId() {
        return this.address;
    }

    /** Heard of again: the entry stays in the list. */
    public void refresh() {
        this.lastSeen = Minecraft2.getTime();
    }
}
