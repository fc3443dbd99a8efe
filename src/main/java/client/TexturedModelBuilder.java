package client;

import java.util.List;

import com.google.common.collect.Lists;

import game.Direction3;

/**
 * Builds a copy of a block model with every quad drawn with one sprite instead of its own, as the
 * cracks of a block being broken are drawn over it.
 */
public class TexturedModelBuilder {
	private final List generalQuads = Lists.newArrayList();
	/**
	 * One list per side, in Direction3.values() order, which build passes on as it is.
	 */
	private final List faceQuads = Lists.newArrayListWithCapacity(6);
	private final Renderer3 model;
	private final TextureAtlasSprite sprite;

	public TexturedModelBuilder(Renderer3 model, TextureAtlasSprite sprite) {
		this.model = model;
		this.sprite = sprite;

		for (Direction3 side : Direction3.values()) {
			List quads = Lists.newArrayList();

			for (Object quad : model.getQuads(side)) {
				quads.add(new KeyPress((BakedQuad)quad, sprite));
			}

			this.faceQuads.add(quads);
		}

		for (Object quad : model.getQuads()) {
			this.generalQuads.add(new KeyPress((BakedQuad)quad, sprite));
		}
	}

	public Renderer3 build() {
		// The copy keeps the model's ambient occlusion, 3D-in-GUI flag and transforms, and is
		// given the new sprite.
		return new ConfigSnapshot(this.generalQuads, this.faceQuads, this.model.isAmbientOcclusion(), this.model.isGui3d(), this.sprite, this.model.getTransforms());
	}
}
