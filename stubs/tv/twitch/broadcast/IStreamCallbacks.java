/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: receives the answers to a stream's requests.
 */
package tv.twitch.broadcast;

import tv.twitch.ErrorCode;

public interface IStreamCallbacks {
    void stopCallback(ErrorCode error);
}
