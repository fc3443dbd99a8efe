/*
 * Sorts one model's baked quads into a general list and six per-side lists, then makes a
 * ConfigSnapshot from them with the model's ambient-occlusion and GUI-3D flags, its four view
 * transforms and a particle texture. setTexture must be called before build.
 */
package client;

import java.util.List;

import com.google.common.collect.Lists;

import Lanbelia.Corners;
import game.Direction3;

/**
 * Collects the baked quads of one model, those hidden by a neighbour on a given side apart from
 * the rest, and makes the baked model of them.
 */
public class ModelAssembler {
	private final List generalQuads = Lists.newArrayList();
	/**
	 * One inner list per Direction3, in ordinal order, created in the constructor, so addFaceQuad
	 * can index by side.ordinal() without a null check.
	 */
	private final List faceQuads = Lists.newArrayListWithCapacity(6);
	private final boolean ambientOcclusion;
	private final boolean gui3d;
	private final Corners transforms;
	private TextureAtlasSprite texture;

	public ModelAssembler(ConfigNode model) {
		this.ambientOcclusion = model.isAmbientOcclusion();
		this.gui3d = model.isGui3d();
		this.transforms = new Corners(model.getThirdPersonTransform(), model.getFirstPersonTransform(), model.getHeadTransform(), model.getGuiTransform());

		for (int i = 0; i < Direction3.values().length; ++i) {
			this.faceQuads.add(Lists.newArrayList());
		}
	}

	public ModelAssembler setTexture(TextureAtlasSprite texture) {
		this.texture = texture;
		return this;
	}

	public ModelAssembler addQuad(BakedQuad quad) {
		this.generalQuads.add(quad);
		return this;
	}

	public ModelAssembler addFaceQuad(Direction3 side, BakedQuad quad) {
		((List)this.faceQuads.get(side.ordinal())).add(quad);
		return this;
	}

	public Renderer3 build() {
		// With no particle texture set, build fails instead of making a model.
		if (this.texture == null) {
			throw new RuntimeException("Missing particle!");
		}

		return new ConfigSnapshot(this.generalQuads, this.faceQuads, this.ambientOcclusion, this.gui3d, this.texture, this.transforms);
	}
}
