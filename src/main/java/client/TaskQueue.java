package client;

import com.google.common.collect.Lists;
import com.google.common.collect.Queues;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;

import org.lwjgl.opengl.GL11;
import render.BufferBuilder;

/**
 * Hands chunk build tasks to the worker threads, keeps the buffer sets they build into, and uploads
 * what they built on the game thread: into the chunk's vertex buffers, or into its display lists.
 */
public class TaskQueue {
    /**
     * Daemon threads do not keep the process alive when the game exits.
     */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactoryBuilder().setNameFormat("Chunk Batcher %d").setDaemon(true).build();
    private final List<RenderTaskWorker> workers = Lists.newArrayList();
    /**
     * Holds at most 100 chunks; updateChunkLater's offer fails when the queue is full.
     */
    final BlockingQueue<RenderChunk> chunks = Queues.newArrayBlockingQueue(100);
    /**
     * Five caches. allocateCache waits until one is free, so each one taken must come back through
     * releaseCache, or later takers wait.
     */
    private final BlockingQueue<ChunkCache4> caches = Queues.newArrayBlockingQueue(5);
    private final BufferDrawer listUploader = new BufferDrawer();
    private final VertexBufferConsumer vertexUploader = new VertexBufferConsumer();
    private final Queue<ListenableFutureTask<?>> uploads = Queues.newArrayDeque();
    /**
     * Never started as a thread: updateChunkNow runs it on the calling thread with its own cache.
     */
    private final RenderTaskWorker worker = new RenderTaskWorker(this, new ChunkCache4());

    public TaskQueue() {
        for (int i = 0; i < 2; ++i) {
            RenderTaskWorker worker = new RenderTaskWorker(this);
            THREAD_FACTORY.newThread(worker).start();
            this.workers.add(worker);
        }

        for (int i = 0; i < 5; ++i) {
            this.caches.add(new ChunkCache4());
        }
    }

    /** Queues a rebuild of the chunk for the workers; false when the queue is full. */
    public boolean updateChunkLater(Chunk2 chunk) {
        chunk.getLock().lock();

        try {
            RenderChunk task = chunk.createRenderChunk();
            // The remover is added before the offer, so a queued task carries it.
            task.addTask(new EntryRemover(this, task));
            boolean queued = this.chunks.offer(task);

            if (!queued) {
                // A task the full queue turns away gets runTasks at once instead of waiting in the
                // queue.
                task.runTasks();
            }

            return queued;
        } finally {
            chunk.getLock().unlock();
        }
    }

    /** Rebuilds the chunk and uploads it at once, on this thread, with the queue's own worker and buffers. */
    public boolean updateChunkNow(Chunk2 chunk) {
        chunk.getLock().lock();

        try {
            this.worker.renderChunk(chunk.createRenderChunk());
            return true;
        } finally {
            chunk.getLock().unlock();
        }
    }

    /** Runs the uploads the workers left for the game thread, until none is left or the time is up. */
    public boolean runChunkUploads(long finishTimeNano) {
        boolean ran = false;

        while (true) {
            ListenableFutureTask<?> task;

            // The deque is not thread safe: workers add and the game thread polls, both under this
            // lock. The task runs outside the lock, so workers are not held up while it runs.
            synchronized (this.uploads) {
                task = this.uploads.poll();
            }

            if (task == null) {
                return ran;
            }

            task.run();
            ran = true;

            // 0 means no time limit. The check comes after running, so at least one waiting upload
            // runs even when the time is already up.
            if (finishTimeNano != 0L && System.nanoTime() >= finishTimeNano) {
                return ran;
            }
        }
    }

    public RenderChunk nextTask() throws InterruptedException {
        return this.chunks.take();
    }

    public ChunkCache4 allocateCache() {
        // Waits for a free cache even if the thread is interrupted.
        return Uninterruptibles.takeUninterruptibly(this.caches);
    }

    public void releaseCache(ChunkCache4 cache) {
        this.caches.add(cache);
    }

    /**
     * Uploads one built layer of the chunk; off the game thread the upload waits in the queue that
     * runChunkUploads empties.
     */
    public ListenableFuture<Object> execute(RenderShape shape, BufferBuilder buffer, Chunk2 chunk, Frustum2 frustum) {
        // GL calls are made only on the game thread. Any other thread leaves the upload in the
        // queue that runChunkUploads empties.
        if (Minecraft2.getInstance().isOnThread()) {
            if (GlStateManager2.isVboEnabled()) {
                this.uploadVertexBuffer(buffer, chunk.getVertexBuffer(shape.ordinal()));
            } else {
                this.uploadDisplayList(buffer, ((BasicEntity) chunk).indexOf(shape, frustum), chunk);
            }

            // Resets the buffer's translation once its contents are uploaded.
            buffer.setTranslation(0.0D, 0.0D, 0.0D);
            return Futures.immediateFuture(null);
        } else {
            ListenableFutureTask<Object> task = ListenableFutureTask.create(new DeferredTask2(this, shape, buffer, chunk, frustum), null);

            synchronized (this.uploads) {
                this.uploads.add(task);
                return task;
            }
        }
    }

    private void uploadDisplayList(BufferBuilder buffer, int list, Chunk2 chunk) {
        GL11.glNewList(list, GL11.GL_COMPILE);
        GlStateManager3.pushMatrix();
        chunk.restoreGlState();
        this.listUploader.draw(buffer, buffer.getDataLength());
        GlStateManager3.popMatrix();
        GL11.glEndList();
    }

    private void uploadVertexBuffer(BufferBuilder buffer, VertexBuffer vertexBuffer) {
        this.vertexUploader.setVertexBuffer(vertexBuffer);
        this.vertexUploader.draw(buffer, buffer.getDataLength());
    }
}
