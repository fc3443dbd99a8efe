package client;

class TextureHolder {

    public ByteBuffer2 texture = new ByteBuffer2(3553);
    public int index=0;

}
