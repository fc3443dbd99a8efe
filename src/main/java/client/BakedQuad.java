package client;

import game.Direction3;

/**
 * One baked face of a block or item model: four vertices of seven ints each (position x, y, z,
 * colour, texture u, v, and the normal), the tint index (-1 for none), the side it faces and the
 * sprite its texture coordinates point into.
 */
public class BakedQuad {
	/**
	 * The caller's array is kept as it is and getVertexData hands that same array out, so a change
	 * through either shows in both.
	 */
	protected final int[] vertexData;
	protected final int tintIndex;
	protected final Direction3 face;
	protected final TextureAtlasSprite sprite;

	public BakedQuad(int[] vertexData, int tintIndex, Direction3 face, TextureAtlasSprite sprite) {
		this.vertexData = vertexData;
		this.tintIndex = tintIndex;
		this.face = face;
		this.sprite = sprite;
	}

	public BakedQuad(int[] vertexData, int tintIndex, Direction3 face) {
		// Without a sprite, getSprite returns null.
		this(vertexData, tintIndex, face, null);
	}

	public int[] getVertexData() {
		return this.vertexData;
	}

	public int getTintIndex() {
		return this.tintIndex;
	}

	public Direction3 getFace() {
		return this.face;
	}

	public TextureAtlasSprite getSprite() {
		return this.sprite;
	}
}
