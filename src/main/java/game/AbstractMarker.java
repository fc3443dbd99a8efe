/*
 * Abstract base that implements Marker3 and adds no members of its own.
 */
package game;

import client.Marker3;

public abstract class AbstractMarker implements Marker3 {

}
