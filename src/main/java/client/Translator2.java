/*
 * Builds a key-to-text table from language files and formats lookups with String.format. The load
 * method clears the table, then for each language and each namespace of the ResourceManager reads
 * every matching resource as key=value lines. It ends by setting the unicode flag from the loaded
 * text. Its string constants come from the static block, which runs the two decoding steps on each
 * one.
 */
package client;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.io.InputStream;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;
import game.Resource;

public class Translator2 {
	
	private static final Splitter SPLITTER;
	private static final Pattern PATTERN;
	Map translations = Maps.newHashMap();
	/** The same map as translations. */
	Map cache = this.translations;
	private boolean unicode;
	private static final String[] strings;
	
	static {
		// With limit(2), only the first '=' splits: "a=b=c" gives key "a" and value "b=c".
		SPLITTER = Splitter.on('=').limit(2);
		PATTERN = Pattern.compile(unscramble(scramble("")));
		String[] decoded = new String[3];
		decoded[0] = unscramble(scramble(""));
		decoded[1] = unscramble(scramble(""));
		decoded[2] = unscramble(scramble(""));
		strings = decoded;
	}
	
	public synchronized void load(ResourceManager resourcemgr, List languages) {
		// Values from earlier loads are dropped, so the table only ever holds what this call
		// reads.
		translations.clear();
		for (Iterator it = languages.iterator(); it.hasNext();) {
			String language = (String) it.next();
			// The file name comes from the strings[0] pattern filled with the language code, and
			// it is looked up in every namespace.
			String filename = String.format(strings[0], new Object[] { language });
			for (Iterator domains = resourcemgr.getNamespaces().iterator(); domains.hasNext();) {
				String ns = (String) domains.next();
				try {
					ResourceLocation location = new ResourceLocation(ns, filename);
					// Entries are put in order, so for a duplicate key the later language or
					// namespace overwrites the earlier one.
					loadStreams(resourcemgr.getAllResources(location));
				} catch (IOException e) {
					// a namespace without this file is skipped
				}
			}
		}
		updateUnicodeFlag();
	}
	
	public boolean isReady() {
		return this.isUnicode();
	}

	public boolean isUnicode() {
		return unicode;
	}
	
	// Flags the translations as unicode when more than a tenth of their characters are above U+00FF.
	private void updateUnicodeFlag() {
		unicode = false;
		int totalChars = 0;
		int unicodeChars = 0;
		String value;
		for (Iterator values = translations.values().iterator(); values.hasNext(); totalChars += value.length()) {
			value = (String) values.next();
			int i = 0;
			for (int len = value.length(); i < len; i++) {
				char character = value.charAt(i);
				if (character >= 256)
					unicodeChars++;
			}
		}
		// With no loaded text, 0/0 gives NaN, and NaN > 0.1 is false, so the flag stays false.
		// With 11 of 100 characters above U+00FF, 0.11 > 0.1 makes it true.
		float progress = (float) unicodeChars / (float) totalChars;
		unicode = progress > 0.10000000000000001D;
	}
	
	@SuppressWarnings("resource")
	private void loadStreams(List resources) throws IOException {
		for (Iterator it = resources.iterator(); it.hasNext();) {
			Resource resource = (Resource) it.next();
			InputStream is = resource.getInputStream();
			try {
				loadStream(is);
			} finally {
				// Each stream is closed even when reading it throws, before the exception leaves
				// this method.
				IOUtils.closeQuietly(is);
			}
		}
	}
	
	private void loadStream(InputStream stream) throws IOException {
		Iterator lines = IOUtils.readLines(stream, Charsets.UTF_8).iterator();
		do {
			if (!lines.hasNext())
				return;
			String line = (String) lines.next();
			if (line.isEmpty())
				continue;
			char first = line.charAt(0);
			// lines starting with '#' are comments
			if (first == 35)
				continue;
			String parts[] = Iterables.toArray(SPLITTER.split(line), String.class);
			if (parts == null)
				continue;
			// A line with no '=' splits into one part and is dropped.
			if (parts.length == 2) {
				String key = parts[0];
				// Before the value is stored, every match of PATTERN in it is replaced with
				// strings[2].
				String value = PATTERN.matcher(parts[1]).replaceAll(strings[2]);
				translations.put(key, value);
			}
		} while (true);
	}
	
	/**
	 * A missing key falls back to the key itself, so format never gets a null pattern.
	 */
	private String lookup(String key) {
		String value = (String) translations.get(key);
		if (value == null)
			value = key;
		return value;
	}
	
	public String format(String key, Object args[]) {
		String pattern = lookup(key);
		
		try {
			return String.format(pattern, args);
		}
		catch (IllegalFormatException e) {
			// When the arguments don't fit the pattern, for example "%d" given a String, the
			// pattern is returned unformatted with strings[1] in front.
			return new StringBuilder(strings[1]).append(pattern).toString();
		}
	}
	
	// First step of decoding a string constant: a single character is XORed with 0x60.
	private static char[] scramble(String input) {
		char payload[] = input.toCharArray();
		int i;
		do {
			i = payload.length;
			if (i != 1)
				return payload;
		} while (i == 0);
		payload[0] = (char) (payload[0] ^ 96);
		return payload;
	}
	
	// Second step of decoding a string constant: every character is XORed with a five-value key.
	private static String unscramble(char payload[]) {
		int i = 0;
		while (i < payload.length) {
			int key;
			// The key cycles with the position, so characters 0 and 5 use 35 and character 4 uses
			// 96.
			switch (i % 5) {
				case 0:
					key = 35;
					break;
				case 1:
					key = 100;
					break;
				case 2:
					key = 111;
					break;
				case 3:
					key = 18;
					break;
				default:
					key = 96;
					break;
			}
			payload[i] = (char) (payload[i] ^ key);
			i++;
		}
		// Interning makes equal decoded constants share a single String instance.
		return (new String(payload)).intern();
	}
	
}
