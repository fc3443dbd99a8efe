/*
 * Returns, when called, the canonical class name of the instance reached through the callback's
 * owner.
 */
package client;

import java.util.concurrent.Callable;

class CanonicalNameCallable implements Callable {
	final Callback callback;

	CanonicalNameCallable(Callback connectionReport) {
		callback = connectionReport;
	}

	public String canonicalName() {
		// Anonymous and local classes have no canonical name, so the result is null for them.
		return callback.owner.instance.getClass().getCanonicalName();
	}

	@Override
	public Object call() {
		return canonicalName();
	}
}
