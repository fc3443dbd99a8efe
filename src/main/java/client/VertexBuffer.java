package client;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;

public class VertexBuffer
{
    /** The ID of this vbo */
    private int bufferId;

    /** The memory layout of this vertex buffer object */
    private final VertexLayout layout;

    /** size of the mesh in vertices (size in bytes / vertex stride) */
    private int vertexCount;
    public VertexBuffer(VertexLayout layout)
    {
        this.layout = layout;
        this.bufferId = GlStateManager2.generateBuffer();
    }

    /**
     * Binds this vbo as the current gl array buffer
     */
    public void bind()
    {
        GlStateManager2.bindBuffer(GlStateManager2.arrayBufferTarget, this.bufferId);
    }

    /**
     * Uploads the data in a byte buffer to this vbo.
     */
    public void upload(ByteBuffer data, int size)
    {
        this.bind();
        GlStateManager2.bufferData(GlStateManager2.arrayBufferTarget, data, 35044);
        this.unbind();
        this.vertexCount = size / this.layout.getVertexSize();
    }

    /**
     * Draws the whole vbo, starting at element 0
     */
    public void draw(int mode)
    {
        GL11.glDrawArrays(mode, 0, this.vertexCount);
    }

    /**
     * Unbinds this vbo from the gl array buffer
     */
    public void unbind()
    {
        GlStateManager2.bindBuffer(GlStateManager2.arrayBufferTarget, 0);
    }

    /**
     * Deletes this vbo; does nothing if it was already deleted
     */
    public void delete()
    {
        if (this.bufferId < 0)
        {
            return;
        }
        GlStateManager2.deleteBuffer(this.bufferId);
        this.bufferId = -1;
    }
}
