/*
 * Poses and draws a four-legged model with separate head, jaw, leg, saddle and harness parts on a
 * 128 by 128 texture. The constructor builds every part's box, pivot and resting angle once. Each
 * frame, setLivingAnimations blends the parts' pivots and angles from the entity's interpolated
 * yaw and pitch, limb swing, and rearing, eating and bob amounts, writing them into the shared
 * ModelRenderer fields. render then reads those fields and picks which parts to draw from age,
 * variant, saddle, chest and rider state, so it should follow setLivingAnimations for the same
 * frame. Both methods read Config.mode, which switches several choices between two behaviours.
 */
package model;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.ModelBase2;
import client.Entity;
import client.LivingEntity2;
import client.ModelRenderer;
import client.Config;
import game.Sentry;
import client.GlStateManager3;

/**
 * Quadruped model whose poses are set in setLivingAnimations and drawn in render. Both
 * depend on Config.mode.
 */
public class QuadrupedModel3 extends ModelBase2 {
	/**
	 * Parent of upperJaw and lowerJaw, so drawing the head also draws both jaws under its
	 * transform; ears, horns, mane, neck and harness copy its pivot and angles each frame instead
	 * of being children.
	 */
	private ModelRenderer head;
	private ModelRenderer upperJaw;
	private ModelRenderer lowerJaw;
	private ModelRenderer leftEar;
	private ModelRenderer rightEar;
	private ModelRenderer leftHorn;
	private ModelRenderer rightHorn;
	private ModelRenderer mane;
	private ModelRenderer bridle;
	private ModelRenderer neck;
	private ModelRenderer body;
	private ModelRenderer muzzleTip;
	private ModelRenderer muzzle;
	private ModelRenderer jaw;
	private ModelRenderer leftFrontLeg;
	private ModelRenderer leftFrontFoot;
	private ModelRenderer leftFrontHoof;
	private ModelRenderer rightFrontLeg;
	private ModelRenderer rightFrontFoot;
	private ModelRenderer rightFrontHoof;
	private ModelRenderer leftHindLeg;
	private ModelRenderer leftHindFoot;
	private ModelRenderer leftHindHoof;
	private ModelRenderer rightHindLeg;
	private ModelRenderer rightHindFoot;
	private ModelRenderer rightHindHoof;
	private ModelRenderer leftSaddleBag;
	private ModelRenderer rightSaddleBag;
	private ModelRenderer saddleTop;
	private ModelRenderer saddleFront;
	private ModelRenderer saddleBack;
	private ModelRenderer rightReinRing;
	private ModelRenderer rightRein;
	private ModelRenderer leftReinRing;
	private ModelRenderer leftRein;
	private ModelRenderer leftEarTuft;
	private ModelRenderer rightEarTuft;
	private ModelRenderer leftPlume;
	private ModelRenderer rightPlume;

	public QuadrupedModel3() {
		// Texture offsets passed to each ModelRenderer below are read against this 128 by 128
		// sheet.
		this.textureWidth = 128;
		this.textureHeight = 128;
		this.body = new ModelRenderer(this, 0, 34);
		this.body.addBox(-5.0F, -8.0F, -19.0F, 10, 10, 24);
		this.body.setRotationPoint(0.0F, 11.0F, 9.0F);
		this.muzzleTip = new ModelRenderer(this, 44, 0);
		this.muzzleTip.addBox(-1.0F, -1.0F, 0.0F, 2, 2, 3);
		this.muzzleTip.setRotationPoint(0.0F, 3.0F, 14.0F);
		// muzzleTip, muzzle and jaw share the pivot (0, 3, 14), so copying muzzleTip's pivot and
		// yaw to the other two in setLivingAnimations keeps all three swinging as one piece.
		this.setRotation(this.muzzleTip, -1.134464F, 0.0F, 0.0F);
		this.muzzle = new ModelRenderer(this, 38, 7);
		this.muzzle.addBox(-1.5F, -2.0F, 3.0F, 3, 4, 7);
		this.muzzle.setRotationPoint(0.0F, 3.0F, 14.0F);
		this.setRotation(this.muzzle, -1.134464F, 0.0F, 0.0F);
		this.jaw = new ModelRenderer(this, 24, 3);
		this.jaw.addBox(-1.5F, -4.5F, 9.0F, 3, 4, 7);
		this.jaw.setRotationPoint(0.0F, 3.0F, 14.0F);
		this.setRotation(this.jaw, -1.40215F, 0.0F, 0.0F);
		this.leftFrontLeg = new ModelRenderer(this, 78, 29);
		this.leftFrontLeg.addBox(-2.5F, -2.0F, -2.5F, 4, 9, 5);
		this.leftFrontLeg.setRotationPoint(4.0F, 9.0F, 11.0F);
		this.leftFrontFoot = new ModelRenderer(this, 78, 43);
		this.leftFrontFoot.addBox(-2.0F, 0.0F, -1.5F, 3, 5, 3);
		this.leftFrontFoot.setRotationPoint(4.0F, 16.0F, 11.0F);
		this.leftFrontHoof = new ModelRenderer(this, 78, 51);
		this.leftFrontHoof.addBox(-2.5F, 5.1F, -2.0F, 4, 3, 4);
		this.leftFrontHoof.setRotationPoint(4.0F, 16.0F, 11.0F);
		this.rightFrontLeg = new ModelRenderer(this, 96, 29);
		this.rightFrontLeg.addBox(-1.5F, -2.0F, -2.5F, 4, 9, 5);
		this.rightFrontLeg.setRotationPoint(-4.0F, 9.0F, 11.0F);
		this.rightFrontFoot = new ModelRenderer(this, 96, 43);
		this.rightFrontFoot.addBox(-1.0F, 0.0F, -1.5F, 3, 5, 3);
		this.rightFrontFoot.setRotationPoint(-4.0F, 16.0F, 11.0F);
		this.rightFrontHoof = new ModelRenderer(this, 96, 51);
		this.rightFrontHoof.addBox(-1.5F, 5.1F, -2.0F, 4, 3, 4);
		this.rightFrontHoof.setRotationPoint(-4.0F, 16.0F, 11.0F);
		this.leftHindLeg = new ModelRenderer(this, 44, 29);
		this.leftHindLeg.addBox(-1.9F, -1.0F, -2.1F, 3, 8, 4);
		this.leftHindLeg.setRotationPoint(4.0F, 9.0F, -8.0F);
		this.leftHindFoot = new ModelRenderer(this, 44, 41);
		this.leftHindFoot.addBox(-1.9F, 0.0F, -1.6F, 3, 5, 3);
		this.leftHindFoot.setRotationPoint(4.0F, 16.0F, -8.0F);
		this.leftHindHoof = new ModelRenderer(this, 44, 51);
		this.leftHindHoof.addBox(-2.4F, 5.1F, -2.1F, 4, 3, 4);
		this.leftHindHoof.setRotationPoint(4.0F, 16.0F, -8.0F);
		this.rightHindLeg = new ModelRenderer(this, 60, 29);
		this.rightHindLeg.addBox(-1.1F, -1.0F, -2.1F, 3, 8, 4);
		this.rightHindLeg.setRotationPoint(-4.0F, 9.0F, -8.0F);
		this.rightHindFoot = new ModelRenderer(this, 60, 41);
		this.rightHindFoot.addBox(-1.1F, 0.0F, -1.6F, 3, 5, 3);
		this.rightHindFoot.setRotationPoint(-4.0F, 16.0F, -8.0F);
		this.rightHindHoof = new ModelRenderer(this, 60, 51);
		this.rightHindHoof.addBox(-1.6F, 5.1F, -2.1F, 4, 3, 4);
		this.rightHindHoof.setRotationPoint(-4.0F, 16.0F, -8.0F);
		this.head = new ModelRenderer(this, 0, 0);
		this.head.addBox(-2.5F, -10.0F, -1.5F, 5, 5, 7);
		this.head.setRotationPoint(0.0F, 4.0F, -10.0F);
		// The same 0.5235988 X tilt is given to every head-mounted part so they line up with the
		// head at rest.
		this.setRotation(this.head, 0.5235988F, 0.0F, 0.0F);
		this.upperJaw = new ModelRenderer(this, 24, 18);
		this.upperJaw.addBox(-2.0F, -10.0F, -7.0F, 4, 3, 6);
		this.upperJaw.setRotationPoint(0.0F, 3.95F, -10.0F);
		this.setRotation(this.upperJaw, 0.5235988F, 0.0F, 0.0F);
		this.lowerJaw = new ModelRenderer(this, 24, 27);
		this.lowerJaw.addBox(-2.0F, -7.0F, -6.5F, 4, 2, 5);
		this.lowerJaw.setRotationPoint(0.0F, 4.0F, -10.0F);
		this.setRotation(this.lowerJaw, 0.5235988F, 0.0F, 0.0F);
		// As children, the jaws' rotation points and angles are relative to the head, which is why
		// setLivingAnimations gives them small offsets near zero rather than copying the head's
		// values.
		this.head.addChild(this.upperJaw);
		this.head.addChild(this.lowerJaw);
		this.leftEar = new ModelRenderer(this, 0, 0);
		this.leftEar.addBox(0.45F, -12.0F, 4.0F, 2, 3, 1);
		this.leftEar.setRotationPoint(0.0F, 4.0F, -10.0F);
		this.setRotation(this.leftEar, 0.5235988F, 0.0F, 0.0F);
		this.rightEar = new ModelRenderer(this, 0, 0);
		this.rightEar.addBox(-2.45F, -12.0F, 4.0F, 2, 3, 1);
		this.rightEar.setRotationPoint(0.0F, 4.0F, -10.0F);
		this.setRotation(this.rightEar, 0.5235988F, 0.0F, 0.0F);
		// The two horns mirror each other, with equal and opposite Z tilts of 0.2617994.
		this.leftHorn = new ModelRenderer(this, 0, 12);
		this.leftHorn.addBox(-2.0F, -16.0F, 4.0F, 2, 7, 1);
		this.leftHorn.setRotationPoint(0.0F, 4.0F, -10.0F);
		this.setRotation(this.leftHorn, 0.5235988F, 0.0F, 0.2617994F);
		this.rightHorn = new ModelRenderer(this, 0, 12);
		this.rightHorn.addBox(0.0F, -16.0F, 4.0F, 2, 7, 1);
		this.rightHorn.setRotationPoint(0.0F, 4.0F, -10.0F);
		this.setRotation(this.rightHorn, 0.5235988F, 0.0F, -0.2617994F);
		this.mane = new ModelRenderer(this, 0, 12);
		this.mane.addBox(-2.05F, -9.8F, -2.0F, 4, 14, 8);
		this.mane.setRotationPoint(0.0F, 4.0F, -10.0F);
		this.setRotation(this.mane, 0.5235988F, 0.0F, 0.0F);
		this.leftSaddleBag = new ModelRenderer(this, 0, 34);
		this.leftSaddleBag.addBox(-3.0F, 0.0F, 0.0F, 8, 8, 3);
		this.leftSaddleBag.setRotationPoint(-7.5F, 3.0F, 10.0F);
		// Both saddle bags are turned a quarter turn about Y so their 8 by 8 faces point sideways.
		this.setRotation(this.leftSaddleBag, 0.0F, 1.5707964F, 0.0F);
		this.rightSaddleBag = new ModelRenderer(this, 0, 47);
		this.rightSaddleBag.addBox(-3.0F, 0.0F, 0.0F, 8, 8, 3);
		this.rightSaddleBag.setRotationPoint(4.5F, 3.0F, 10.0F);
		this.setRotation(this.rightSaddleBag, 0.0F, 1.5707964F, 0.0F);
		this.saddleTop = new ModelRenderer(this, 80, 0);
		this.saddleTop.addBox(-5.0F, 0.0F, -3.0F, 10, 1, 8);
		this.saddleTop.setRotationPoint(0.0F, 2.0F, 2.0F);
		this.saddleFront = new ModelRenderer(this, 106, 9);
		this.saddleFront.addBox(-1.5F, -1.0F, -3.0F, 3, 1, 2);
		this.saddleFront.setRotationPoint(0.0F, 2.0F, 2.0F);
		this.saddleBack = new ModelRenderer(this, 80, 9);
		this.saddleBack.addBox(-4.0F, -1.0F, 3.0F, 8, 1, 2);
		this.saddleBack.setRotationPoint(0.0F, 2.0F, 2.0F);
		this.rightReinRing = new ModelRenderer(this, 74, 0);
		this.rightReinRing.addBox(-0.5F, 6.0F, -1.0F, 1, 2, 2);
		this.rightReinRing.setRotationPoint(5.0F, 3.0F, 2.0F);
		this.rightRein = new ModelRenderer(this, 70, 0);
		this.rightRein.addBox(-0.5F, 0.0F, -0.5F, 1, 6, 1);
		this.rightRein.setRotationPoint(5.0F, 3.0F, 2.0F);
		this.leftReinRing = new ModelRenderer(this, 74, 4);
		this.leftReinRing.addBox(-0.5F, 6.0F, -1.0F, 1, 2, 2);
		this.leftReinRing.setRotationPoint(-5.0F, 3.0F, 2.0F);
		this.leftRein = new ModelRenderer(this, 80, 0);
		this.leftRein.addBox(-0.5F, 0.0F, -0.5F, 1, 6, 1);
		this.leftRein.setRotationPoint(-5.0F, 3.0F, 2.0F);
		this.leftEarTuft = new ModelRenderer(this, 74, 13);
		this.leftEarTuft.addBox(1.5F, -8.0F, -4.0F, 1, 2, 2);
		this.leftEarTuft.setRotationPoint(0.0F, 4.0F, -10.0F);
		this.setRotation(this.leftEarTuft, 0.5235988F, 0.0F, 0.0F);
		this.rightEarTuft = new ModelRenderer(this, 74, 13);
		this.rightEarTuft.addBox(-2.5F, -8.0F, -4.0F, 1, 2, 2);
		this.rightEarTuft.setRotationPoint(0.0F, 4.0F, -10.0F);
		this.setRotation(this.rightEarTuft, 0.5235988F, 0.0F, 0.0F);
		this.leftPlume = new ModelRenderer(this, 44, 10);
		// Plumes are boxes with zero X size, so each draws as a flat panel.
		this.leftPlume.addBox(2.6F, -6.0F, -6.0F, 0, 3, 16);
		this.leftPlume.setRotationPoint(0.0F, 4.0F, -10.0F);
		this.rightPlume = new ModelRenderer(this, 44, 5);
		this.rightPlume.addBox(-2.6F, -6.0F, -6.0F, 0, 3, 16);
		this.rightPlume.setRotationPoint(0.0F, 4.0F, -10.0F);
		this.neck = new ModelRenderer(this, 58, 0);
		this.neck.addBox(-1.0F, -11.5F, 5.0F, 2, 16, 4);
		this.neck.setRotationPoint(0.0F, 4.0F, -10.0F);
		this.setRotation(this.neck, 0.5235988F, 0.0F, 0.0F);
		this.bridle = new ModelRenderer(this, 80, 12);
		this.bridle.addBox(-2.5F, -10.1F, -7.0F, 5, 5, 12, 0.2F);
		this.bridle.setRotationPoint(0.0F, 4.0F, -10.0F);
		this.setRotation(this.bridle, 0.5235988F, 0.0F, 0.0F);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
			float netHeadYaw, float headPitch, float scale) {
		int mode = Config.mode;
		// The cast requires the entity to be a Sentry; any other entity type throws
		// ClassCastException here.
		Sentry mob = (Sentry) entity;
		int variant = mob.getVariant();
		// Rearing is sampled with a partial tick of 0, unlike setLivingAnimations, which passes
		// the frame's partialTicks.
		float rearing = mob.getRearingAmount(0.0F);
		boolean isAdult = mob.isAdult();
		// In mode 0 saddle and chest gear need both adulthood and the entity's own flag; in any
		// other mode adulthood alone decides.
		boolean isSaddled = mode == 0 ? isAdult && mob.isSaddled() : isAdult;
		boolean isChested = mode == 0 ? isAdult && mob.isChested() : isAdult;
		// Variants 1 and 2 count as mules, which in mode 0 get horns instead of ears.
		boolean isMule = variant == 1 || variant == 2;
		float size = mob.getSize();
		boolean isRidden = mob.riddenByEntity != null;
		if (mode == 0) {
			// Harness parts are drawn only in mode 0 for a saddled adult, and the two plumes only
			// while something rides the entity.
			if (isSaddled) {
				this.bridle.render(scale);
				this.saddleTop.render(scale);
				this.saddleFront.render(scale);
				this.saddleBack.render(scale);
				this.rightRein.render(scale);
				this.rightReinRing.render(scale);
				this.leftRein.render(scale);
				this.leftReinRing.render(scale);
				this.leftEarTuft.render(scale);
				this.rightEarTuft.render(scale);
				if (isRidden) {
					this.leftPlume.render(scale);
					this.rightPlume.render(scale);
				}
			}

			// Young animals are drawn scaled down by their size
			if (!isAdult) {
				GlStateManager3.pushMatrix();
				GlStateManager3.scale(size, 0.5F + size * 0.5F, size);
				GlStateManager3.translate(0.0F, 0.95F * (1.0F - size), 0.0F);
			}

			this.leftFrontLeg.render(scale);
			this.leftFrontFoot.render(scale);
			this.leftFrontHoof.render(scale);
			this.rightFrontLeg.render(scale);
			this.rightFrontFoot.render(scale);
			this.rightFrontHoof.render(scale);
			this.leftHindLeg.render(scale);
			this.leftHindFoot.render(scale);
			this.leftHindHoof.render(scale);
			this.rightHindLeg.render(scale);
			this.rightHindFoot.render(scale);
			this.rightHindHoof.render(scale);
			if (!isAdult) {
				// Each push in this young-animal path is matched by a pop before the next group,
				// so legs, body and head get their own scales; the last push is closed only after
				// the head is drawn.
				GlStateManager3.popMatrix();
				GlStateManager3.pushMatrix();
				// Body parts use a uniform scale; for size 0.5 they are halved and shifted by 1.35
				// times 0.5, or 0.675.
				GlStateManager3.scale(size, size, size);
				GlStateManager3.translate(0.0F, 1.35F * (1.0F - size), 0.0F);
			}

			this.body.render(scale);
			this.muzzleTip.render(scale);
			this.muzzle.render(scale);
			this.jaw.render(scale);
			this.mane.render(scale);
			this.neck.render(scale);
			if (!isAdult) {
				GlStateManager3.popMatrix();
				GlStateManager3.pushMatrix();
				// Head scale shrinks less than the body: size 0.5 gives 0.5 + 0.25 times 0.5, or
				// 0.625.
				float headScale = 0.5F + size * size * 0.5F;
				GlStateManager3.scale(headScale, headScale, headScale);
				// When rearing, the head shift blends from the standing 1.35 factor toward 0.9 and
				// adds a Z shift; with size 0.5 and rearing 0.5 it moves 0.5625 in Y and 0.0375 in
				// Z.
				if (rearing <= 0.0F) {
					GlStateManager3.translate(0.0F, 1.35F * (1.0F - size), 0.0F);
				} else {
					GlStateManager3.translate(0.0F, 0.9F * (1.0F - size) * rearing + 1.35F * (1.0F - size) * (1.0F - rearing),
							0.15F * (1.0F - size) * rearing);
				}
			}
		}

		// Mode 0 draws horns only for mules and ears for the rest; other modes draw horns plus
		// ears for adults and only ears for young ones.
		if (mode == 0 ? isMule : isAdult) {
			this.leftHorn.render(scale);
			this.rightHorn.render(scale);
			if (mode != 0) {
				this.leftEar.render(scale);
				this.rightEar.render(scale);
			}
		} else {
			this.leftEar.render(scale);
			this.rightEar.render(scale);
		}

		this.head.render(scale);
		// Closes the head matrix opened in the young-animal path, so the matrix stack is balanced
		// before the saddle bags.
		if (mode == 0 && !isAdult) {
			GlStateManager3.popMatrix();
		}

		// Saddle bags are drawn after the pop, outside any young-animal scaling.
		if (isChested) {
			this.leftSaddleBag.render(scale);
			this.rightSaddleBag.render(scale);
		}
	}

	/**
	 * Overwrites all three angles of a part at once; used only while building the model.
	 */
	private void setRotation(ModelRenderer model, float x, float y, float z) {
		model.rotateAngleX = x;
		model.rotateAngleY = y;
		model.rotateAngleZ = z;
	}

	/**
	 * Blends two angles in degrees over a partial tick, wrapping the difference first so the turn
	 * takes the short way round.
	 */
	private float interpolateAngle(float from, float to, float partialTicks) {
		int mode = Config.mode;
		float diff;
		// In mode 0 this loop adds 360 while the difference is below -180 and the next loop
		// subtracts 360 while it is at least 180, leaving it in [-180, 180); from 170 to -170
		// gives -340, then 20, so the result is 170 + partialTicks times 20.
		for (diff = to - from; mode != 0 ? !(diff < -180.0F) : diff < -180.0F; diff += 360.0F) {
		}

		while (mode != 0 ? !(diff >= 180.0F) : diff >= 180.0F) {
			diff -= 360.0F;
		}

		return from + partialTicks * diff;
	}

	@Override
	public void setLivingAnimations(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks) {
		int mode = Config.mode;
		// The base class runs first, before any part here is posed.
		super.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
		float bodyYaw = interpolateAngle(entity.prevBodyYaw, entity.bodyYaw, partialTicks);
		float headYaw = interpolateAngle(entity.prevHeadYaw, entity.headYaw, partialTicks);
		// Pitch is blended linearly without the wrapping used for yaw.
		float pitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
		float yawDiff = headYaw - bodyYaw;
		// Pitch and yaw are kept in degrees and divided by 57.295776 wherever they become part
		// angles.
		float pitchRadians = pitch / 57.295776F;
		// Mode 0 clamps how far the head turns from the body to plus or minus 20.
		if (mode == 0 && yawDiff > 20.0F) {
			yawDiff = 20.0F;
		}

		if (mode == 0 && yawDiff < -20.0F) {
			yawDiff = -20.0F;
		}

		// The head nod follows limbSwing: with limbSwing 0 and limbSwingAmount 1, pitch gains
		// 0.15. Mode 0 applies it above a swing amount of 0.2; other modes apply it when yawDiff
		// exceeds 20.
		if (mode == 0 ? limbSwingAmount > 0.2F : yawDiff > 20.0F) {
			pitchRadians += MathHelper.cos(limbSwing * 0.4F) * 0.15F * limbSwingAmount;
		}

		Sentry horseBase = (Sentry) entity;
		float rearAmount = horseBase.getRearingAmount(partialTicks);
		float eatAmount = horseBase.getEatingAmount(partialTicks);
		float standEat = 1.0F - eatAmount;
		float bob = horseBase.getBobAmount(partialTicks);
		// Set from tailSwingCounter, not from the saddle call; in mode 0 it decides whether the
		// muzzle group sways.
		boolean isSaddled = horseBase.tailSwingCounter != 0;
		boolean isSaddleItemValid = horseBase.isSaddled();
		boolean hasCover = horseBase.riddenByEntity != null;
		float age = entity.ticksExisted + partialTicks;
		// leaner is the walking phase in [-1, 1]; legSwing scales it by 0.8 and the swing amount,
		// and drives rear legs, saddle bags and reins.
		float leaner = MathHelper.cos(limbSwing * 0.6662F + 3.1415927F);
		float legSwing = leaner * 0.8F * limbSwingAmount;
		// These fields are reset to fixed bases before the blends below read them back; without
		// the reset each frame would blend from the previous frame's result and drift.
		this.head.rotationPointX = 4.0F;
		this.head.rotationPointY = -10.0F;
		this.muzzleTip.rotationPointX = 3.0F;
		this.muzzle.rotationPointY = 14.0F;
		this.rightSaddleBag.rotationPointX = 3.0F;
		this.rightSaddleBag.rotationPointY = 10.0F;
		this.body.rotateAngleX = 0.0F;
		this.head.rotateAngleX = 0.5235988F + pitchRadians;
		this.head.rotateAngleY = yawDiff / 57.295776F;
		// Weights are eating, rearing and the remainder 1 - max(eat, rear). With rearing 1 and
		// eating 0 the angle is 2.18166 and the pivot is (11, -10), ignoring pitch; with eating 1
		// it is 0.2617994 plus pitch and the pivot is (-6, -1).
		this.head.rotateAngleX = eatAmount * (0.2617994F + pitchRadians) + rearAmount * 2.18166F
				+ (1.0F - Math.max(eatAmount, rearAmount)) * this.head.rotateAngleX;
		// Rearing adds no yaw term, so a fully rearing head faces straight ahead.
		this.head.rotateAngleY = eatAmount * yawDiff / 57.295776F
				+ (1.0F - Math.max(eatAmount, rearAmount)) * this.head.rotateAngleY;
		this.head.rotationPointX = eatAmount * -6.0F + rearAmount * 11.0F
				+ (1.0F - Math.max(eatAmount, rearAmount)) * this.head.rotationPointX;
		this.head.rotationPointY = eatAmount * -1.0F + rearAmount * -10.0F
				+ (1.0F - Math.max(eatAmount, rearAmount)) * this.head.rotationPointY;
		// Each of these blends between its reset base and an eating pose using standEat; with
		// eating 0.5 the muzzleTip X pivot is 0.5 times 9 plus 0.5 times 3, or 6.
		this.muzzleTip.rotationPointX = eatAmount * 9.0F + standEat * this.muzzleTip.rotationPointX;
		this.muzzle.rotationPointY = eatAmount * 18.0F + standEat * this.muzzle.rotationPointY;
		this.rightSaddleBag.rotationPointX = eatAmount * 5.5F + standEat * this.rightSaddleBag.rotationPointX;
		this.rightSaddleBag.rotationPointY = eatAmount * 15.0F + standEat * this.rightSaddleBag.rotationPointY;
		// Eating tips the body forward by 45 degrees' worth of radians.
		this.body.rotateAngleX = eatAmount * -45.0F / 57.295776F + standEat * this.body.rotateAngleX;
		// Head-mounted parts copy the head's final pivot and angles so they move with it without
		// being children.
		this.leftEar.rotationPointX = this.head.rotationPointX;
		this.rightEar.rotationPointX = this.head.rotationPointX;
		this.leftHorn.rotationPointX = this.head.rotationPointX;
		this.rightHorn.rotationPointX = this.head.rotationPointX;
		this.mane.rotationPointX = this.head.rotationPointX;
		this.upperJaw.rotationPointX = 0.02F;
		this.lowerJaw.rotationPointX = 0.0F;
		this.neck.rotationPointX = this.head.rotationPointX;
		this.leftEar.rotationPointY = this.head.rotationPointY;
		this.rightEar.rotationPointY = this.head.rotationPointY;
		this.leftHorn.rotationPointY = this.head.rotationPointY;
		this.rightHorn.rotationPointY = this.head.rotationPointY;
		this.mane.rotationPointY = this.head.rotationPointY;
		// Bob opens the mouth by moving the jaws apart: with bob 1 the upper jaw sits at -0.98 and
		// tilts -0.0942, and the lower jaw sits at 1 and tilts 0.157.
		this.upperJaw.rotationPointY = 0.02F - bob * 1.0F;
		this.lowerJaw.rotationPointY = 0.0F + bob * 1.0F;
		this.neck.rotationPointY = this.head.rotationPointY;
		this.leftEar.rotateAngleX = this.head.rotateAngleX;
		this.rightEar.rotateAngleX = this.head.rotateAngleX;
		this.leftHorn.rotateAngleX = this.head.rotateAngleX;
		this.rightHorn.rotateAngleX = this.head.rotateAngleX;
		this.mane.rotateAngleX = this.head.rotateAngleX;
		this.upperJaw.rotateAngleX = 0.0F - 0.09424778F * bob;
		this.lowerJaw.rotateAngleX = 0.0F + 0.15707964F * bob;
		this.neck.rotateAngleX = this.head.rotateAngleX;
		this.leftEar.rotateAngleY = this.head.rotateAngleY;
		this.rightEar.rotateAngleY = this.head.rotateAngleY;
		this.leftHorn.rotateAngleY = this.head.rotateAngleY;
		this.rightHorn.rotateAngleY = this.head.rotateAngleY;
		this.mane.rotateAngleY = this.head.rotateAngleY;
		this.upperJaw.rotateAngleY = 0.0F;
		this.lowerJaw.rotateAngleY = 0.0F;
		this.neck.rotateAngleY = this.head.rotateAngleY;
		// Saddle bags swing in opposite directions at a fifth of the leg swing.
		this.leftSaddleBag.rotateAngleX = legSwing / 5.0F;
		this.rightSaddleBag.rotateAngleX = -legSwing / 5.0F;
		// Default muzzle group angle, replaced in mode 0 and whenever the sway branch below runs.
		float legAngle = 1.5707964F;
		float trainedLegAngle = 4.712389F;
		float sittingLegAngle = -1.0471976F;
		float flare = 0.2617994F * eatAmount;
		// rotAge oscillates with time alone and drives the rear legs while eating.
		float rotAge = MathHelper.cos(age * 0.6F + 3.1415927F);
		// Hind leg pivots blend from (9, -8) when standing to (-2, -2) when eating; the right leg
		// copies the left.
		this.leftHindLeg.rotationPointX = -2.0F * eatAmount + 9.0F * standEat;
		this.leftHindLeg.rotationPointY = -2.0F * eatAmount + -8.0F * standEat;
		this.rightHindLeg.rotationPointX = this.leftHindLeg.rotationPointX;
		this.rightHindLeg.rotationPointY = this.leftHindLeg.rotationPointY;
		// Each front foot is placed 7 units from its leg pivot along the leg's current angle; with
		// a zero angle the sine term gives +7 in X and the cosine term 0 in Y. Left and right use
		// opposite leaner signs, so they swing out of phase.
		this.leftFrontFoot.rotationPointX = this.leftFrontLeg.rotationPointX + MathHelper.sin(1.5707964F + flare + standEat * -leaner * 0.5F * limbSwingAmount) * 7.0F;
		this.leftFrontFoot.rotationPointY = this.leftFrontLeg.rotationPointY + MathHelper.cos(4.712389F + flare + standEat * -leaner * 0.5F * limbSwingAmount) * 7.0F;
		this.rightFrontFoot.rotationPointX = this.rightFrontLeg.rotationPointX + MathHelper.sin(1.5707964F + flare + standEat * leaner * 0.5F * limbSwingAmount) * 7.0F;
		this.rightFrontFoot.rotationPointY = this.rightFrontLeg.rotationPointY + MathHelper.cos(4.712389F + flare + standEat * leaner * 0.5F * limbSwingAmount) * 7.0F;
		// While eating, rear legs rock around sittingLegAngle with rotAge; while standing they
		// follow legSwing, with the right leg mirrored in sign.
		float rearAngle = (sittingLegAngle + rotAge) * eatAmount + legSwing * standEat;
		float rightRearAngle = (sittingLegAngle + -rotAge) * eatAmount + -legSwing * standEat;
		this.leftHindFoot.rotationPointX = this.leftHindLeg.rotationPointX + MathHelper.sin(1.5707964F + rearAngle) * 7.0F;
		this.leftHindFoot.rotationPointY = this.leftHindLeg.rotationPointY + MathHelper.cos(4.712389F + rearAngle) * 7.0F;
		this.rightHindFoot.rotationPointX = this.rightHindLeg.rotationPointX + MathHelper.sin(1.5707964F + rightRearAngle) * 7.0F;
		this.rightHindFoot.rotationPointY = this.rightHindLeg.rotationPointY + MathHelper.cos(4.712389F + rightRearAngle) * 7.0F;
		this.leftFrontLeg.rotateAngleX = flare + -leaner * 0.5F * limbSwingAmount * standEat;
		// The extra max term bends a foot only in one half of the swing: with leaner times 0.5
		// times the swing amount equal to 0.3, the left foot angle is -0.6 and the right is 0.3.
		this.leftFrontFoot.rotateAngleX = -0.08726646F * eatAmount + (-leaner * 0.5F * limbSwingAmount - Math.max(0.0F, leaner * 0.5F * limbSwingAmount)) * standEat;
		this.leftFrontHoof.rotateAngleX = this.leftFrontFoot.rotateAngleX;
		this.rightFrontLeg.rotateAngleX = flare + leaner * 0.5F * limbSwingAmount * standEat;
		this.rightFrontFoot.rotateAngleX = -0.08726646F * eatAmount + (leaner * 0.5F * limbSwingAmount - Math.max(0.0F, -leaner * 0.5F * limbSwingAmount)) * standEat;
		this.rightFrontHoof.rotateAngleX = this.rightFrontFoot.rotateAngleX;
		this.leftHindLeg.rotateAngleX = rearAngle;
		// While eating, the foot adds pi times max(0, 0.2 + rotAge times 0.2), between 0 and 0.4
		// pi; the right foot uses 0.2 - rotAge times 0.2 so it moves in opposite phase.
		this.leftHindFoot.rotateAngleX = (this.leftHindLeg.rotateAngleX + 3.1415927F * Math.max(0.0F, 0.2F + rotAge * 0.2F)) * eatAmount + (legSwing + Math.max(0.0F, leaner * 0.5F * limbSwingAmount)) * standEat;
		this.leftHindHoof.rotateAngleX = this.leftHindFoot.rotateAngleX;
		this.rightHindLeg.rotateAngleX = rightRearAngle;
		this.rightHindFoot.rotateAngleX = (this.rightHindLeg.rotateAngleX + 3.1415927F * Math.max(0.0F, 0.2F - rotAge * 0.2F)) * eatAmount + (-legSwing + Math.max(0.0F, -leaner * 0.5F * limbSwingAmount)) * standEat;
		this.rightHindHoof.rotateAngleX = this.rightHindFoot.rotateAngleX;
		// Hooves take their feet's pivots, as their angles were copied above, so each hoof stays
		// fixed to its foot.
		this.leftFrontHoof.rotationPointX = this.leftFrontFoot.rotationPointX;
		this.leftFrontHoof.rotationPointY = this.leftFrontFoot.rotationPointY;
		this.rightFrontHoof.rotationPointX = this.rightFrontFoot.rotationPointX;
		this.rightFrontHoof.rotationPointY = this.rightFrontFoot.rotationPointY;
		this.leftHindHoof.rotationPointX = this.leftHindFoot.rotationPointX;
		this.leftHindHoof.rotationPointY = this.leftHindFoot.rotationPointY;
		this.rightHindHoof.rotationPointX = this.rightHindFoot.rotationPointX;
		this.rightHindHoof.rotationPointY = this.rightHindFoot.rotationPointY;
		if (mode == 0) {
			if (isSaddleItemValid) {
				// The saddle pivot blends from (2, 2) standing to (0.5, 11) eating; all harness
				// parts then copy it or the head so they stay on the body and head.
				this.saddleTop.rotationPointX = eatAmount * 0.5F + standEat * 2.0F;
				this.saddleTop.rotationPointY = eatAmount * 11.0F + standEat * 2.0F;
				this.saddleFront.rotationPointX = this.saddleTop.rotationPointX;
				this.saddleBack.rotationPointX = this.saddleTop.rotationPointX;
				this.rightRein.rotationPointX = this.saddleTop.rotationPointX;
				this.leftRein.rotationPointX = this.saddleTop.rotationPointX;
				this.rightReinRing.rotationPointX = this.saddleTop.rotationPointX;
				this.leftReinRing.rotationPointX = this.saddleTop.rotationPointX;
				this.leftSaddleBag.rotationPointX = this.rightSaddleBag.rotationPointX;
				this.saddleFront.rotationPointY = this.saddleTop.rotationPointY;
				this.saddleBack.rotationPointY = this.saddleTop.rotationPointY;
				this.rightRein.rotationPointY = this.saddleTop.rotationPointY;
				this.leftRein.rotationPointY = this.saddleTop.rotationPointY;
				this.rightReinRing.rotationPointY = this.saddleTop.rotationPointY;
				this.leftReinRing.rotationPointY = this.saddleTop.rotationPointY;
				this.leftSaddleBag.rotationPointY = this.rightSaddleBag.rotationPointY;
				this.saddleTop.rotateAngleX = this.body.rotateAngleX;
				this.saddleFront.rotateAngleX = this.body.rotateAngleX;
				this.saddleBack.rotateAngleX = this.body.rotateAngleX;
				this.leftPlume.rotationPointX = this.head.rotationPointX;
				this.rightPlume.rotationPointX = this.head.rotationPointX;
				this.bridle.rotationPointX = this.head.rotationPointX;
				this.leftEarTuft.rotationPointX = this.head.rotationPointX;
				this.rightEarTuft.rotationPointX = this.head.rotationPointX;
				this.leftPlume.rotationPointY = this.head.rotationPointY;
				this.rightPlume.rotationPointY = this.head.rotationPointY;
				this.bridle.rotationPointY = this.head.rotationPointY;
				this.leftEarTuft.rotationPointY = this.head.rotationPointY;
				this.rightEarTuft.rotationPointY = this.head.rotationPointY;
				// Plumes tilt by pitch alone rather than the head's full X angle, which also holds
				// the eating and rearing terms.
				this.leftPlume.rotateAngleX = pitchRadians;
				this.rightPlume.rotateAngleX = pitchRadians;
				this.bridle.rotateAngleX = this.head.rotateAngleX;
				this.leftEarTuft.rotateAngleX = this.head.rotateAngleX;
				this.rightEarTuft.rotateAngleX = this.head.rotateAngleX;
				this.bridle.rotateAngleY = this.head.rotateAngleY;
				this.leftEarTuft.rotateAngleY = this.head.rotateAngleY;
				this.leftPlume.rotateAngleY = this.head.rotateAngleY;
				this.rightEarTuft.rotateAngleY = this.head.rotateAngleY;
				this.rightPlume.rotateAngleY = this.head.rotateAngleY;
				if (mode == 0 && hasCover) {
					// While ridden, reins and rings hang at a fixed -1.0471976 X angle with no Z
					// tilt; otherwise they sway with a third of legSwing in X and a fifth in Z,
					// the left side mirrored.
					this.rightRein.rotateAngleX = -1.0471976F;
					this.rightReinRing.rotateAngleX = -1.0471976F;
					this.leftRein.rotateAngleX = -1.0471976F;
					this.leftReinRing.rotateAngleX = -1.0471976F;
					this.rightRein.rotateAngleZ = 0.0F;
					this.rightReinRing.rotateAngleZ = 0.0F;
					this.leftRein.rotateAngleZ = 0.0F;
					this.leftReinRing.rotateAngleZ = 0.0F;
				} else {
					if (mode == 0) {
						this.rightRein.rotateAngleX = legSwing / 3.0F;
						this.rightReinRing.rotateAngleX = legSwing / 3.0F;
						this.leftRein.rotateAngleX = legSwing / 3.0F;
						this.leftReinRing.rotateAngleX = legSwing / 3.0F;
						this.rightRein.rotateAngleZ = legSwing / 5.0F;
						this.rightReinRing.rotateAngleZ = legSwing / 5.0F;
						this.leftRein.rotateAngleZ = -legSwing / 5.0F;
					}

					this.leftReinRing.rotateAngleZ = -legSwing / 5.0F;
				}
			}

			// The muzzle group angle rises with swing amount and is capped at 0: amount 0 gives
			// -1.3089, amount 0.5 gives -0.5589, and amounts above about 0.873 give 0.
			legAngle = -1.3089F + limbSwingAmount * 1.5F;
			if (legAngle > 0.0F) {
				legAngle = 0.0F;
			}
		}

		// Mode 0 sways the muzzle group by cos(age times 0.7) when the tailSwingCounter flag is
		// set; other modes test the saddle call and set yaw to 0. Both set the group angle to 0.
		if (mode == 0 ? isSaddled : isSaddleItemValid) {
			this.muzzleTip.rotateAngleY = MathHelper.cos(age * 0.7F);
			legAngle = 0.0F;
			if (mode != 0) {
				this.muzzleTip.rotateAngleY = 0.0F;
			}
		} else {
			this.muzzleTip.rotateAngleY = 0.0F;
		}

		// Muzzle and jaw copy muzzleTip's yaw and pivot so the three stay together, with the jaw
		// tilted 0.2618 lower in X than the other two.
		this.muzzle.rotateAngleY = this.muzzleTip.rotateAngleY;
		this.jaw.rotateAngleY = this.muzzleTip.rotateAngleY;
		this.muzzle.rotationPointX = this.muzzleTip.rotationPointX;
		this.jaw.rotationPointX = this.muzzleTip.rotationPointX;
		this.muzzle.rotationPointY = this.muzzleTip.rotationPointY;
		this.jaw.rotationPointY = this.muzzleTip.rotationPointY;
		this.muzzleTip.rotateAngleX = legAngle;
		this.muzzle.rotateAngleX = legAngle;
		this.jaw.rotateAngleX = -0.2618F + legAngle;
	}
}
