/*
 * Holds a growable array of effect layers and renders them in the order they were added. Rendering
 * happens only while enabled, which starts false.
 */
package client;

public class LibraryList {
	private EffectLayer[] layers = new EffectLayer[0];
	private boolean enabled = false;

	public void render(BipedModel model, AbstractPlayer player, float limbSwing, float limbSwingAmount) {
		if (enabled) {
			for (EffectLayer layer : layers) {
				layer.render(model, player, limbSwing, limbSwingAmount);
			}
		}
	}

	public void setEnabled(boolean value) {
		enabled = value;
	}

	public void addLayer(EffectLayer layer) {
		// Replaces the array with the one returned by Log.appendArray instead of changing it in
		// place.
		layers = (EffectLayer[]) Log.appendArray(layers, layer);
	}
}
