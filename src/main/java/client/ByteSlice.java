/*
 * Mutable holder pairing a byte array with an int size, both public and set by callers.
 */
package client;

public class ByteSlice {
    public byte[] data;
    public int size;
}
