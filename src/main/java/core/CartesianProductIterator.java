/*
 * Enumerates the Cartesian product of several iterables, returning each combination as a new
 * Object[] with the last position changing fastest. hasNext moves the iterators forward and leaves
 * in state the first slot nextValues must refill, and nextValues fills slots from there to the
 * end. Iterables after the first are reopened with iterator() whenever they wrap, and any empty
 * iterable means there are no combinations.
 */
package core;

import com.google.common.collect.UnmodifiableIterator;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.IterableUtil;

public class CartesianProductIterator extends UnmodifiableIterator {
	private final Iterable[] iterables;
	private final Iterator[] iterators;
	private final Object[] values;
	/**
	 * -2 before the first hasNext, -1 once exhausted, otherwise the next slot to fill; it equals
	 * the iterator count when the current tuple is complete.
	 */
	private int state = -2;

	private CartesianProductIterator(final Class type, final Iterable[] iterables) {
		this.iterables = iterables;
		this.iterators = IterableUtil.createArray(Iterator.class, this.iterables.length);

		for (int i = 0; i < this.iterables.length; i++) {
			this.iterators[i] = iterables[i].iterator();
		}

		this.values = IterableUtil.createArray(type, this.iterators.length);
	}

	private void reset() {
		this.state = -1;
		Arrays.fill(this.iterators, null);
		Arrays.fill(this.values, null);
	}

	@Override
	public boolean hasNext() {
		if (this.state == -2) {
			this.state = 0;
			Iterator[] iterators = this.iterators;
			int length = iterators.length;

			for (int i = 0; i < length; i++) {
				Iterator iterator = iterators[i];
				if (!iterator.hasNext()) {
					reset();
					return false;
				}
			}

			return true;
		} else {
			if (this.state >= this.iterators.length && this.iterators.length > 0) {
				// Advance like an odometer: restart exhausted iterators and step the previous one.
				for (this.state = this.iterators.length - 1; this.state >= 0; --this.state) {
					Iterator iterator = this.iterators[this.state];
					if (iterator.hasNext()) {
						break;
					}

					// With [a,b]×[x,y] after [a,y], slot 1 is exhausted and reopened while slot 0
					// still has b, so state ends at 0 and the next tuple is [b,x].
					if (this.state == 0) {
						reset();
						break;
					}

					iterator = this.iterables[this.state].iterator();
					this.iterators[this.state] = iterator;
					if (!iterator.hasNext()) {
						reset();
						break;
					}
				}
			}

			return this.state >= 0;
		}
	}

	public Object[] nextValues() {
		if (!this.hasNext()) {
			throw new NoSuchElementException();
		} else {
			while (this.state < this.iterators.length) {
				this.values[this.state] = this.iterators[this.state].next();
				++this.state;
			}

			if (this.iterators.length == 0) {
				// the product of no sets has one element, the empty one: it is given once
				this.state = -1;
			}

			// Copied because values is reused for the following tuple.
			return this.values.clone();
		}
	}

	@Override
	public Object next() {
		return this.nextValues();
	}

	public CartesianProductIterator(final Class type, final Iterable[] iterables, final Object accessMarker) {
		this(type, iterables);
	}
}
