package client;

public interface PollListener {

    void onPoll(IngestTester statsPoller, StatsHandler statsHandler);
}
