package client;

class PosBuffer
{
    int[] ints;
    BufferEntry[] entries;
    
    PosBuffer() {
        this.ints = new int[4];
        this.entries = new BufferEntry[] { new BufferEntry(), new BufferEntry() };
    }
}
