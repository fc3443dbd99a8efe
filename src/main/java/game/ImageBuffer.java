/*
 * Describes an empty 32-bit texture whose allocated size uses the values
 * TextureManager2.nextPowerOfTwo returns for height (format()) and width (mipLevels()); the given
 * width and height are reported unchanged.
 */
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
   public int depth() {
      return 32;
   }

   @Override
   public int height() {
      return this.height;
   }

   @Override
   public ByteBuffer buffer() {
      // Each call allocates a new direct buffer of four bytes per cell of the padded width ×
      // height area, so callers should keep the result rather than call this again.
      return BufferUtils.createByteBuffer(this.mipLevels() * this.format() * 4);
   }

   @Override
   public int format() {
      return TextureManager2.nextPowerOfTwo(this.height);
   }

   @Override
   public int mipLevels() {
      return TextureManager2.nextPowerOfTwo(this.width);
   }

   @Override
   public int width() {
      return this.width;
   }
}
