package game;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * The thread that writes saved chunks to disk, one queued job after another, so that the game does not wait for
 * the disk. shutdown() waits until every queued job has been written.
 */
public class ChunkIoExecutor implements Runnable {
   private static final ChunkIoExecutor INSTANCE = new ChunkIoExecutor();
   private final List<Runnable> queue = Lists.newArrayList();
   private long queued;
   private long written;

   private ChunkIoExecutor() {
      Thread thread = new Thread(this, "");
      thread.setDaemon(true);
      thread.setPriority(Thread.MIN_PRIORITY);
      thread.start();
   }

   public static ChunkIoExecutor instance() {
      return INSTANCE;
   }

   public void queue(Runnable job) {
      synchronized (this.queue) {
         this.queue.add(job);
         ++this.queued;
         this.queue.notifyAll();
      }
   }

   @Override
   public void run() {
      while (true) {
         Runnable job;
         synchronized (this.queue) {
            while (this.queue.isEmpty()) {
               try {
                  this.queue.wait();
               } catch (InterruptedException exception) {
                  return;
               }
            }
            job = this.queue.remove(0);
         }
         try {
            job.run();
         } finally {
            synchronized (this.queue) {
               ++this.written;
               this.queue.notifyAll();
            }
         }
      }
   }

   /** Waits until every job queued so far has been written. */
   public void shutdown() throws InterruptedException {
      synchronized (this.queue) {
         while (this.written != this.queued) {
            this.queue.wait();
         }
      }
   }
}
