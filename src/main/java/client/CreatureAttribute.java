package client;

/** The kind of creature, for effects and enchantments that treat the undead and arthropods differently. */
public enum CreatureAttribute {
	/**
	 * UNDEFINED is for creatures that are neither undead nor arthropods.
	 */
	UNDEFINED,
	UNDEAD,
	ARTHROPOD;
}
