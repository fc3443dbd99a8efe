package client;

import game.DragonEntity;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

/**
 * The dragon (game/DragonEntity), drawn by SwirlingMobRenderer: a body with two flapping wings and four
 * tucked legs, a neck of five segments ending in the head, and a tail of twelve segments. The neck and
 * the tail follow the path the dragon flew: each segment turns by the heading and height the dragon had
 * some ticks ago (its movement offsets) against those of the body, so they trail behind it in turns and
 * dives. The wings beat with the dragon's flap time.
 */
public class SwirlingMobModel extends ModelBase2 {
	private static final int NECK_SEGMENTS = 5;
	private static final int TAIL_SEGMENTS = 12;
	/**
	 * Must equal the depth of the neck and tail boxes (10), or the segments gap or overlap.
	 */
	private static final float SEGMENT_LENGTH = 10.0F;
	/**
	 * The body box runs from z -32 to +32: the neck starts at its front, the tail at its rear.
	 */
	private static final float BODY_HALF_LENGTH = 32.0F;

	private final ModelRenderer body;
	private final ModelRenderer neck;
	private final ModelRenderer head;
	private final ModelRenderer tail;
	private final ModelRenderer leftWing;
	private final ModelRenderer rightWing;
	private final ModelRenderer frontLeg;
	private final ModelRenderer hindLeg;
	/** The partial tick of the frame being drawn, given by setLivingAnimations. */
	private float partialTicks;

	/** @param scale how far every box is grown on each side (0 for the dragon itself) */
	public SwirlingMobModel(float scale) {
		this.textureWidth = 256;
		this.textureHeight = 256;
		this.body = new ModelRenderer(this, 0, 0);
		this.body.addBox(-12.0F, -12.0F, -BODY_HALF_LENGTH, 24, 24, 64, scale);
		this.neck = new ModelRenderer(this, 0, 88);
		// The box runs from z -10 to 0, so a neck segment reaches forward (-z) from its rotation
		// point.
		this.neck.addBox(-5.0F, -5.0F, -SEGMENT_LENGTH, 10, 10, 10, scale);
		this.head = new ModelRenderer(this, 0, 108);
		this.head.addBox(-8.0F, -8.0F, -16.0F, 16, 16, 16, scale);
		// the jaw under the front half of the head
		this.head.setTextureOffset(64, 108).addBox(-6.0F, 8.0F, -16.0F, 12, 4, 10, scale);
		this.tail = new ModelRenderer(this, 0, 88);
		// The box runs from z 0 to 10, so a tail segment reaches back (+z) from its rotation
		// point.
		this.tail.addBox(-5.0F, -5.0F, 0.0F, 10, 10, 10, scale);
		// a wing is a bone along its side with a flat skin behind it
		this.leftWing = new ModelRenderer(this, 0, 196);
		this.leftWing.addBox(0.0F, -2.0F, -2.0F, 56, 4, 4, scale);
		this.leftWing.setTextureOffset(0, 140).addBox(0.0F, 0.0F, 2.0F, 56, 0, 56, scale);
		this.leftWing.setRotationPoint(12.0F, -10.0F, -20.0F);
		this.rightWing = new ModelRenderer(this, 0, 196);
		this.rightWing.mirror = true;
		this.rightWing.addBox(-56.0F, -2.0F, -2.0F, 56, 4, 4, scale);
		this.rightWing.setTextureOffset(0, 140).addBox(-56.0F, 0.0F, 2.0F, 56, 0, 56, scale);
		this.rightWing.setRotationPoint(-12.0F, -10.0F, -20.0F);
		this.frontLeg = new ModelRenderer(this, 120, 196);
		this.frontLeg.addBox(-3.0F, 0.0F, -3.0F, 6, 20, 6, scale);
		this.hindLeg = new ModelRenderer(this, 144, 196);
		this.hindLeg.addBox(-4.0F, 0.0F, -4.0F, 8, 24, 8, scale);
	}

	@Override
	public void setLivingAnimations(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks) {
		// render has no partial tick of its own, so this must be called before render in every
		// frame.
		this.partialTicks = partialTicks;
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		DragonEntity dragon = (DragonEntity) entity;
		// Interpolated between ticks: with oFlapTime 0.2, flapTime 0.3 and partial tick 0.5, flap
		// is 0.25.
		float flap = dragon.oFlapTime + (dragon.flapTime - dragon.oFlapTime) * this.partialTicks;
		// The body's own heading and height: the renderer has turned the whole model to them.
		double[] bodyOffsets = dragon.getMovementOffsets(6, this.partialTicks);

		this.body.render(scale);
		this.renderLegs(flap, scale);
		this.renderWings(flap, scale);

		// The neck runs forward from the front of the body, the newest offsets nearest the head.
		float x = 0.0F;
		float y = 0.0F;
		float z = -BODY_HALF_LENGTH;
		for (int i = 0; i < NECK_SEGMENTS; ++i) {
			// Segment 0 (at the body) uses offsets 5 and segment 4 uses 1; the head then uses 0.
			double[] offsets = dragon.getMovementOffsets(NECK_SEGMENTS - i, this.partialTicks);
			float yaw = turn(offsets, bodyOffsets);
			// the model's y runs down: a neck that climbs tilts to -y
			float pitch = -rise(offsets, bodyOffsets);
			// The one neck part is drawn once per segment, so its place is set again before each
			// render.
			this.place(this.neck, x, y, z, yaw, pitch);
			this.neck.render(scale);
			// Moves the start of the next segment to the far end of this one. With yaw and pitch
			// 0, z drops by 10 each time, so the head sits at -32 - 50 = -82.
			x -= MathHelper.sin(yaw) * MathHelper.cos(pitch) * SEGMENT_LENGTH;
			y += MathHelper.sin(pitch) * SEGMENT_LENGTH;
			z -= MathHelper.cos(yaw) * MathHelper.cos(pitch) * SEGMENT_LENGTH;
		}

		double[] headOffsets = dragon.getMovementOffsets(0, this.partialTicks);
		this.place(this.head, x, y, z, turn(headOffsets, bodyOffsets), -rise(headOffsets, bodyOffsets));
		this.head.render(scale);

		// The tail runs back from the rear of the body, the older offsets further out.
		x = 0.0F;
		y = 0.0F;
		z = BODY_HALF_LENGTH;
		for (int i = 0; i < TAIL_SEGMENTS; ++i) {
			// Offsets 12, 14, … 34: the segments further out follow older moments of the path.
			double[] offsets = dragon.getMovementOffsets(12 + i * 2, this.partialTicks);
			// each segment lies back along the heading the dragon had then; a rise of the old path lifts it
			float yaw = turn(offsets, bodyOffsets);
			float pitch = rise(offsets, bodyOffsets);
			this.place(this.tail, x, y, z, yaw, pitch);
			this.tail.render(scale);
			// The signs are the neck's reversed, because the tail runs toward +z.
			x += MathHelper.sin(yaw) * MathHelper.cos(pitch) * SEGMENT_LENGTH;
			y -= MathHelper.sin(pitch) * SEGMENT_LENGTH;
			z += MathHelper.cos(yaw) * MathHelper.cos(pitch) * SEGMENT_LENGTH;
		}
	}

	/** The wings beat once per unit of flap time: from raised high to pressed low and back. */
	private void renderWings(float flap, float scale) {
		// flap 0 gives 0.7 radians and flap 0.5 gives -0.5, so the wings swing between -0.5 and
		// 0.7 radians. The right wing turns by the opposite sign to mirror the left.
		float beat = MathHelper.cos(flap * 6.2831855F) * 0.6F + 0.1F;
		this.leftWing.rotateAngleZ = -beat;
		this.rightWing.rotateAngleZ = beat;
		this.leftWing.render(scale);
		this.rightWing.render(scale);
	}

	/** The legs hang tucked back under the body and sway a little with the wing beat. */
	private void renderLegs(float flap, float scale) {
		// Between 0.8 and 1.0 radians.
		float sway = 0.9F + MathHelper.sin(flap * 6.2831855F) * 0.1F;
		this.frontLeg.rotateAngleX = sway;
		this.hindLeg.rotateAngleX = sway;
		// side is -1, then 1: the same two leg parts are drawn at x -10 and x 10.
		for (int side = -1; side <= 1; side += 2) {
			this.frontLeg.setRotationPoint(side * 10.0F, 10.0F, -20.0F);
			this.frontLeg.render(scale);
			this.hindLeg.setRotationPoint(side * 10.0F, 10.0F, 22.0F);
			this.hindLeg.render(scale);
		}
	}

	private void place(ModelRenderer part, float x, float y, float z, float yaw, float pitch) {
		part.setRotationPoint(x, y, z);
		part.rotateAngleY = yaw;
		part.rotateAngleX = pitch;
	}

	/** How far (radians) the heading of these offsets is turned from the body's. */
	private static float turn(double[] offsets, double[] bodyOffsets) {
		// wrapDegrees keeps the difference within a half turn: headings of 350 and 10 give 20
		// degrees, not -340. 0.017453292 is π / 180.
		return (float)MathHelper.wrapDegrees(offsets[0] - bodyOffsets[0]) * 0.017453292F;
	}

	/** How far (radians) the path stands above the body's height at these offsets: five degrees a block. */
	private static float rise(double[] offsets, double[] bodyOffsets) {
		// 0.17453292 * 0.5 ≈ 0.0873 radians a block: a path 2 blocks above the body gives about
		// 0.175 radians (10 degrees).
		return (float)(offsets[1] - bodyOffsets[1]) * 0.17453292F * 0.5F;
	}
}
