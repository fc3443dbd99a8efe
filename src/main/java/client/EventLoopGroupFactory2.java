/*
 * Supplies the provider with a local Netty event loop group whose threads are daemons, so they do
 * not keep the JVM alive; create() simply delegates to createGroup().
 */
package client;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.local.LocalEventLoopGroup;
import game.EventLoopGroupProvider;

class EventLoopGroupFactory2 extends EventLoopGroupProvider {

  private static final String nameFormat = "";

  protected LocalEventLoopGroup createGroup() {
    // A thread count of 0 makes Netty use its default number of threads.
    return new LocalEventLoopGroup(0, new ThreadFactoryBuilder().setNameFormat(nameFormat).setDaemon(true).build());
  }

  @Override
  protected Object create() {
    return createGroup();
  }
}
