/*
 * Wraps a connection so its string form can be produced as a Callable; call returns describe,
 * which is the connection's toString.
 */
package client;

import java.util.concurrent.Callable;
import game.ChannelOwner;

public class ToStringCallable implements Callable<Object> {
	final ChannelOwner owner;
	private final Connection2 connection;

	public ToStringCallable(ChannelOwner owner_, Connection2 connection_) {
		owner=owner_;
		connection=connection_;
	}

	public String describe() {
		return connection.toString();
	}

	@Override
	public Object call() {
		return describe();
	}
}
