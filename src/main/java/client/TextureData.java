/*
 * Read-only view of a texture's size, depth, mip levels, format and pixel buffer.
 */
package client;

import java.nio.ByteBuffer;

public interface TextureData{
    int width();
    int height();
    
    int mipLevels();
    int format();
    
    int depth();
    
    ByteBuffer buffer();

}
