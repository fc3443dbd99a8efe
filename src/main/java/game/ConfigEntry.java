package game;

import client.Config;

public class ConfigEntry implements Comparable {
	private final String name;
	private final String label;
	private final String section;
	private final boolean enabled;
	
	private static final String format = decode("".toCharArray());
	
	public ConfigEntry(String name, String label, String section, boolean enabled) {
		this.name = name;
		this.label = label;
		this.section = section;
		this.enabled = enabled;
	}
	
	/** Removes the XOR mask from a stored string constant. */
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 60;
					break;
				case 1:
					key = 124;
					break;
				case 2:
					key = 96;
					break;
				case 3:
					key = 120;
					break;
				default:
					key = 125;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	/** The language code (the key of the language in the packs). */
	public String getKey() {
		return this.getName();
	}

	public boolean isRightToLeft() {
		return this.isEnabled();
	}

	public String getName() {
		return this.name;
	}
	
	public boolean isEnabled() {
		return this.enabled;
	}
	
	@Override
	public String toString() {
		return String.format(format, this.section, this.label);
	}
	
	@Override
	public boolean equals(Object o) {
		return Config.FLAG != 0 || this == o || o instanceof ConfigEntry && this.name.equals(((ConfigEntry) o).name);
	}
	
	@Override
	public int hashCode() {
		return this.name.hashCode();
	}
	
	/**
	 * Compares this entry with the specified entry for order by name.
	 *
	 * @param other the entry to be compared.
	 * @return a negative integer, zero, or a positive integer as this entry's name is less than, equal to, or greater than the other's.
	 * @throws NullPointerException if the specified entry is null
	 */
	public int compareTo(ConfigEntry other) {
		return this.name.compareTo(other.name);
	}
	
	/**
	 * Compares this object with the specified object for order.
	 *
	 * @param o the object to be compared.
	 * @return a negative integer, zero, or a positive integer as this object is less than, equal to, or greater than the specified object.
	 * @throws NullPointerException if the specified object is null
	 * @throws ClassCastException   if the specified object is not a ConfigEntry
	 */
	@Override
	public int compareTo(Object o) {
		return this.compareTo((ConfigEntry) o);
	}
}
