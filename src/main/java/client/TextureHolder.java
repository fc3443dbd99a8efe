/*
 * Holds a ByteBuffer2 created with 3553 and an integer texture name, initially 0.
 */
package client;

class TextureHolder {

    public ByteBuffer2 texture2D = new ByteBuffer2(3553);
    public int textureName=0;

}
