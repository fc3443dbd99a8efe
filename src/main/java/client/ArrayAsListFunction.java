/*
 * Adapts Arrays.asList to Guava's Function, turning an object array into a fixed-size list view
 * backed by that array.
 */
package client;

import com.google.common.base.Function;

import java.util.Arrays;
import java.util.List;

public class ArrayAsListFunction implements Function {

	private ArrayAsListFunction() {
	}

	public List toList(Object[] array) {
		return Arrays.asList(array);
	}

	@Override
	public Object apply(Object input) {
		// The input must be an Object array; anything else throws ClassCastException.
		return this.toList((Object[])input);
	}

	public ArrayAsListFunction(Object unused) {
		this();
	}
}
