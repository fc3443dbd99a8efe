/*
 * Holds one BufferBuilder per render shape, indexed by the shape's ordinal.
 */
package client;

import render.BufferBuilder;

public class ChunkCache4
{
    private final BufferBuilder[] buffers;

    public ChunkCache4() {
        (this.buffers = new BufferBuilder[RenderShape.values().length])[RenderShape.SOLID.ordinal()] = new BufferBuilder(2097152);
        this.buffers[RenderShape.CUTOUT.ordinal()] = new BufferBuilder(131072);
        this.buffers[RenderShape.CUTOUT_MIPPED.ordinal()] = new BufferBuilder(131072);
        this.buffers[RenderShape.TRANSLUCENT.ordinal()] = new BufferBuilder(262144);
    }

    public BufferBuilder getBuffer(final RenderShape shape) {
        return this.buffers[shape.ordinal()];
    }

    /**
     * The index is a RenderShape ordinal, so getBufferAt(RenderShape.SOLID.ordinal()) returns the
     * same buffer as getBuffer(RenderShape.SOLID).
     */
    public BufferBuilder getBufferAt(final int n) {
        return this.buffers[n];
    }
}
