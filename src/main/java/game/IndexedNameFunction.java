/*
 * Guava function that names an item stack by using its damage as an index into the name array.
 */
package game;

import com.google.common.base.Function;
import client.Config;

public class IndexedNameFunction implements Function {
	private final String[] names;

	public IndexedNameFunction(String[] names) { this.names = names; }

	public String nameOf(ItemStack itemStack) {
		int damage = itemStack.getDamage();
		if (Config.mode == 0) {
			// With mode 0, out-of-range damage falls back to index 0.
			if (damage < 0 || ((Config.mode == 0) && damage >= names.length)) damage = 0;
		}
		return names[damage];
	}

	@Override
	public Object apply(Object input) { return nameOf((ItemStack) input); }
}
