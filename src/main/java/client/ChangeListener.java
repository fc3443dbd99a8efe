package client;

/**
 * Told when the server's scoreboard changed (see PlayerTracker), so that it gets saved.
 */
public interface ChangeListener {
	/**
	 * The call carries no details: the listener learns that something changed, not what.
	 */
	void onChanged();
}
