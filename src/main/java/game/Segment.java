/*
 * One layer of a layer list, made of a block state, a thickness (count) and a start height
 * (value). The constructors take the state from the Config's default or from a meta value.
 * toString writes a registry name from version 3 on and a numeric id below that. It puts the count
 * in front when above 1 and adds the damage at the end when positive.
 */
package game;

import client.BlockState;
import client.ResourceLocation;
import client.Config;

public class Segment {
	/**
	 * Picks which toString format is used.
	 */
	private final int version;
	private BlockState state;
	private int count = 1;
	private int value;
	
	private static final String defaultName;

	static {
		char[] chars = "".toCharArray();
		int i = 0;

		// each character is XORed with a five-value key
		while (i < chars.length) {
			int key;
			switch (i % 5) {
				case 0:
					key = 113;
					break;
				case 1:
					key = 102;
					break;
				case 2:
					key = 87;
					break;
				case 3:
					key = 99;
					break;
				default:
					key = 22;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}

		defaultName = new String(chars).intern();
	}

	public Segment(int count, Config config) {
		// Defaults version to 3, so toString writes the registry name.
		this(3, count, config);
	}

	public Segment(int version, int count, Config config) {
		this.version = version;
		this.count = count;
		this.state = config.getDefaultState();
	}

	public Segment(int version, int count, Config config, int meta) {
		this(version, count, config);
		// Replaces the default state set by the chained constructor with the one derived from
		// meta.
		this.state = config.getStateFromMeta(meta);
	}

	public int getCount() {
		return this.count;
	}

	public BlockState getState() {
		return this.state;
	}

	private Config getType() {
		return this.state.getType();
	}

	private int getDamage() {
		return this.state.getType().getMetaFromState(this.state);
	}

	public int getValue() {
		return this.value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	/** The layer's lowest height (value) and thickness (count), under the names the flat-world settings use. */
	public void setMinY(int minY) {
		this.setValue(minY);
	}

	public int getMinY() {
		return this.getValue();
	}

	public int getLayerCount() {
		return this.getCount();
	}

	@Override
	public String toString() {
		String name;

		if (this.version >= 3) {
			ResourceLocation res = (ResourceLocation) Config.REGISTRY.getKey(this.getType());
			// Falls back to defaultName when the type has no registry key.
			name = res == null ? Segment.defaultName : res.toString();

			if (this.count > 1) {
				// The count is joined straight onto the name; count 3 puts 3 in front of it.
				name = this.count + "" + name;
			}
		} else {
			name = Integer.toString(Config.getId(this.getType()));

			if (this.count > 1) {
				name = this.count + "" + name;
			}
		}

		// Damage is the state's meta from getMetaFromState, and a value of 0 adds nothing.
		int damage = this.getDamage();

		if (damage > 0) {
			name = name + "" + damage;
		}

		return name;
	}
}
