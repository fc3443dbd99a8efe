package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import client.Component;

/**
 * Closes a kicked player's connection once the packet that tells the player why has gone out.
 */
class DisconnectListener implements GenericFutureListener {
    final PacketSender sender;
    private final Component reason;

    DisconnectListener(PacketSender sender, Component reason) {
        this.sender = sender;
        this.reason = reason;
    }

    @Override
    public void operationComplete(Future future) {
        // The future's outcome is not checked, so the connection closes with the same reason
        // whether the send succeeded or failed.
        this.sender.connection.close(this.reason);
    }
}
