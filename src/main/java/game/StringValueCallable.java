/*
 * Callable whose result is the held WorldInfo's seed as a decimal string, read again on each call.
 */
package game;

import java.util.concurrent.Callable;

class StringValueCallable implements Callable {
	final WorldInfo worldInfo;
	
	StringValueCallable(WorldInfo worldInfo) {
		this.worldInfo = worldInfo;
	}
	
	public String getValueString() {
		return String.valueOf(this.worldInfo.getSeed());
	}
	
	@Override
	public Object call() {
		return this.getValueString();
	}
}
