/*
 * Joins ImageHeader and IComponent into one type without adding members.
 */
package client;

public interface ITickable extends ImageHeader, IComponent
{
}
