/*
 * Builds a one-line memory report from the JVM Runtime for a crash report and returns it through
 * call(). Each figure appears first in bytes and then in megabytes. Four label strings join the
 * figures; the static initializer fills them into slots 0 to 3 before any instance exists.
 */
package client;

import java.util.concurrent.Callable;

class MemoryInfoCallable implements Callable {
	final CrashReport report;


	MemoryInfoCallable(CrashReport crashReport) {
		this.report = crashReport;
	}

	public String describeMemory() {
		Runtime runtime = Runtime.getRuntime();
		long maxRam = runtime.maxMemory();
		long total = runtime.totalMemory();
		long free = runtime.freeMemory();
		// Two integer divisions by 1024 truncate: 536870912 bytes gives 512, and 1048575 bytes
		// gives 0.
		long maxRamMb = maxRam / 1024L / 1024L;
		long totalMb = total / 1024L / 1024L;
		long freeMb = free / 1024L / 1024L;
		// Order is free, total, then max memory, with labels[3] between each byte count and its
		// megabyte value and labels[0] closing the text.
		return new StringBuilder(String.valueOf(free)).append(MemoryInfoCallable.labels[3]).append(freeMb).append(MemoryInfoCallable.labels[1]).append(total).append(MemoryInfoCallable.labels[3]).append(totalMb).append
			(MemoryInfoCallable.labels[2]).append(maxRam).append(MemoryInfoCallable.labels[3]).append(maxRamMb).append(MemoryInfoCallable.labels[0]).toString();
	}

	@Override
	public Object call() {
		return describeMemory();
	}

	private static final String[] labels;
	// XOR-decodes the four label constants in turn
	static {
		String[] strings = new String[4];
		int slot = 0;
		String encoded = "";
		int step = -1;
		decode:
		while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int index = 0;
			boolean decoded = length != 1;
			while (true) {
				if (!decoded) {
					int key;
					switch (index % 5) {
						case 0: {
							key = 69;
							break;
						}
						case 1: {
							key = 66;
							break;
						}
						case 2: {
							key = 57;
							break;
						}
						case 3: {
							key = 122;
							break;
						}
						default: {
							key = 72;
							break;
						}
					}
					chars[index] = (char) (chars[index] ^ key);
					index++;
					decoded = true;
					continue;
				}
				if (length <= index) break;
				decoded = false;
			}
			strings[slot] = new String(chars).intern();
			// The step switch orders the passes: step -1 fills slot 0, then the default, 0 and 1
			// cases fill slots 1, 2 and 3, and step 2 leaves the loop.
			switch (step) {
				case 0: {
					slot = 2;
					encoded = "";
					step = 1;
					continue decode;
				}
				case 1: {
					slot = 3;
					encoded = "";
					step = 2;
					continue decode;
				}
				case 2: {
					break decode;
				}
				default: {
					slot = 1;
					encoded = "";
					step = 0;
					continue decode;
				}
			}
		}
		labels = strings;
	}
}
