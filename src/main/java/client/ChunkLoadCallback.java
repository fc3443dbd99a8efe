/*
 * Guava callback for a chunk render task. Whatever the outcome, it first tells the worker the
 * chunk is finished. On success it marks the chunk done and applies the frustum; on failure it
 * crashes the client unless the task was cancelled or interrupted.
 */
package client;

import com.google.common.util.concurrent.FutureCallback;

import java.util.List;
import java.util.concurrent.CancellationException;

class ChunkLoadCallback implements FutureCallback
{
    final RenderTaskWorker worker;
    private final RenderChunk chunk;
    private final Frustum2 frustum;

    ChunkLoadCallback(RenderTaskWorker worker, RenderChunk chunk, Frustum2 frustum) {
        this.worker = worker;
        this.chunk = chunk;
        this.frustum = frustum;
    }

    public void handleResult(List list) {
        this.worker.finishChunk(this.chunk);
        // The status is checked and changed under the chunk's lock. The frustum is set only after
        // unlocking, and the early return skips it.
        this.chunk.getLock().lock();

        try {
            // only a task in the ready state is completed; any other state just gets a warning
            if (this.chunk.getStatus() != BuildStatus.UPLOADING) {
                if (!this.chunk.isReady()) {
                    RenderTaskWorker.LOGGER.warn("" + this.chunk.getStatus() + "");
                }
                return;
            }

            this.chunk.setStatus(BuildStatus.DONE);
        } finally {
            this.chunk.getLock().unlock();
        }

        this.chunk.getChunk().setFrustum(this.frustum);
    }

    public void onFailure(Throwable throwable) {
        this.worker.finishChunk(this.chunk);
        if (!(throwable instanceof CancellationException) && !(throwable instanceof InterruptedException)) {
            Minecraft2.getInstance().crash(CrashReport.create(throwable, ""));
        }
    }

    public void onSuccess(Object result) {
        this.handleResult((List) result);
    }

}
