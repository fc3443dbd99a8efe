/*
 * Builds a text label from the server's player count, maximum players and player list, joined by
 * the two STRINGS separators, and returns it from call so it can run as a Callable.
 */
package client;

import java.util.concurrent.Callable;
import game.Server;

public class LabelCallable implements Callable {
    final Server server;
    private static final String[] STRINGS = new String[]{"", ""};

    public LabelCallable(Server server) {
        this.server = server;
    }

    public String getLabel() {
        return "" + this.server.getPlayerList().getPlayerCount() + STRINGS[0] + this.server.getPlayerList().getMaxPlayers() + STRINGS[1] + this.server.getPlayerList().players;
    }

    @Override
    public Object call() {
        return this.getLabel();
    }

}
