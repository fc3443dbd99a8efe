package client;

import javax.vecmath.Matrix4d;
import javax.vecmath.Vector3d;

import game.Direction3;

/**
 * The turn a block model is baked with (a block state variant's x and y), in quarter turns about x and
 * then y. DEFAULT is the unturned one.
 */
public enum Identifier {
	DEFAULT(0, 0),
	X0_Y90(0, 90),
	X0_Y180(0, 180),
	X0_Y270(0, 270),
	X90_Y0(90, 0),
	X90_Y90(90, 90),
	X90_Y180(90, 180),
	X90_Y270(90, 270),
	X180_Y0(180, 0),
	X180_Y90(180, 90),
	X180_Y180(180, 180),
	X180_Y270(180, 270),
	X270_Y0(270, 0),
	X270_Y90(270, 90),
	X270_Y180(270, 180),
	X270_Y270(270, 270);

	public static final Identifier IDENTITY = DEFAULT;
	private final int quartersX;
	private final int quartersY;
	private final Matrix4d matrix;

	private Identifier(int degreesX, int degreesY) {
		// Degrees are stored as whole quarter turns: 270 gives 3.
		this.quartersX = degreesX / 90;
		this.quartersY = degreesY / 90;
		Matrix4d aboutX = new Matrix4d();
		aboutX.rotX(-Math.toRadians((double)degreesX));
		Matrix4d aboutY = new Matrix4d();
		aboutY.rotY(-Math.toRadians((double)degreesY));
		// aboutY times aboutX: a vector is turned about x first and then about y. Both angles are
		// negated.
		aboutY.mul(aboutX);
		this.matrix = aboutY;
	}

	public Matrix4d getMatrix() {
		return this.matrix;
	}

	/** The side a face looking to the given side looks to once turned. */
	public Direction3 rotate(Direction3 facing) {
		// DEFAULT skips the matrix and keeps the side.
		if (this.quartersX == 0 && this.quartersY == 0) {
			return facing;
		}

		Vector3d normal = new Vector3d((double)facing.getOffsetX(), (double)facing.getOffsetY(), (double)facing.getOffsetZ());
		this.matrix.transform(normal);
		Direction3 nearest = facing;
		// This starts below -1, the least dot product of unit vectors, so some side is always
		// taken. The one nearest the turned normal wins.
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
		// On an x-axis face the slot moves by quartersX. It moves again by quartersY if the face
		// points up or down after the x turns. For example, X90_Y90 takes NORTH to DOWN, so vertex
		// 2 goes to 3.
		int slot = vertex;

		if (facing.getAxis() == game.Axis.X) {
			slot = (vertex + this.quartersX) % 4;
		}

		Direction3 turned = facing;

		for (int i = 0; i < this.quartersX; ++i) {
			turned = turnAboutX(turned);
		}

		if (turned.getAxis() == game.Axis.Y) {
			slot = (slot + this.quartersY) % 4;
		}

		return slot;
	}

	/** A quarter turn about x: north goes down, down goes south, south goes up, up goes north. */
	private static Direction3 turnAboutX(Direction3 facing) {
		switch (facing) {
		case NORTH:
			return Direction3.DOWN;
		case DOWN:
			return Direction3.SOUTH;
		case SOUTH:
			return Direction3.UP;
		case UP:
			return Direction3.NORTH;
		default:
			return facing;
		}
	}

	/** The rotation of x and y degrees (multiples of 90); DEFAULT for any other pair. */
	public static Identifier byRotation(int degreesX, int degreesY) {
		// Negative and large angles are brought into 0..359 first: -90 becomes 270, and 450
		// becomes 90.
		int x = ((degreesX % 360) + 360) % 360;
		int y = ((degreesY % 360) + 360) % 360;

		for (Identifier rotation : values()) {
			if (rotation.quartersX * 90 == x && rotation.quartersY * 90 == y) {
				return rotation;
			}
		}

		// Only pairs of 90-degree multiples match a constant.
		return DEFAULT;
	}
}
