/*
 * A Map that lower-cases each key with Locale.ROOT in put, get, containsKey and remove. It stores
 * entries in a LinkedHashMap, so iteration keeps insertion order, and keySet and entrySet show the
 * stored lower-case keys.
 */
package client;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** A map keyed by names in which the case of a name does not matter (keys are kept lower case). */
public class CaseInsensitiveMap implements Map {
	private final Map map = new LinkedHashMap();

	private static Object fold(Object key) {
		// Locale.ROOT makes the folding independent of the default locale. A non-string key is
		// folded through its toString, and null stays null.
		return key == null ? null : key.toString().toLowerCase(Locale.ROOT);
	}

	@Override
	public int size() {
		return this.map.size();
	}

	@Override
	public boolean isEmpty() {
		return this.map.isEmpty();
	}

	@Override
	public boolean containsKey(Object key) {
		return this.map.containsKey(fold(key));
	}

	@Override
	public boolean containsValue(Object value) {
		return this.map.containsValue(value);
	}

	@Override
	public Object get(Object key) {
		return this.map.get(fold(key));
	}

	@Override
	public Object put(Object key, Object value) {
		return this.map.put(fold(key), value);
	}

	@Override
	public Object remove(Object key) {
		return this.map.remove(fold(key));
	}

	@Override
	public void putAll(Map other) {
		// Each key goes through put so it is folded; when two keys differ only in case, the later
		// value wins.
		for (Object entry : other.entrySet()) {
			this.put(((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
		}
	}

	@Override
	public void clear() {
		this.map.clear();
	}

	@Override
	public Set keySet() {
		return this.map.keySet();
	}

	@Override
	public Collection values() {
		return this.map.values();
	}

	@Override
	public Set entrySet() {
		return this.map.entrySet();
	}
}
