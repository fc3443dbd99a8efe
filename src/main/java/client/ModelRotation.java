package client;

import java.util.List;

import Lanbelia.Corners;
import game.Direction3;

/**
 * The model of an item that its own renderer draws (a chest, a skull in the hand): it has no quads
 * of its own, only the placements from its model file.
 */
public class ModelRotation implements Renderer3 {
	private final Corners transforms;

	public ModelRotation(Corners transforms) {
		this.transforms = transforms;
	}

	@Override
	public List getQuads(Direction3 side) {
		return java.util.Collections.emptyList();
	}

	@Override
	public List getQuads() {
		return java.util.Collections.emptyList();
	}

	@Override
	public boolean isAmbientOcclusion() {
		return false;
	}

	@Override
	public boolean isGui3d() {
		return true;
	}

	@Override
	public boolean isBuiltInRenderer() {
		return true;
	}

	@Override
	public TextureAtlasSprite getParticleSprite() {
		return null;
	}

	@Override
	public Corners getTransforms() {
		return this.transforms;
	}
}
