package game;

/**
 * The accounter that counts nothing: reading through it has no size limit.
 */
class ZeroCounter extends LongCounter {
	ZeroCounter(long limit) {
		super(limit);
	}

	@Override
	public void addBytes(long amount) {
	}
}
