/*
 * Serves one food item whose stack metadata selects a FeatureKind, and reports heal amount,
 * saturation and name from either the kind's raw or cooked values. The heal, saturation and name
 * lookups each re-read the kind from the stack and the global RuntimeFlags.mode. They pick cooked
 * values by one shared rule: in mode 0, only when enabled and the kind has a cooked form; in any
 * other mode, exactly when enabled. The nutrition and effect hooks route into getHealAmount and
 * onEaten.
 */
package item;

import java.util.List;
import game.BaseFeature;
import game.CreativeTabs;
import game.EffectEntry;
import client.EffectType;
import game.Item4;
import game.Player2;
import game.ItemStack;
import game.World;
import game.Tag2;
import game.FeatureKind;
import client.RuntimeFlags;

public class ToggledFeature extends BaseFeature {

	// When set, kinds with a cooked form use their cooked values
	private final boolean enabled;
	/**
	 * Built once in the static block; index 0 is appended to cooked names and index 1 to raw ones.
	 */
	private static final String[] suffixes;

	static {
		String[] encoded = { "", "" };
		int[] key = { 29, 101, 54, 68, 96 };
		suffixes = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				// Each character is XORed with the key entry at its position modulo five, so the
				// key repeats every five characters.
				chars[i] = (char) (chars[i] ^ key[i % 5]);
			}
			suffixes[index] = new String(chars).intern();
		}
	}

	public ToggledFeature(boolean enabled) {
		super(0, 0.0F, false);
		this.enabled = enabled;
	}

	@Override
	public int getHealAmount(ItemStack itemStack) {
		int mode = RuntimeFlags.mode;
		FeatureKind f = FeatureKind.getKind(itemStack);
		boolean cooked = enabled;
		if (mode == 0) {
			if (!cooked) {
				return f.getHealAmount();
			}
			// Example: an enabled item in mode 0 whose kind has no cooked form sets cooked to
			// false here and falls through to the raw heal amount.
			cooked = f.hasCookedForm();
		}
		if (cooked) {
			return f.getCookedHealAmount();
		}
		return f.getHealAmount();
	}

	@Override
	public float getSaturation(ItemStack itemStack) {
		int mode = RuntimeFlags.mode;
		FeatureKind fk = FeatureKind.getKind(itemStack);
		boolean cooked = enabled;
		if (mode == 0) {
			if (!cooked) {
				return fk.getSaturation();
			}
			cooked = fk.hasCookedForm();
		}
		if (cooked) {
			return fk.getCookedSaturation();
		}
		return fk.getSaturation();
	}

	public String getPotionEffect(ItemStack itemStack) {
		return (FeatureKind.getKind(itemStack) == FeatureKind.POISONOUS) ? Tag2.poisonEffect : null;
	}

	@Override
	protected void onEaten(ItemStack itemStack, World world, Player2 player) {
		FeatureKind featureKind = FeatureKind.getKind(itemStack);
		if (RuntimeFlags.mode == 0) {
			if (featureKind == FeatureKind.POISONOUS) {
				// In mode 0, poisonous kinds add these three effects before the base eating
				// behaviour runs.
				player.addEffect(new EffectEntry(EffectType.poison.id, 1200, 3));
				player.addEffect(new EffectEntry(EffectType.hunger.id, 300, 2));
				player.addEffect(new EffectEntry(EffectType.nausea.id, 300, 1));
			}
			super.onEaten(itemStack, world, player);
		}
	}

	@Override
	public void getSubItems(Item4 item, CreativeTabs tab, List stacks) {
		int mode = RuntimeFlags.mode;
		FeatureKind[] values = FeatureKind.values();
		for (int length = values.length, i = 0; i < length; i++) {
			FeatureKind k = values[i];
			if (mode == 0) {
				// Enabled items list only the kinds that have a cooked form, and each stack
				// carries the kind's metadata so that getKind can recover it later.
				if (this.enabled && !k.hasCookedForm()) continue;
				stacks.add(new ItemStack(this, 1, k.getMeta()));
			}
		}
	}

	@Override
	public String getUnlocalizedName(ItemStack stack) {
		FeatureKind kind = FeatureKind.getKind(stack);
		StringBuilder builder = new StringBuilder(String.valueOf(getUnlocalizedName())).append("")
				.append(kind.getName())
				.append("");
		boolean cooked = this.enabled;
		if (RuntimeFlags.mode == 0) {
			if (!cooked) {
				return builder.append(suffixes[1]).toString();
			}
			cooked = kind.hasCookedForm();
		}
		// The suffix is chosen by the same cooked rule that getHealAmount and getSaturation use.
		return builder.append(cooked ? suffixes[0] : suffixes[1]).toString();
	}

	/* The food base's names: the nutrition of a fish is its heal amount, and eating it gives its effects. */

	@Override
	public int getNutrition(ItemStack itemStack) {
		return this.getHealAmount(itemStack);
	}

	@Override
	protected void applyEffect(ItemStack itemStack, World world, Player2 player) {
		this.onEaten(itemStack, world, player);
	}
}
