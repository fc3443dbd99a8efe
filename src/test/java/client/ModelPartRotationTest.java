/*
 * Checks the part poses a model sets from an entity's walk and look, and the bookkeeping between
 * parts and their model. setRotationAngles takes the swing phase, the swing amount, an unchecked
 * third value, head yaw and pitch in degrees, the scale and an entity. Each test reads the rotate
 * and pivot fields straight off the parts, with float tolerance.
 */
package client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** The parts of a model turn with the entity's walk and look; a part can take another's pose. */
class ModelPartRotationTest {
	/**
	 * Tolerance for every float comparison here, since the expected angles are recomputed through
	 * float casts of double maths.
	 */
	private static final float EPSILON = 1.0E-5F;

	@Test
	void quadrupedLegsSwingInPairsAndHeadFollowsTheLook() {
		ModelBase3 model = new ModelBase3(12, 0.0F);
		float limbSwing = 1.5F;
		float limbSwingAmount = 0.8F;
		model.setRotationAngles(limbSwing, limbSwingAmount, 0.0F, 45.0F, -30.0F, 0.0625F, null);

		// Worked example: 1.5 * 0.6662 = 0.9993, and cos of that is about 0.5409, so times 1.4 and
		// 0.8 the legs swing to about 0.6058 rad.
		float forward = (float)Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
		// Legs 1 and 4 share a sign and legs 2 and 3 take the opposite one, so diagonal legs move
		// together.
		assertEquals(forward, model.leg1.rotateAngleX, EPSILON);
		assertEquals(forward, model.leg4.rotateAngleX, EPSILON);
		assertEquals(-forward, model.leg2.rotateAngleX, EPSILON);
		assertEquals(-forward, model.leg3.rotateAngleX, EPSILON);
		// The yaw of 45 and pitch of -30 were given in degrees and come back as about 0.785 and
		// -0.524 rad.
		assertEquals((float)Math.toRadians(45.0D), model.head.rotateAngleY, EPSILON);
		assertEquals((float)Math.toRadians(-30.0D), model.head.rotateAngleX, EPSILON);
		// The body is pitched a quarter turn, whatever the swing.
		assertEquals((float)Math.PI / 2.0F, model.body.rotateAngleX, EPSILON);
	}

	@Test
	void standingStillLeavesTheLegsStraight() {
		ModelBase3 model = new ModelBase3(6, 0.0F);
		// A swing amount of 0 multiplies the cosine away, so the phase of 2.0 and the 10.0 in the
		// third place leave the legs at 0.
		model.setRotationAngles(2.0F, 0.0F, 10.0F, 0.0F, 0.0F, 0.0625F, null);

		assertEquals(0.0F, model.leg1.rotateAngleX, EPSILON);
		assertEquals(0.0F, model.leg2.rotateAngleX, EPSILON);
		assertEquals(0.0F, model.head.rotateAngleY, EPSILON);
	}

	@Test
	void copyModelAnglesCopiesRotationAndPivot() {
		ModelBase3 model = new ModelBase3(12, 0.0F);
		ModelRenderer source = model.head;
		// The destination belongs to the same model, so only the copy can give it the head's
		// angles and pivot.
		ModelRenderer dest = new ModelRenderer(model, 0, 0);
		source.rotateAngleX = 0.3F;
		source.rotateAngleY = -1.1F;
		source.rotateAngleZ = 0.7F;
		source.setRotationPoint(1.0F, 2.0F, 3.0F);

		ModelBase2.copyModelAngles(source, dest);

		assertEquals(0.3F, dest.rotateAngleX, EPSILON);
		assertEquals(-1.1F, dest.rotateAngleY, EPSILON);
		assertEquals(0.7F, dest.rotateAngleZ, EPSILON);
		assertEquals(1.0F, dest.rotationPointX, EPSILON);
		assertEquals(2.0F, dest.rotationPointY, EPSILON);
		assertEquals(3.0F, dest.rotationPointZ, EPSILON);
	}

	@Test
	void standModelDrawsItsLeftSleeve() {
		assertFalse(new ExtendedBipedModel().leftSleeve.hidden);
	}

	@Test
	void standModelDrawsTheBasePlateOfAStandThatKeepsIt() {
		ExtendedBipedModel model = new ExtendedBipedModel();
		// The stand model is posed with a FloatingEntity before the skirt's flag is read.
		model.setRotationAngles(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F, new FloatingEntity(null));
		assertFalse(model.skirt.hidden);
	}

	@Test
	void newPartTakesTheModelTextureSizeAndJoinsItsParts() {
		ModelBase3 model = new ModelBase3(12, 0.0F);
		int before = model.boxList.size();
		// setTextureSize returns the part itself, so it chains onto the constructor.
		ModelRenderer part = new ModelRenderer(model, 4, 8).setTextureSize(64, 64);
		part.addBox(-1.0F, -1.0F, -1.0F, 2, 2, 2);

		// Making the part adds it to the model's box list; addBox adds only to the part's own
		// boxes.
		assertEquals(before + 1, model.boxList.size());
		assertEquals(64.0F, part.textureHeight, EPSILON);
		assertEquals(1, part.boxes.size());
	}
}
