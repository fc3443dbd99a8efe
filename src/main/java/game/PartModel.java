package game;

import client.ModelBase3;

/** The pig: the quadruped on six-pixel legs with a snout on its head. PartModel(0.5F) is the saddle drawn over it. */
public class PartModel extends ModelBase3 {
	public PartModel() {
		this(0.0F);
	}

	public PartModel(float scale) {
		super(6, scale);
		// The snout: a 4x3x1 box at the front of the head, textured from (16, 16).
		this.head.setTextureOffset(16, 16).addBox(-2.0F, 0.0F, -9.0F, 4, 3, 1, scale);
		this.yOffset = 4.0F;
	}
}
