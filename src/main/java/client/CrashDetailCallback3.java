package client;

import java.util.concurrent.Callable;

/**
 * Crash detail: the class of the structure generator that failed.
 */
class CrashDetailCallback3 implements Callable {
	final SamplerBase sampler;

	CrashDetailCallback3(SamplerBase sampler) {
		this.sampler = sampler;
	}

	@Override
	public Object call() {
		// getCanonicalName gives null for anonymous and local classes, so the detail can read
		// "null".
		return this.sampler.getClass().getCanonicalName();
	}
}
