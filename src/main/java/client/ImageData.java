package client;

import java.nio.ByteBuffer;

class ImageData
{
    int width;
    int height;
    int rowStride;
    int pixelSize;
    ByteBuffer buffer;
    final BufferOwner owner;

    ImageData(BufferOwner bufferOwner)
    {
        this.owner = bufferOwner;
    }
}
