/*
 * An unchecked exception type that adds no fields or constructors of its own.
 */
package game;

public class UnsupportedStateException extends RuntimeException {

}
