/*
 * Carries a one-byte state code and a float value between sides. read fills the fields from a
 * buffer as state then value, and write emits them in that same order. handle passes the packet to
 * the visitor's handleEntityEffect, where the receiver reads getState, getReason and getValue. The
 * no-argument constructor leaves both fields zero until read runs, while the two-argument one sets
 * them for sending.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.Packet;
import game.PacketListener;
import client.PacketVisitor;
import client.PacketBuffer;

public class SPacketEntityEffect implements Packet<PacketVisitor> {
    // Encoded string table; entries are decoded when the class is loaded.
    public static final String[] STRINGS = {
        decode("")
    };
    private int state;
    private float value;

    public SPacketEntityEffect() {
    }

    public SPacketEntityEffect(int par1, float par2) {
        this.state = par1;
        this.value = par2;
    }

    /**
     * Each character is XORed with one of five keys picked by its index modulo 5, so index 7 uses
     * the key of case 2. Because XOR undoes itself, running the routine again restores the input.
     * The result is interned, so equal results share one String instance.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 27;
                    break;
                case 1:
                    key = 58;
                    break;
                case 2:
                    key = 118;
                    break;
                case 3:
                    key = 47;
                    break;
                default:
                    key = 36;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public void read(PacketBuffer buffer) {
        // Read as unsigned, so state always comes back in the range 0 to 255.
        this.state = buffer.readUnsignedByte();
        this.value = buffer.readFloat();
    }

    @Override
    public void write(PacketBuffer buffer) {
        // Only one byte is written for state, so write and read must keep this field order and
        // size in step.
        buffer.writeByte(this.state);
        buffer.writeFloat(this.value);
    }

    public void handle(PacketVisitor listener) {
        listener.handleEntityEffect(this);
    }

    public int getState() {
        return this.state;
    }

    public float getValue() {
        return this.value;
    }

    /**
     * Returns the same value as getState under a second name.
     */
    public int getReason() {
        return this.getState();
    }

    /**
     * Not a copy: this field and STRINGS are the same array, so a write through either is seen by
     * both.
     */
    public static final String[] messageKeys = STRINGS;
}
