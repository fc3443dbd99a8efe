/*
 * Extends a resource location with a variant, written after a '#'. The public constructors join
 * the name and variant with '#'. split then separates that text again: the first two entries come
 * from ResourceLocation.split, and the third is the variant. An empty or null variant becomes the
 * decoded default, and any other variant is lowercased. equals, hashCode and toString all include
 * the variant, so two locations that differ only in variant are distinct keys.
 */
package client;

import org.apache.commons.lang3.StringUtils;

public class VariantResourceLocation extends ResourceLocation {
	private final String variant;
	private static final String defaultVariant = decode("");

	// Constant strings are stored XOR-ciphered with a five-value key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 73;
					break;
				case 1:
					key = 90;
					break;
				case 2:
					key = 124;
					break;
				case 3:
					key = 125;
					break;
				default:
					key = 49;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	protected VariantResourceLocation(int v, final String[] resParts) {
		super(0, new String[] {resParts[0], resParts[1]});
		// StringUtils.isEmpty is true for both null and "", so either one falls back to the
		// default variant.
		variant = StringUtils.isEmpty(resParts[2])
				? defaultVariant : resParts[2].toLowerCase();
	}
	
	public VariantResourceLocation(ResourceLocation location, String variant) {
		this(location.toString(), variant);
	}

	public VariantResourceLocation(String resourceName, String variant) {
		// A null variant is replaced before joining, so the text passed to split always has a '#'.
		this(0, split(
				resourceName 
						+ '#' + ((variant == null) ? defaultVariant : variant)
		));
	}
	
	protected static String[] split(String path) {
		String[] resParts = new String[] {
			null, path, null
		};
		// Only the first '#' separates the two parts, so later ones stay in the variant: "a#b#c"
		// gives the variant "b#c".
		int pos = path.indexOf('#');
		if (pos >= 0) {
			resParts[2] = path.substring(pos + 1, path.length());
			if (pos > 1) {
				path = path.substring(0, pos);
			}
		}
		
		// This overwrites only slots 0 and 1, so the variant already stored in slot 2 is kept.
		System.arraycopy(ResourceLocation.split(path), 0, resParts, 0, 2);
		return resParts;
	}
	
	public String getVariant() {
		return variant;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj instanceof VariantResourceLocation) {
			// This also needs obj to be a VariantResourceLocation, so a plain ResourceLocation
			// never equals this one, even when the names match.
			return super.equals(obj)
					&& this.variant.equals(((VariantResourceLocation) obj).variant);
		} else {
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		// Mixing in the variant hash keeps hashCode consistent with equals, which compares the
		// variant.
		return 31 * super.hashCode() + variant.hashCode();
	}
	
	@Override
	public String toString() {
		return super.toString() + '#' + variant;
	}
	
}
