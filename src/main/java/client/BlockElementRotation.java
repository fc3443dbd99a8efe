package client;

import javax.vecmath.Vector3f;
import game.Axis;

/** The rotation of one element of a block model: about an axis through origin (in block units), by angle degrees (0, ±22.5 or ±45), optionally rescaled to keep its width. */
public class BlockElementRotation {
	/**
	 * origin is stored as passed, so changing that Vector3f elsewhere also changes this rotation.
	 */
	public final Vector3f origin;
	public final Axis axis;
	public final float angle;
	public final boolean rescale;

	public BlockElementRotation(Vector3f origin, Axis axis, float angle, boolean rescale) {
		this.origin = origin;
		this.axis = axis;
		this.angle = angle;
		this.rescale = rescale;
	}
}
