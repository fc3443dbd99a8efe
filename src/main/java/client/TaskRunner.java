/*
 * Runs queued tasks on one minimum-priority thread started when the singleton is built; the loop
 * polls each task's isActive, drops it once it reports false, and sleeps between tasks and while
 * the queue is empty. add and awaitEmpty share counters, so a caller can block until every added
 * task has been dropped.
 */
package client;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

public class TaskRunner implements Runnable {
    private static final TaskRunner INSTANCE = new TaskRunner();
    private List<QueuedTask> tasks = Collections.synchronizedList(Lists.newArrayList());
    private volatile long addedCount;
    private volatile long removedCount;
    private volatile boolean waiting;
    private static final String THREAD_NAME = "";

    private TaskRunner() {
        Thread thread = new Thread(this, THREAD_NAME);
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        while (true) {
            processTasks();
        }
    }

    private void processTasks() {
        for (int i = 0; i < tasks.size(); i++) {
            QueuedTask task = tasks.get(i);

            // a task returns false once it has nothing left to do
            boolean alive = task.isActive();
            if (!alive) {
                // With i-- the next pass reads the element that moved into index i.
                tasks.remove(i--);
                removedCount++;
            }

            try {
                // Each task check is followed by a 10 ms pause, cut to 0 while awaitEmpty waits so
                // the queue drains faster.
                Thread.sleep(waiting ? 0 : 10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (tasks.isEmpty()) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void add(QueuedTask task) {
        // A task already in the list is not added again and does not bump addedCount.
        boolean running = tasks.contains(task);
        if (!running) {
            addedCount++;
            tasks.add(task);
        }
    }

    public void awaitEmpty() throws InterruptedException {
        waiting = true;
        while (addedCount != removedCount) {
            Thread.sleep(10);
        }
        waiting = false;
    }
}
