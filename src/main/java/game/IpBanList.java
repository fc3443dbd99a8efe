/*
 * Keeps banned addresses in a JSON file cache whose keys are bare host addresses, so each lookup
 * by socket address drops the port first.
 */
package game;

import com.google.gson.JsonObject;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.SocketAddress;

import client.SettingUpdate;

/**
 * The addresses banned from the server, filed by the address without its port.
 */
public class IpBanList extends JsonFileCache {

    public IpBanList(File file) {
        super(file);
    }

    @Override
    protected CacheEntry2 createEntry(JsonObject json) {
        return new SettingUpdate(json);
    }

    public boolean isBanned(SocketAddress address) {
        return this.hasEntry(addressOf(address));
    }

    public SettingUpdate getBanEntry(SocketAddress address) {
        return (SettingUpdate)this.getEntry(addressOf(address));
    }

    private static String addressOf(SocketAddress address) {
        if (address instanceof InetSocketAddress && ((InetSocketAddress)address).getAddress() != null) {
            return ((InetSocketAddress)address).getAddress().getHostAddress();
        }
        String text = address.toString();
        if (text.startsWith("/")) {
            text = text.substring(1);
        }
        int port = text.lastIndexOf(':');
        return port > 0 ? text.substring(0, port) : text;
    }
}
