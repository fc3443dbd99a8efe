/*
 * Builds a text description of a Container3's slots: the slot count, then TEXT, then the slot
 * list's own toString; call returns the same string so the work can run as a Callable.
 */
package mod;

import java.util.concurrent.Callable;

import client.Container3;
public class ContainerSummary implements Callable {

	/**
	 * Read on each describe call, so the text reflects the slots at call time, not at
	 * construction.
	 */
	final Container3 container;
	private static final String TEXT;

	static {
		char[] chars = "".toCharArray();
		int pos = 0;
		// every char is xored with a repeating five-step key
		while (pos < chars.length) {
			int key;
			switch (pos % 5) {
			case 0:
				key = 17;
				break;
			case 1:
				key = 120;
				break;
			case 2:
				key = 73;
				break;
			case 3:
				key = 103;
				break;
			default:
				key = 6;
				break;
			}
			chars[pos] = (char) (chars[pos] ^ key);
			pos++;
		}
		TEXT = new String(chars).intern();
	}
	
	public ContainerSummary(Container3 container) {
		this.container = container;
	}

	public String describe() {
		// With three slots, the result starts with "3", followed by TEXT and then the list text.
		return new StringBuilder(String.valueOf(
			container.slots.size())).append(TEXT).append(container.slots.toString()).toString();
	}

	@Override
	public Object call() {
		return describe();
	}
	
}
