package game;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import client.TextureData;
import client.TextureManager2;

public class ImageBuffer implements TextureData {
   private int width;
   private int height;

   public ImageBuffer(int width, int height) {
      this.width = width;
      this.height = height;
   }

   @Override
   public int getBitDepth() {
      return 32;
   }

   @Override
   public int getHeight() {
      return this.height;
   }

   @Override
   public ByteBuffer createBuffer() {
      return BufferUtils.createByteBuffer(this.getTextureWidth() * this.getTextureHeight() * 4);
   }

   @Override
   public int getTextureHeight() {
      return TextureManager2.toTextureSize(this.height);
   }

   @Override
   public int getTextureWidth() {
      return TextureManager2.toTextureSize(this.width);
   }

   @Override
   public int getWidth() {
      return this.width;
   }
}
