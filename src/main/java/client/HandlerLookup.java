/*
 * Single-method lookup that builds a Renderer for a given Component2.
 */
package client;

import game.Renderer;

public interface HandlerLookup {
    Renderer create(Component2 component2);
}
