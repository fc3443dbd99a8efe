/*
 * Wraps one vertex buffer and a drawer. Callers fill the buffer obtained from getBuffer, then call
 * draw, which finishes the buffer before passing it and its vertex count to the drawer.
 */
package client;

import render.BufferBuilder;

public class Tessellator
{
    private BufferBuilder buffer;
    private BufferDrawer allocator = new BufferDrawer();
    /**
     * Shared instance, created with size 2097152 (2 × 1024 × 1024).
     */
    public static final Tessellator INSTANCE = new Tessellator(2097152);

    public static Tessellator getInstance()
    {
        return INSTANCE;
    }

    public Tessellator(int bufferSize)
    {
        this.buffer = new BufferBuilder(bufferSize);
    }

    public int getSize()
    {
        this.buffer.finish();
        return this.allocator.draw(this.buffer, this.buffer.getVertexCount());
    }

    public BufferBuilder getBuffer()
    {
        return this.buffer;
    }

    // Other names callers use for the members above.
    public static final Tessellator instance = INSTANCE;

    /**
     * draw and end both just return getSize.
     */
    public int draw()
    {
        return this.getSize();
    }

    public int end()
    {
        return this.getSize();
    }

    public BufferBuilder getBuilder()
    {
        return this.buffer;
    }
}
