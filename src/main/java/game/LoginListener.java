/*
 * Netty future listener that, once a channel operation completes, applies the server's compression
 * threshold to the login session's connection. operationComplete casts the generic future to
 * ChannelFuture and hands it to onComplete.
 */
package game;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

class LoginListener implements GenericFutureListener
{
    final LoginSession session;
    
    LoginListener(final LoginSession session) {
        this.session = session;
    }
    
    public void onComplete(final ChannelFuture future) {
        // Runs on any completion; the future passed in is not read.
        this.session.connection.setCompressionThreshold(this.session.server.getCompressionThreshold());
    }
    
    public void operationComplete(final Future future) {
        this.onComplete((ChannelFuture)future);
    }
}
