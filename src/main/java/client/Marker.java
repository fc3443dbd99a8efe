/*
 * Declares no members, so implementing it only tags a type.
 */
package client;

public interface Marker {

}
