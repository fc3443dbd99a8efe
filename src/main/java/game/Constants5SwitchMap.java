package game;

final class Constants5SwitchMap {

	static final int[] ordinals = new int[Constants5.values().length];

	static {
		try {
			ordinals[Constants5.FIRST.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[Constants5.SECOND.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[Constants5.THIRD.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[Constants5.FOURTH.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[Constants5.FIFTH.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[Constants5.SIXTH.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
	}
}
