/*
 * Checks the pose values models compute from an animal. Each test builds the animal in a fresh
 * TestWorld, sets its angles or saddle, runs setLivingAnimations and reads angles or rotation
 * points from the parts. QuadrupedModel3's parts are private and read by reflection, while the
 * sheep test also runs setRotationAngles on a GrazerModel.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import client.ModelRenderer;
import model.QuadrupedModel3;

/** The horse's model (drawn by the horse's renderer) takes its pose from the horse: its walk, its look, its saddle. */
class HorseModelTest {
	private static final float EPSILON = 1.0E-5F;
	/** The model's sines and cosines come from a table: close to Math's, not equal. */
	private static final float TABLE_EPSILON = 1.0E-3F;

	@BeforeAll
	static void boot() {
		TestWorld.boot();
	}

	/**
	 * Reads a private ModelRenderer field by name; a wrong name throws NoSuchFieldException.
	 */
	private static ModelRenderer part(QuadrupedModel3 model, String name) throws Exception {
		Field field = QuadrupedModel3.class.getDeclaredField(name);
		field.setAccessible(true);
		return (ModelRenderer)field.get(model);
	}

	@Test
	void walkingHorseSwingsItsFrontLegsInTurnAndTurnsItsHeadAtMostTwentyDegrees() throws Exception {
		Sentry horse = new Sentry(new TestWorld());
		horse.prevBodyYaw = horse.bodyYaw = 10.0F;
		horse.prevHeadYaw = horse.headYaw = 55.0F;
		QuadrupedModel3 model = new QuadrupedModel3();

		model.setLivingAnimations(horse, 1.0F, 0.5F, 1.0F);

		// Limb swing 1.0 and amount 0.5 give cos(0.6662 + pi) times 0.5 twice: the right leg takes
		// this value and the left takes it negated.
		float swing = (float)Math.cos(1.0F * 0.6662F + Math.PI) * 0.5F * 0.5F;
		assertEquals(-swing, part(model, "leftFrontLeg").rotateAngleX, TABLE_EPSILON);
		assertEquals(swing, part(model, "rightFrontLeg").rotateAngleX, TABLE_EPSILON);
		// Head yaw 55 against body yaw 10 is 45 degrees apart, past the limit, so the head sits at
		// 20 degrees.
		assertEquals((float)Math.toRadians(20.0D), part(model, "head").rotateAngleY, EPSILON);
	}

	@Test
	void theSaddleMovesWithTheBodyOnlyOnASaddledHorse() throws Exception {
		Sentry horse = new Sentry(new TestWorld());
		QuadrupedModel3 model = new QuadrupedModel3();

		model.setLivingAnimations(horse, 0.0F, 0.0F, 1.0F);
		assertEquals(0.0F, part(model, "saddleTop").rotationPointX, EPSILON);

		horse.setSaddled(true);
		model.setLivingAnimations(horse, 0.0F, 0.0F, 1.0F);
		assertEquals(2.0F, part(model, "saddleTop").rotationPointX, EPSILON);
		assertEquals(2.0F, part(model, "saddleTop").rotationPointY, EPSILON);
	}

	@Test
	void aGrazingAnimalThatIsNotEatingTiltsItsHeadByItsPitchNotItsHeading() {
		FleeceGrazer sheep = new FleeceGrazer(new TestWorld());
		sheep.rotationYaw = 90.0F;
		sheep.rotationPitch = 0.0F;
		GrazerModel model = new GrazerModel();

		model.setLivingAnimations(sheep, 0.0F, 0.0F, 1.0F);
		// With yaw 90 and pitch 0, a head tilt taken from the pitch stays 0.
		model.setRotationAngles(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F, sheep);

		assertEquals(0.0F, model.head.rotateAngleX, EPSILON);
	}
}
