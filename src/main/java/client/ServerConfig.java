/*
 * Splits a typed server address into a host and a port. The text is split on colons; a host in
 * brackets takes what is inside them, with the port after the closing one; a missing or unreadable
 * port becomes 25565.
 */
package client;

/**
 * A server's address as the player types it: a host, and a port after a colon (the default one without).
 * An IPv6 host stands in square brackets.
 */
public class ServerConfig {
    private final String address;
    private final int port;

    private ServerConfig(String address, int port) {
        this.address = address;
        this.port = port;
    }

    public String getAddress() {
        return this.address;
    }

    public int getPort() {
        return this.port;
    }

    public static ServerConfig parse(String text) {
        if (text == null) {
            return null;
        }
        // Java's split drops trailing empty parts, so "host:" gives one part and the default port.
        String[] parts = text.split(":");
        if (text.startsWith("[")) {
            int end = text.indexOf("]");
            if (end > 0) {
                String host = text.substring(1, end);
                String rest = text.substring(end + 1).trim();
                if (rest.startsWith(":") && rest.length() > 0) {
                    // For example, "[::1]:25566" gives the host "::1" and the port text "25566".
                    parts = new String[] {host, rest.substring(1)};
                } else {
                    parts = new String[] {host};
                }
            }
        }
        // More than two parts, such as an IPv6 address without brackets, makes the whole text the
        // host, with the default port.
        if (parts.length > 2) {
            parts = new String[] {text};
        }
        String host = parts[0];
        int port = parts.length > 1 ? parsePort(parts[1], 25565) : 25565;
        return new ServerConfig(host, port);
    }

    private static int parsePort(String text, int fallback) {
        try {
            // Text that is not an integer, such as "abc", gives the fallback.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return fallback;
        }
    }
}
