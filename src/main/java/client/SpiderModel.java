/*
 * Builds the spider from a head, neck and body in a line along z, plus eight legs. Each frame
 * turns the head to the look angles and swings the legs in four pairs whose motions are offset in
 * phase, with the two legs of a pair moving as mirror images.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

/** The spider: head, neck and abdomen in a row, with four legs on each side that scuttle in pairs. */
public class SpiderModel extends ModelBase2 {
	public ModelRenderer head;
	public ModelRenderer neck;
	public ModelRenderer body;
	public ModelRenderer[] legs = new ModelRenderer[8];

	public SpiderModel() {
		float inflate = 0.0F;
		// Every part pivots at y 15; the head is at z -3, the neck at 0 and the body at 9.
		int y = 15;
		this.head = new ModelRenderer(this, 32, 4);
		this.head.addBox(-4.0F, -4.0F, -8.0F, 8, 8, 8, inflate);
		this.head.setRotationPoint(0.0F, (float)y, -3.0F);
		this.neck = new ModelRenderer(this, 0, 0);
		this.neck.addBox(-3.0F, -3.0F, -3.0F, 6, 6, 6, inflate);
		this.neck.setRotationPoint(0.0F, (float)y, 0.0F);
		this.body = new ModelRenderer(this, 0, 12);
		this.body.addBox(-5.0F, -4.0F, -6.0F, 10, 8, 12, inflate);
		this.body.setRotationPoint(0.0F, (float)y, 9.0F);

		// legs 0, 2, 4, 6 on the right (x -4), 1, 3, 5, 7 on the left (x 4), front to back
		for (int i = 0; i < 8; ++i) {
			boolean right = i % 2 == 0;
			this.legs[i] = new ModelRenderer(this, 18, 0);
			// A right leg's box runs from -15 to 1 and a left leg's from -1 to 15, so each leg
			// reaches outward from its pivot.
			this.legs[i].addBox(right ? -15.0F : -1.0F, -1.0F, -1.0F, 16, 2, 2, inflate);
			// i / 2 picks the pair, so the pivots sit at z 2, 1, 0 and -1 (legs 4 and 5 at z 0);
			// pair 3 is nearest the head.
			this.legs[i].setRotationPoint(right ? -4.0F : 4.0F, (float)y, (float)(2 - i / 2));
		}
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		// The angles are set before any part is drawn, so this frame's pose is the one rendered.
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		this.head.render(scale);
		this.neck.render(scale);
		this.body.render(scale);

		for (ModelRenderer leg : this.legs) {
			leg.render(scale);
		}
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
		// Dividing degrees by 180/pi gives radians, so 90 becomes pi/2.
		this.head.rotateAngleY = netHeadYaw / (180.0F / (float)Math.PI);
		this.head.rotateAngleX = headPitch / (180.0F / (float)Math.PI);
		float spread = (float)Math.PI / 4.0F;
		float fan = (float)Math.PI / 8.0F;
		// At rest, the outer pairs splay pi/4 about z and the middle pairs 0.74 of that, while the
		// fan angles spread the pairs forward and back about y.
		float[] rest = {-spread, spread, -spread * 0.74F, spread * 0.74F, -spread * 0.74F, spread * 0.74F, -spread, spread};
		float[] turn = {fan * 2.0F, -fan * 2.0F, fan, -fan, -fan, fan, -fan * 2.0F, fan * 2.0F};
		float[] phase = {0.0F, (float)Math.PI, (float)Math.PI / 2.0F, (float)Math.PI * 3.0F / 2.0F};

		for (int pair = 0; pair < 4; ++pair) {
			// The phases shift each pair by a quarter or half cycle. lift is an absolute value, so
			// it only moves the legs one way from rest. With limbSwingAmount 0, both terms are 0
			// and the legs keep the rest pose; limbSwing 0 with amount 1 gives pair 0 a swingY of
			// -0.4 and a lift of 0.
			float swingY = -(MathHelper.cos(limbSwing * 0.6662F * 2.0F + phase[pair]) * 0.4F) * limbSwingAmount;
			float lift = Math.abs(MathHelper.sin(limbSwing * 0.6662F + phase[pair]) * 0.4F) * limbSwingAmount;
			int right = pair * 2;
			int left = right + 1;
			// Right legs add the offsets and left legs subtract them, mirroring the pair.
			this.legs[right].rotateAngleZ = rest[right] + lift;
			this.legs[left].rotateAngleZ = rest[left] - lift;
			this.legs[right].rotateAngleY = turn[right] + swingY;
			this.legs[left].rotateAngleY = turn[left] - swingY;
		}
	}
}
