/*
 * Holds two objects fixed at construction; the constructor checks neither, so either may be null.
 */
package game;

/**
 * Two values held together.
 */
public class Pair2 {
	private final Object first;
	private final Object second;

	public Pair2(Object first, Object second) {
		this.first = first;
		this.second = second;
	}

	public Object getFirst() {
		return this.first;
	}

	public Object getSecond() {
		return this.second;
	}
}
