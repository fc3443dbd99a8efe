/*
 * Interface with no members, so implementing it adds no methods or behavior.
 */
package client;

public interface Cell2 {
}
