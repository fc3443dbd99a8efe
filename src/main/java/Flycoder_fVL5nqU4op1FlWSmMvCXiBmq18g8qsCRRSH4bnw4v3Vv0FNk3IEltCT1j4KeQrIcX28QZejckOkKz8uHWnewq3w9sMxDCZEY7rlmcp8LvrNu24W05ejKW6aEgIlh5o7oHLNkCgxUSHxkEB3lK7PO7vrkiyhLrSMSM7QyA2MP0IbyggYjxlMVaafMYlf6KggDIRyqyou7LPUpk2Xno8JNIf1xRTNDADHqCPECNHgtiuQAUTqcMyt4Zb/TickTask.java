package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

/**
 * Run on the server's thread once a kicked player's connection stopped reading: lets the connection tell its
 * handler that it is gone.
 */
class TickTask implements Runnable {
    private final PacketSender sender;

    TickTask(PacketSender sender) {
        this.sender = sender;
    }

    @Override
    public void run() {
        this.sender.connection.handleDisconnection();
    }
}
