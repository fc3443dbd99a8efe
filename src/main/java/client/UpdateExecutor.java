package client;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

/** The background thread that the beacon's column checks (client/PowerUpdateTask) run on. */
public class UpdateExecutor {
    /**
     * One daemon thread: tasks run one at a time, in order, and don't keep the JVM alive.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactoryBuilder().setDaemon(true).build());
}
