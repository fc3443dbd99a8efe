package client;

public class LibraryList {
	private PlayerLayer[] layers = new PlayerLayer[0];
	private boolean enabled = false;

	public void render(BipedModel model, AbstractPlayer player, float limbSwing, float limbSwingAmount) {
		if (enabled) {
			for (PlayerLayer layer : layers) {
				layer.render(model, player, limbSwing, limbSwingAmount);
			}
		}
	}

	public void setEnabled(boolean value) {
		enabled = value;
	}

	public void addLayer(PlayerLayer layer) {
		layers = (PlayerLayer[]) Log.appendArray(layers, layer);
	}
}
