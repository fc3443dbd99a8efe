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
		do {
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
		} while (i < chars.length);
		return new String(chars).intern();
	}

	@Override
	public void message(String message, int indent) {
		if (!message.isEmpty()) {
			SoundHandler.LOGGER.info(message);
		}
	}

	@Override
	public void importantMessage(String message, int indent) {
		if (!message.isEmpty()) {
			SoundHandler.LOGGER.warn(message);
		}
	}

	@Override
	public void errorMessage(String classname, String message, int indent) {
		if (!message.isEmpty()) {
			SoundHandler.LOGGER.error(PREFIX + classname + "");
			SoundHandler.LOGGER.error(message);
		}
	}
}
