package client;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A thread that runs the game's work (the client's, or a world's on the server), and takes tasks from others.
 */
public interface ThreadExecutor {
    /**
     * True on the executor's own thread, where work may run directly instead of through
     * addScheduledTask.
     */
    boolean isOnThread();

    ListenableFuture addScheduledTask(Runnable task);
}
