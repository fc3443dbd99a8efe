package game;

public class EnchantmentInstance extends WeightedRandom {
	/** The enchantment being applied in this entry. */
	public final Enchantment enchantment;
	
	/** The level of the enchantment in this entry. */
	public final int level;
	
	/**
	 * Creates a new entry.
	 *
	 * @param enchantment the enchantment the entry represents
	 * @param level the level of the enchantment
	 */
	public EnchantmentInstance(Enchantment enchantment, int level) {
		super(enchantment.getWeight());
		this.enchantment = enchantment;
		this.level = level;
	}
}
