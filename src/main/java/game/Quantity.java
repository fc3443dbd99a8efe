/*
 * Named, scalable value that may have a parent quantity.
 */
package game;

public interface Quantity {

	String getName();

	double scale(double value);

	double getValue();

	boolean isEmpty();

	Quantity getParent();
}
