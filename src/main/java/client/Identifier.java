package client;

import javax.vecmath.Matrix4d;
import javax.vecmath.Vector3d;

import game.Direction3;

/**
 * The turn a block model is baked with, in quarter turns about x and then y. The blocks here are
 * all baked unturned, so the one rotation that stands is the identity.
 */
public enum Identifier {
	DEFAULT(0, 0);

	public static final Identifier IDENTITY = DEFAULT;
	private final int quartersX;
	private final int quartersY;
	private final Matrix4d matrix;

	private Identifier(int degreesX, int degreesY) {
		this.quartersX = degreesX / 90;
		this.quartersY = degreesY / 90;
		Matrix4d aboutX = new Matrix4d();
		aboutX.rotX(-Math.toRadians((double)degreesX));
		Matrix4d aboutY = new Matrix4d();
		aboutY.rotY(-Math.toRadians((double)degreesY));
		aboutY.mul(aboutX);
		this.matrix = aboutY;
	}

	public Matrix4d getMatrix() {
		return this.matrix;
	}

	/** The side a face looking to the given side looks to once turned. */
	public Direction3 rotate(Direction3 facing) {
		if (this.quartersX == 0 && this.quartersY == 0) {
			return facing;
		}

		Vector3d normal = new Vector3d((double)facing.getOffsetX(), (double)facing.getOffsetY(), (double)facing.getOffsetZ());
		this.matrix.transform(normal);
		Direction3 nearest = facing;
		double best = -2.0D;

		for (Direction3 side : Direction3.values()) {
			double dot = normal.x * (double)side.getOffsetX() + normal.y * (double)side.getOffsetY() + normal.z * (double)side.getOffsetZ();

			if (dot > best) {
				best = dot;
				nearest = side;
			}
		}

		return nearest;
	}

	/** The side a face hidden by the block on the given side is hidden by once turned; no side stays none. */
	public Direction3 rotateFace(Direction3 cullFace) {
		return cullFace == null ? null : this.rotate(cullFace);
	}

	/** Which of the four vertex slots of a face the given vertex takes once turned; unturned, its own. */
	public int rotateVertex(Direction3 facing, int vertex) {
		return vertex;
	}
}
