package game;

import client.GlStateManager;

public class GlStateProvider {

	/**
	 * One shared instance serves every caller of getState.
	 */
	private static GlStateManager state = new GlStateManagerImpl();
	private static Marker4 marker = new Marker4Impl();
	
	public static GlStateManager getState() {
		return state;
	}
	
}
