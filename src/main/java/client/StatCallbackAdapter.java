/*
 * Stream statistics callback that keeps the session it was built with but discards every reported
 * type and value.
 */
package client;

import tv.twitch.broadcast.IStatCallbacks;
import tv.twitch.broadcast.StatType;
import streaming.StreamSession;

public class StatCallbackAdapter implements IStatCallbacks
{
	final StreamSession session;

	public StatCallbackAdapter(StreamSession session)
	{
		this.session = session;
	}

	@Override
	public void statCallback(StatType type, long value)
	{
	}
}
