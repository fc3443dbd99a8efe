/*
 * Sends one packet on a connection's Netty channel. It first switches the connection to the target
 * state when that differs from the old state passed in, then attaches any listeners the caller
 * supplied.
 */
package client;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.util.concurrent.GenericFutureListener;

class WriteFlushTask implements Runnable {

   final Connection2 connection;
   private final ConnectionState channel;
   private final ConnectionState oldChannel;
   private final Packet packet;
   private final GenericFutureListener[] listeners;


   WriteFlushTask(Connection2 connection, ConnectionState channel, ConnectionState oldChannel, Packet packet, GenericFutureListener[] listeners) {
      this.connection = connection;
      this.channel = channel;
      this.oldChannel = oldChannel;
      this.packet = packet;
      this.listeners = listeners;
   }

   @Override
   public void run() {
      boolean normal = Config.mode == 0;
      // The state change comes before writeAndFlush, so the connection is already in the target
      // state when the write happens.
      if(normal && this.channel != this.oldChannel) {
         this.connection.setState(this.channel);
      }

      ChannelFuture future = this.connection.nettyChannel.writeAndFlush(this.packet);
      if(normal) {
         if(this.listeners != null) {
            future.addListeners(this.listeners);
         }

         // Netty's FIRE_EXCEPTION_ON_FAILURE passes the cause of a failed write into the pipeline
         // as an exception.
         future.addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
      }
   }
}
