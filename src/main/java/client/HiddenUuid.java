package client;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The UUIDs of attribute modifiers are hidden strings in this code (empty). Parsing an empty string fails, so a
 * class that makes its modifier at load time could not load. Where the text is empty, the UUID is made from the
 * place's own key instead, so that every modifier still has an identity of its own (the same on each run).
 */
public final class HiddenUuid {
	private HiddenUuid() {
	}

	public static UUID parse(String text, String key) {
		if (text == null || text.isEmpty()) {
			// This is a name-based UUID from the key's UTF-8 bytes. Equal keys give equal UUIDs,
			// so each place needs its own key.
			return UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8));
		}
		// Non-empty text must be a valid UUID, or fromString throws IllegalArgumentException.
		return UUID.fromString(text);
	}
}
