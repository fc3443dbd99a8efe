package client;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

public class TranslationManager {
	private static final Splitter splitter;
	private static final Pattern pattern;
	private static TranslationManager instance;

	private final Map translations = Maps.newHashMap();
	private long lastUpdate;

	public TranslationManager() {
		try {
			for (Object o : IOUtils.readLines(TranslationManager.class.getResourceAsStream(strings[0]), Charsets.UTF_8)) {
				String s = (String) o;
				if (!s.isEmpty() && s.charAt(0) != '#') {
					String[] split = Iterables.toArray(splitter.split(s), String.class);
					if (split != null && split.length == 2) {
						String key = split[0];
						String val = pattern.matcher(split[1]).replaceAll(strings[1]);
						translations.put(key, val);
					}
				}
			}
			lastUpdate = System.currentTimeMillis();
		} catch (IOException ignored) {

		}
	}

	public static TranslationManager getInstance() {
		return instance;
	}

	public static synchronized void setTranslations(Map map) {
		instance.translations.clear();
		instance.translations.putAll(map);
		instance.lastUpdate = System.currentTimeMillis();
	}

	public synchronized String translate(String key) {
		return lookup(key);
	}

	public synchronized String translate(String key, Object[] fmtObjects) {
		String result = lookup(key);

		try {
			return String.format(result, fmtObjects);
		} catch (IllegalFormatException e) {
			return strings[2] + result;
		}
	}

	private String lookup(String key) {
		String transl = (String) translations.get(key);
		return Config.mode == 0 ? transl == null ? key : transl : transl;
	}

	public synchronized boolean hasTranslation(String key) {
		return translations.containsKey(key);
	}

	public long getLastUpdate() {
		return lastUpdate;
	}

	private static final String[] strings = new String[3];

	static {
		String encoded = "";
		int state = -1;
		decoding:
		while (true) {
			String decoded = decrypt(unmask(encoded));
			switch (state) {
			case 0:
				strings[1] = decoded;
				encoded = "";
				state = 1;
				break;
			case 1:
				strings[2] = decoded;
				break decoding;
			default:
				strings[0] = decoded;
				encoded = "";
				state = 0;
			}
		}
		pattern = Pattern.compile(decrypt(unmask("")));
		splitter = Splitter.on('=').limit(2);
		instance = new TranslationManager();
	}

	// single-character strings get an extra mask on their only character
	private static char[] unmask(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x35;
		}
		return chars;
	}

	private static String decrypt(char[] chars) {
		int length = chars.length;
		int index = 0;
		while (index < length) {
			char crypted = chars[index];
			switch (index % 5) {
			case 0:
				chars[index] = (char) (crypted ^ '\u0017');
				break;
			case 1:
				chars[index] = (char) (crypted ^ '\u0006');
				break;
			case 2:
				chars[index] = (char) (crypted ^ '\u0007');
				break;
			case 3:
				chars[index] = (char) (crypted ^ 'g');
				break;
			default:
				chars[index] = (char) (crypted ^ '5');
			}
			index++;
		}
		return new String(chars).intern();
	}
}
