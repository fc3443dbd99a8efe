package streaming;

/**
 * The stages of a stream session, in the order a session goes through them: set up, signed in, ingest
 * server found, ready, live. The session's listener hears each change.
 */
public enum LogMessages
{
    /**
     * StateActionMap sizes its table by these constants and indexes it by ordinal.
     */
    UNINITIALIZED,
    INITIALIZED,
    AUTHENTICATED,
    LOGGING_IN,
    LOGGED_IN,
    FINDING_INGEST_SERVER,
    INGEST_SERVER_LOOKUP_FAILED,
    FOUND_INGEST_SERVER,
    READY,
    INGEST_TESTING,
    STARTING,
    BROADCASTING,
    STOPPING,
    PAUSED
}
