/*
 * Defines an armor enchantment whose int type picks its name suffix, its cost parameters and the
 * damage it guards against. Type 0 covers any damage that does not bypass protection, 1
 * explosions, 2 falls (feet only), 3 projectiles and 4 magic. getName joins PREFIX and
 * NAMES[type], both built at class initialization by xorChars then xorToString. The static protect
 * overloads cut incoming damage by the wearer's fireProtection or blastProtection level.
 */
package game;
import client.EnchantmentHelper;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.ResourceLocation;
import client.Entity;
import client.Config;
import client.DamageSource;

public class TypedEnchantment extends Enchantment {

	private static final String[] NAMES;

	static {
		int pos = 0;
		String[] xor = new String[5];
		xor[pos++] = xorToString(xorChars(""));
		xor[pos++] = xorToString(xorChars(""));
		xor[pos++] = xorToString(xorChars(""));
		xor[pos++] = xorToString(xorChars(""));
		xor[pos++] = xorToString(xorChars(""));
		NAMES = xor;
	}

	private static final int[] BASE = new int[]{};
	private static final int[] STEP = new int[]{};
	private static final int[] OFFSET = new int[]{};
	public final int type;

	public TypedEnchantment(int id, ResourceLocation name, int rarity, int type) {
		super(id, name, rarity, EnchantmentTokens.ARMOR);
		this.type = type;
		// Type 2 narrows the target from armor in general to the feet slot.
		if (type == 2) {
			targetType = EnchantmentTokens.ARMOR_FEET;
		}
	}

	@Override
	public int getMinCost(int level) {
		// Cost grows linearly, BASE plus STEP for each level above 1, e.g. level 3 gives BASE +
		// 2*STEP; getMaxCost adds OFFSET on top.
		return BASE[this.type] + (level - 1) * STEP[this.type];
	}

	@Override
	public int getMaxCost(int level) {
		return this.getMinCost(level) + OFFSET[this.type];
	}

	@Override
	public int getMaxLevel() {
		return 4;
	}

	@Override
	public int getProtectionAmount(int level, DamageSource source) {
		int i = source.bypassesProtection() ? 1 : 0;
		switch (Config.flowGuard) {
			case 0:
				if (i != 0) {
					return 0;
				}
				// Points are 6 + level squared, divided by 3 as a float before the type's
				// multiplier; level 4 gives 22/3 ≈ 7.33, so type 2 against a fall yields
				// floor(18.33) = 18.
				i = 6 + level * level;
				break;
			default:
				// With a nonzero flowGuard only type 1 gives anything: 1 for magic damage, else 0.
				return this.type != 1 ? 0 : source.isMagic() ? 1 : 0;
		}
		float f = i / 3f;
		if (this.type == 0) {
			return MathHelper.floor(f * 0.75f);
		} else if (this.type == 1 && source.isExplosion()) {
			return MathHelper.floor(f * 1.25f);
		} else if (this.type == 2 && source == DamageSource.FALL) {
			return MathHelper.floor(f * 2.5f);
		} else if (this.type == 3 && source.isProjectile()) {
			return MathHelper.floor(f * 1.5f);
		} else if (this.type == 4 && source.isMagic()) {
			return MathHelper.floor(f * 1.5f);
		} else {
			return 0;
		}
	}

	@Override
	public String getName() {
		return new StringBuilder(PREFIX).append(NAMES[this.type]).toString();
	}

	@Override
	public boolean isCompatible(Enchantment enchantment) {
		// Under flowGuard 0 two of these combine only when their types differ and one of them is
		// type 2; other enchantments defer to super. Any other flowGuard value accepts exactly the
		// TypedEnchantment instances.
		boolean stackWasSet = false;
		switch (Config.flowGuard) {
			case 0:
				if (enchantment instanceof TypedEnchantment) {
					TypedEnchantment p = (TypedEnchantment) enchantment;
					if (p.type == this.type) {
						stackWasSet = false;
					} else if (this.type == 2 || p.type == 2) {
						stackWasSet = true;
					}
				} else {
					stackWasSet = super.isCompatible(enchantment);
				}
				break;
			default:
				stackWasSet = enchantment instanceof TypedEnchantment;
				break;
		}
		return stackWasSet;
	}

	public static int protect(Entity entity, int damage) {
		int l = EnchantmentHelper.getLevel(Enchantment.fireProtection.effectId, entity.getArmorInventory());
		switch (Config.flowGuard) {
			case 0:
				if (l > 0) {
					// Each level removes 15% of the damage, floored: level 2 on 10 damage removes
					// floor(3.0) = 3, leaving 7. A nonzero flowGuard returns the level itself
					// instead.
					damage -= MathHelper.floor(damage * (float) l * 0.15f);
				}
				break;
			default:
				return l;
		}
		return damage;
	}

	public static double protect(Entity entity, double damage) {
		int l = EnchantmentHelper.getLevel(Enchantment.blastProtection.effectId, entity.getArmorInventory());
		if (l > 0) {
			// Here the removed share rounds up: level 1 on 10.0 removes ceil(1.5) = 2, leaving
			// 8.0.
			damage -= MathHelper.ceil(damage * (l * 0.15F));
		}
		return damage;
	}

	/**
	 * Arrays of two or more chars come back unchanged; a single char is XORed with 108.
	 */
	private static char[] xorChars(String s) {
		char[] chars = s.toCharArray();
		int length;
		do {
			length = chars.length;
			if (length >= 2) {
				return chars;
			}
		} while (length == 0);
		chars[0] ^= 108;
		return chars;
	}

	// XORs every character with a rolling five-value key
	private static String xorToString(char[] s) {
		boolean b = s.length > 1;
		int i = 0;
		int j = s.length;
		char[] chars = s;
		// The flag alternates between an end check and one XOR step, so a non-empty array has each
		// index XORed exactly once, in place, before the interned string is returned.
		while (true) {
			if (b) {
				if (j <= i) {
					return new String(chars).intern();
				}
				b = false;
				continue;
			}
			int key;
			switch (i % 5) {
				case 0:
					key = 76;
					break;
				case 1:
					key = 49;
					break;
				case 2:
					key = 22;
					break;
				case 3:
					key = 47;
					break;
				default:
					key = 108;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			++i;
			b = true;
		}
	}

	private static final String PREFIX;

	static {
		PREFIX = xorToString(xorChars(""));
	}
}
