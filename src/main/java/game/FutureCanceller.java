/*
 * A Runnable that cancels the ListenableFuture it was built with when run.
 */
package game;

import com.google.common.util.concurrent.ListenableFuture;
import client.RenderTaskWorker;

public class FutureCanceller implements Runnable {

  final RenderTaskWorker worker;
  private final ListenableFuture future;

  public FutureCanceller(RenderTaskWorker renderTaskWorker, ListenableFuture listenableFuture) {
    worker = renderTaskWorker;
    future = listenableFuture;
  }

  @Override
  public void run() {
    // Passing false means a task that is already running is not interrupted; only a task that has
    // not started is stopped.
    future.cancel(false);
  }
}
