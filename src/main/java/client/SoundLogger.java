/*
 * Routes sound-library log output to SoundManager.LOGGER. Plain messages go to info, important
 * ones to warn and errors to error, and empty messages are dropped.
 */
package client;

import paulscode.sound.SoundSystemLogger;

class SoundLogger extends SoundSystemLogger {
	final SoundInitTask owner;
	private static final String PREFIX = decode("");

	SoundLogger(SoundInitTask task) {
		owner = task;
	}

	// XOR-decodes an obfuscated literal with a repeating five-value key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		while (i < chars.length) {
			int key;
			switch (i % 5) {
			case 0:
				key = 37;
				break;
			case 1:
				key = 19;
				break;
			case 2:
				key = 113;
				break;
			case 3:
				key = 113;
				break;
			default:
				key = 17;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		return new String(chars).intern();
	}

	@Override
	public void message(String message, int indent) {
		// indent is ignored. An empty message is skipped, and a null message throws
		// NullPointerException at isEmpty.
		if (!message.isEmpty()) {
			SoundManager.LOGGER.info(message);
		}
	}

	@Override
	public void importantMessage(String message, int indent) {
		if (!message.isEmpty()) {
			SoundManager.LOGGER.warn(message);
		}
	}

	@Override
	public void errorMessage(String classname, String message, int indent) {
		// An error writes two lines: PREFIX joined with the class name, then the message. Both
		// lines are skipped when the message is empty, even if classname is not.
		if (!message.isEmpty()) {
			SoundManager.LOGGER.error(PREFIX + classname + "");
			SoundManager.LOGGER.error(message);
		}
	}
}
