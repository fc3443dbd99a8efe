/*
 * A Callable whose call returns the canonical class name of the packet it was built with. The
 * sender is kept in a field next to the packet.
 */
package core;

import java.util.concurrent.Callable;
import client.Packet;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.PacketSender;

public class ClassNameTask implements Callable {

    final PacketSender sender;
    private final Packet packet;

    public ClassNameTask(PacketSender sender, Packet packet) {
        this.sender = sender;
        this.packet = packet;
    }

    public String className(){
        // getCanonicalName returns null for anonymous and local classes, so call can return null.
        return packet.getClass().getCanonicalName();
    }

    @Override
    public Object call() {
        return className();
    }
}
