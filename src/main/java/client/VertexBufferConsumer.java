/*
 * A BufferDrawer that uploads a BufferBuilder's bytes into its VertexBuffer and returns the int
 * argument unchanged.
 */
package client;

import render.BufferBuilder;

public class VertexBufferConsumer extends BufferDrawer {
   private VertexBuffer vertexBuffer = null;

   @Override
   public int draw(BufferBuilder buffer, int arg) {
      buffer.clear();
      // vertexBuffer is null until setVertexBuffer runs, so it must be set before draw.
      this.vertexBuffer.upload(buffer.getByteBuffer(), buffer.getDataLength());
      return arg;
   }

   public void setVertexBuffer(VertexBuffer vertexBuffer) {
      this.vertexBuffer = vertexBuffer;
   }
}
