/*
 * Runnable that, when run, drops one render chunk from its task queue's chunk collection.
 */
package client;

class EntryRemover implements Runnable {

    final TaskQueue taskQueue;
    private final RenderChunk chunk;

    EntryRemover(TaskQueue queue, RenderChunk chunk) {
        taskQueue = queue;
        this.chunk = chunk;
    }

    @Override
    public void run() {
        taskQueue.chunks.remove(chunk);
    }

}
