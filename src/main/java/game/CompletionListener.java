/*
 * Closes the stored connection with its stored chat message when a Netty future completes,
 * whatever the future's outcome.
 */
package game;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;
import client.ChatComponentText;
import client.Connection2;

class CompletionListener implements GenericFutureListener {
    final ChannelOwner owner;
    private final Connection2 connection;
    private final ChatComponentText message;

    CompletionListener(ChannelOwner owner, Connection2 connection, ChatComponentText message) {
        this.owner = owner;
        this.connection = connection;
        this.message = message;
    }

    /**
     * The future is not inspected, so a failed or cancelled operation closes the connection too.
     */
    public void operationComplete(Future future) {
        this.connection.close(this.message);
    }
}
