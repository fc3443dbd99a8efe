package client;

/** Where a chunk's build task stands: waiting, building its blocks, uploading its buffers, or done. */
public enum BuildStatus {
    /**
     * Constants are declared in the order a task passes through them, so compareTo follows that
     * order.
     */
    PENDING,
    COMPILING,
    UPLOADING,
    DONE;
}
