package client;

// Maps vertex element usages to the case indices of BufferDrawer.draw.
final class EnumOrdinalMap5 {
	static final int[] ordinalMap = new int[DataUsage.values().length];

	static {
		// Usages not listed keep 0, which matches none of these cases.
		ordinalMap[DataUsage.POSITION.ordinal()] = 1;
		ordinalMap[DataUsage.UV.ordinal()] = 2;
		ordinalMap[DataUsage.COLOR.ordinal()] = 3;
		ordinalMap[DataUsage.NORMAL.ordinal()] = 4;
	}
}
