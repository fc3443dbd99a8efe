/*
 * Wraps a baked quad so that it shows a given sprite. The vertex data is copied, which leaves the
 * source quad unchanged, and the face is worked out from the vertices. Each of the four vertices
 * then gets new texture coordinates projected from its position.
 */
package client;

import java.util.Arrays;

public class KeyPress extends BakedQuad {
	private final TextureAtlasSprite sprite;

	public KeyPress(BakedQuad quad, TextureAtlasSprite sprite) {
		super(Arrays.copyOf(quad.getVertexData(), quad.getVertexData().length), quad.tintIndex, QuadUtil.faceFromVertexData(quad.getVertexData()));

		this.sprite = sprite;

		remapAll();
	}

	private void remapAll() {
		for(int i = 0; i < 4; i++) {
			remapVertex(i);
		}
	}

	private void remapVertex(int vertex) {
		// Each vertex takes 7 ints, with the position floats at 0 to 2 and U and V at 4 and 5. For
		// example, a vertex at x 0.25, z 0.5 on the UP face gets u 4 and v 8.
		int offset = vertex * 7;

		float x = Float.intBitsToFloat(vertexData[offset]);
		float y = Float.intBitsToFloat(vertexData[offset + 1]);
		float z = Float.intBitsToFloat(vertexData[offset + 2]);

		float u = 0;
		float v = 0;

		// U/V in the [0, 16] range from the vertex position on the quad's face, then mapped onto the sprite
		switch (DirectionMap.BY_FACE[face.ordinal()]) {
		case 1:
			u = x * 16;
			v = (1 - z) * 16;
			break;
		case 2:
			u = x * 16;
			v = z * 16;
			break;
		case 3:
			u = (1 - x) * 16;
			v = (1 - y) * 16;
			break;
		case 4:
			u = x * 16;
			v = (1 - y) * 16;
			break;
		case 5:
			u = z * 16;
			v = (1 - y) * 16;
			break;
		case 6:
			u = (1 - z) * 16;
			v = (1 - y) * 16;
			break;
		}

		vertexData[offset + 4] = Float.floatToRawIntBits(sprite.getInterpolatedU(u));
		vertexData[offset + 4 + 1] = Float.floatToRawIntBits(sprite.getInterpolatedV(v));
	}

	/** The faces numbered DOWN 1, UP 2, NORTH 3, SOUTH 4, WEST 5, EAST 6. */
	private static class DirectionMap {
		static final int[] BY_FACE = new int[game.Direction3.values().length];

		static {
			String[] order = {"DOWN", "UP", "NORTH", "SOUTH", "WEST", "EAST"};
			for (game.Direction3 direction : game.Direction3.values()) {
				// A direction not in the list gets -1 + 1 = 0, which matches no case, so its u and
				// v stay 0.
				BY_FACE[direction.ordinal()] = java.util.Arrays.asList(order).indexOf(direction.name()) + 1;
			}
		}
	}
}
