package client;

public interface PollListener {

    void onPoll(StatsPoller statsPoller, StatsHandler statsHandler);
}
