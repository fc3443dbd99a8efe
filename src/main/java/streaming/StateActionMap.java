package streaming;

/** Case numbers of the stages for which StreamSession.poll() has work to do (0: none). */
final class StateActionMap
{
    /**
     * One slot per stage; a stage not set below stays 0, which means no work in poll().
     */
    static final int[] CASES = new int[LogMessages.values().length];

    static
    {
        CASES[LogMessages.AUTHENTICATED.ordinal()] = 1;
        CASES[LogMessages.LOGGED_IN.ordinal()] = 2;
        CASES[LogMessages.FOUND_INGEST_SERVER.ordinal()] = 3;
        CASES[LogMessages.BROADCASTING.ordinal()] = 11;
        CASES[LogMessages.PAUSED.ordinal()] = 12;
    }
}
