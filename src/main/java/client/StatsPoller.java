package client;

import tv.twitch.ErrorCode;
import tv.twitch.broadcast.AudioParams;
import tv.twitch.broadcast.IngestList;
import tv.twitch.broadcast.IngestServer;
import tv.twitch.broadcast.RTMPState;
import tv.twitch.broadcast.StartFlags;
import tv.twitch.broadcast.Stream;
import tv.twitch.broadcast.VideoParams;

/**
 * Tests the ingest servers of a list one after the other: a short test stream is sent to each, and the
 * rate at which its data went out becomes the server's bit rate. A server that cannot be streamed to is
 * left at a bit rate of 0 (shown as failed). The stream session polls it through update().
 */
public class StatsPoller
{
    private static final long TEST_MILLIS = 8000L;
    private final Stream stream;
    private final IngestServer[] servers;
    private int index;
    private long testStart;
    private boolean testing;
    private boolean cancelled;
    private boolean done;
    /**
     * Written by the stat listener while a test runs, and reset before each server.
     */
    RTMPState rtmpState = RTMPState.Invalid;
    long statValue;

    public StatsPoller(Stream stream, IngestList ingestList)
    {
        this.stream = stream;
        this.servers = ingestList.getServers();
    }

    public void start()
    {
        this.stream.setStatCallbacks(new BroadcastStatListener(this));
        this.index = 0;
        this.beginTest();
    }

    private void beginTest()
    {
        // Ends the run and drops the stat callbacks, so no further figures arrive.
        if (this.cancelled || this.index >= this.servers.length)
        {
            this.done = true;
            this.stream.setStatCallbacks(null);
            return;
        }

        IngestServer server = this.servers[this.index];
        this.rtmpState = RTMPState.Invalid;
        this.statValue = 0L;
        this.testStart = System.currentTimeMillis();
        ErrorCode result = this.stream.start(new VideoParams(), new AudioParams(), server, StartFlags.None, true);
        this.testing = ErrorCode.succeeded(result);

        // A server whose stream will not start gets 0 and the next one is tried at once, within
        // this same call.
        if (!this.testing)
        {
            server.bitrateKbps = 0.0F;
            ++this.index;
            this.beginTest();
        }
    }

    /** Moves the test on: once a server's time is up, its bit rate is set and the next one is tested. */
    public void update()
    {
        if (this.done || !this.testing)
        {
            return;
        }

        long elapsed = System.currentTimeMillis() - this.testStart;

        // A cancel stops the current test at once, still recording a rate for the time it ran;
        // beginTest then ends the run.
        if (this.cancelled || elapsed >= TEST_MILLIS)
        {
            this.stream.stop(false);
            this.testing = false;
            // statValue times 8 over elapsed milliseconds; with statValue in bytes this is
            // kilobits per second: 1,000,000 in 8000 ms gives 1000.
            this.servers[this.index].bitrateKbps = elapsed > 0L ? this.statValue * 8L / (float) elapsed : 0.0F;
            ++this.index;
            this.beginTest();
        }
    }

    public void cancel()
    {
        this.cancelled = true;
    }

    public boolean isDone()
    {
        return this.done;
    }

    /** The server under test, or null once the test is over. */
    public IngestServer getCurrentServer()
    {
        return this.done ? null : this.servers[this.index];
    }

    /** How far the current server's test is, from 0 to 1. */
    public float getProgress()
    {
        // Progress through the current server only, not through the whole list.
        return this.done ? 1.0F : Math.min(1.0F, (System.currentTimeMillis() - this.testStart) / (float) TEST_MILLIS);
    }

    /** How many servers of the list have been tested. */
    public int getTestedCount()
    {
        return this.index;
    }
}
