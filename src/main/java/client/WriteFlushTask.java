package client;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.util.concurrent.GenericFutureListener;

class WriteFlushTask implements Runnable {

   final Connection2 connection;
   private final Channel2 channel;
   private final Channel2 oldChannel;
   private final Packet packet;
   private final GenericFutureListener[] listeners;


   WriteFlushTask(Connection2 connection, Channel2 channel, Channel2 oldChannel, Packet packet, GenericFutureListener[] listeners) {
      this.connection = connection;
      this.channel = channel;
      this.oldChannel = oldChannel;
      this.packet = packet;
      this.listeners = listeners;
   }

   @Override
   public void run() {
      boolean normal = Config.mode == 0;
      if(normal && this.channel != this.oldChannel) {
         this.connection.setChannel(this.channel);
      }

      ChannelFuture future = this.connection.nettyChannel.writeAndFlush(this.packet);
      if(normal) {
         if(this.listeners != null) {
            future.addListeners(this.listeners);
         }

         future.addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
      }
   }
}
