/*
 * Holds a GlStateManager fetched from GlStateProvider.getInstance() when each instance is built.
 */
package client;

import game.GlStateProvider;

public class GlStateHolder implements Marker4
{
    private GlStateManager glState= GlStateProvider.getInstance();
}
