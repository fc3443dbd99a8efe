package client;

/**
 * Moves the handling of a packet that arrives on a network thread to the thread that owns the game state.
 */
public class PacketHelper {

    /**
     * Off the owner's thread, schedules the packet's handling there and stops the current one by throwing
     * {@link Deferred}, which the connection swallows.
     */
    public static void checkThread(Packet packet, Visitable handler, ThreadExecutor owner) {
        if (!owner.isOnThread()) {
            owner.addScheduledTask(new SendPacketTask(packet, handler));
            // Callers must not catch RuntimeException around this call, or the handler would carry
            // on off the owner's thread after the task was scheduled.
            throw Deferred.INSTANCE;
        }
    }

    /** Thrown to leave a handler whose work was moved to another thread. */
    public static final class Deferred extends RuntimeException {
        static final Deferred INSTANCE = new Deferred();

        private Deferred() {
            // The one shared instance is thrown from every handler, so its stack trace is emptied
            // instead of keeping the frames from where it was first built.
            this.setStackTrace(new StackTraceElement[0]);
        }
    }
}
