package client;

import tv.twitch.broadcast.IStatCallbacks;
import tv.twitch.broadcast.StatType;

class StatCallbackAdapter implements IStatCallbacks
{
	final StreamSession session;

	StatCallbackAdapter(StreamSession session)
	{
		this.session = session;
	}

	@Override
	public void statCallback(StatType type, long value)
	{
	}
}
