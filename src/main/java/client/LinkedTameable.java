/*
 * Extends Tameable with getters for a first and a second Link.
 */
package client;

import game.Tameable;

public interface LinkedTameable extends Tameable {
    Link getFirstLink();

    Link getSecondLink();
}
