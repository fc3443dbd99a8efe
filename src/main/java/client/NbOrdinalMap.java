package client;

// Maps vertex element usages to the case indices of VertexLayout.addElement.
final class NbOrdinalMap {
	/**
	 * Indexed by DataUsage ordinal; usages not set below keep the default value 0.
	 */
	static final int[] usageOrdinals = new int[DataUsage.values().length];

	static {
		usageOrdinals[DataUsage.POSITION.ordinal()] = 1;
		usageOrdinals[DataUsage.NORMAL.ordinal()] = 2;
		usageOrdinals[DataUsage.UV.ordinal()] = 3;
		usageOrdinals[DataUsage.COLOR.ordinal()] = 4;
	}
}
