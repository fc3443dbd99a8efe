/*
 * Keeps one GlStateManagerImpl, created when the class loads, and returns it from three
 * interchangeable static accessors; it also creates a GlStateHolder.
 */
package game;

import client.GlStateManager;
import client.Marker4;
import client.GlStateHolder;
import client.GlStateManagerImpl;

public class GlStateProvider {

	private static GlStateManager state = new GlStateManagerImpl();
	private static Marker4 marker = new GlStateHolder();
	
	public static GlStateManager getState() {
		return state;
	}
	
	public static GlStateManager get() {
		return state;
	}

	public static GlStateManager getInstance() {
		return state;
	}

}
