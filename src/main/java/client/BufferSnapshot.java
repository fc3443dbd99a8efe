/*
 * Holds a finished vertex batch: the int data array, its count and size, its VertexLayout, and the
 * BufferBuilder it came from. The fields are final, but getData returns the array itself, so any
 * caller that writes to it changes the snapshot.
 */
package client;

import render.BufferBuilder;

public class BufferSnapshot {
    private final int[] data;
    private final int count;
    private final int size;
    private final VertexLayout layout;
    /**
     * Package-private with no getter, so only code in this package can reach the builder.
     */
    final BufferBuilder builder;

    public BufferSnapshot(BufferBuilder builder, int[] data, int count, int size, VertexLayout layout) {
        this.builder = builder;
        this.data = data;
        this.count = count;
        this.size = size;
        this.layout = layout;
    }

    public int[] getData() {
        return data;
    }

    public int getCount() {
        return count;
    }

    public int getSize() {
        return size;
    }

    public VertexLayout getLayout() {
        return layout;
    }
}
