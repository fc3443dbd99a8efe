/*
 * Declares a one-method contract that maps an int id to a String.
 */
package core;

public interface NameLookup {

    String lookup(int id);
}
