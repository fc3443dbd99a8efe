package game;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.util.concurrent.Future;

class LoginListener implements ChannelFutureListener
{
    final LoginSession session;
    
    LoginListener(final LoginSession session) {
        this.session = session;
    }
    
    public void onComplete(final ChannelFuture future) {
        this.session.callback.accept(this.session.connection.getResult());
    }
    
    public void operationComplete(final Future future) {
        this.onComplete((ChannelFuture)future);
    }
}
