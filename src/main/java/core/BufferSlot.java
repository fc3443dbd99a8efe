/*
 * Pairs a numeric id with a ByteBuffer2 of the given size and a mark that starts at -1.
 */
package core;

import client.ByteBuffer2;

public class BufferSlot {
    public ByteBuffer2 buffer;
    public int id;
    public int mark = -1;
    
    public BufferSlot(int id, int size){
        this.id = id;
        buffer = new ByteBuffer2(size);
    }
}
