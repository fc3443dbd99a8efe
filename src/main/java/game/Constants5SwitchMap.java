/*
 * Maps each WoodType ordinal to a case number, OAK 1 through DARK_OAK 6, for use in switches;
 * constants not listed keep 0.
 */
package game;

final class Constants5SwitchMap {

	static final int[] ordinals = new int[WoodType.values().length];

	static {
		// Each NoSuchFieldError is swallowed, so a missing constant just leaves its slot at 0.
		try {
			ordinals[WoodType.OAK.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[WoodType.SPRUCE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[WoodType.BIRCH.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[WoodType.JUNGLE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[WoodType.ACACIA.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[WoodType.DARK_OAK.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
	}
}
