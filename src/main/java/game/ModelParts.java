package game;

import client.ArmorModel;
import client.BipedModel;
import client.ModelRenderer;

/** The part of a biped model an attached piece follows, by the attachment index of a player item model. */
public class ModelParts {
	/**
	 * These values are the indices callers pass to get(); renumbering them changes which part a
	 * piece follows.
	 */
	public static final int BODY = 0;
	public static final int HEAD = 1;
	public static final int LEFT_ARM = 2;
	public static final int RIGHT_ARM = 3;
	public static final int LEFT_LEG = 4;
	public static final int RIGHT_LEG = 5;
	public static final int CAPE = 6;

	public static ModelRenderer get(BipedModel model, int index) {
		switch (index) {
			case BODY:
				return model.body;
			case HEAD:
				return model.head;
			case LEFT_ARM:
				return model.leftArm;
			case RIGHT_ARM:
				return model.rightArm;
			case LEFT_LEG:
				return model.leftLeg;
			case RIGHT_LEG:
				return model.rightLeg;
			case CAPE:
				// Only ArmorModel has a cape. Other models, and unknown indices, give null, which
				// callers must handle.
				return model instanceof ArmorModel ? ((ArmorModel)model).cape : null;
			default:
				return null;
		}
	}
}
