package client;

import render.BufferBuilder;

public class VertexBufferConsumer extends BufferUploader {
   private VertexBuffer vertexBuffer = null;

   @Override
   public int upload(BufferBuilder buffer, int arg) {
      buffer.finish();
      this.vertexBuffer.setData(buffer.getData(), buffer.getSize());
      return arg;
   }

   public void setVertexBuffer(VertexBuffer vertexBuffer) {
      this.vertexBuffer = vertexBuffer;
   }
}
