package client;

/** The creeper model blown up, as the charged creeper's swirl layer draws it (the same model under the name that layer uses). */
public class SwirlModel extends ExplosiveMobModel {
	public SwirlModel(float inflate) {
		super(inflate);
	}
}
