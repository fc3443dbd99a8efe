/*
 * Declares no members; it serves only as a type to implement or test against.
 */
package game;

public interface CollectionProvider
{
}
