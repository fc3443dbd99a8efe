/*
 * ResultCallback is a future callback that reports how a named load ended by sending a NameEntry
 * packet over the shared connection, LOADED on success and FAILED on failure.
 */
package game;

import com.google.common.util.concurrent.FutureCallback;
import client.LoginHandler2;
import client.NameEntry;
import client.PacketSender2;
import client.PackStatus;

public class ResultCallback implements FutureCallback {

    private final String name;

    final LoginHandler2 handler;

    public ResultCallback(final LoginHandler2 handler, final String name) {
        this.handler = handler;
        this.name = name;
    }

    @Override
    public void onSuccess(final Object result) {
        // The result value is ignored; only the outcome matters.
        PacketSender2.connection.sendPacket(new NameEntry(this.name, PackStatus.LOADED));
    }

    @Override
    public void onFailure(final Throwable e) {
        PacketSender2.connection.sendPacket(new NameEntry(this.name, PackStatus.FAILED));
    }
}
