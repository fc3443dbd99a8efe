/*
 * Captures a shape, buffer, chunk and frustum at construction, so that a later run() hands all
 * four to TaskQueue.execute on whichever thread runs it.
 */
package client;

import render.BufferBuilder;

class DeferredTask2 implements Runnable {
    final TaskQueue queue;
    private final RenderShape shape;
    private final BufferBuilder buffer;
    private final Chunk2 chunk;
    private final Frustum2 frustum;

    DeferredTask2(final TaskQueue queue, RenderShape shape, BufferBuilder buffer, Chunk2 chunk, Frustum2 frustum) {
        this.queue = queue;
        this.shape = shape;
        this.buffer = buffer;
        this.chunk = chunk;
        this.frustum = frustum;
    }

    @Override
    public void run() {
        queue.execute(this.shape, this.buffer, this.chunk, this.frustum);
    }
}
