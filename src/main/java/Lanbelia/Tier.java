package Lanbelia;

import javax.vecmath.Vector3f;

import client.GlStateManager3;

/**
 * How an item model is placed for one way of showing it: turned by rotation (degrees about x, y
 * and z), moved by translation (in model units of 1/16 block) and scaled.
 */
public class Tier {
	public static final Tier DEFAULT = new Tier(new Vector3f(), new Vector3f(), new Vector3f(1.0F, 1.0F, 1.0F));
	public final Vector3f rotation;
	public final Vector3f translation;
	public final Vector3f scale;

	public Tier(Vector3f rotation, Vector3f translation, Vector3f scale) {
		this.rotation = rotation;
		this.translation = translation;
		this.scale = scale;
	}

	/** Multiplies the current GL matrix by this placement. */
	public void apply() {
		if (this != DEFAULT) {
			GlStateManager3.translate(this.translation.x, this.translation.y, this.translation.z);
			GlStateManager3.rotate(this.rotation.y, 0.0F, 1.0F, 0.0F);
			GlStateManager3.rotate(this.rotation.x, 1.0F, 0.0F, 0.0F);
			GlStateManager3.rotate(this.rotation.z, 0.0F, 0.0F, 1.0F);
			GlStateManager3.scale(this.scale.x, this.scale.y, this.scale.z);
		}
	}
}
