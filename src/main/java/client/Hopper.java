/*
 * Empty marker interface in the client package, declaring no members.
 */
package client;

public interface Hopper {
}
