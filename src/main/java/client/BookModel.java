/*
 * Builds the seven flat parts of the book once and poses them on every render. setRotationAngles
 * turns the covers and the page blocks by an opening angle taken from spread and slightly wobbled
 * by time. It swings each flipping page between the two sides by its flip fraction, and render
 * then draws every part at the given scale.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

/**
 * The book over the enchanting table: two covers on a spine, a block of pages under each cover and
 * two loose pages that flip. render's arguments are: time, right page flip, left page flip, spread.
 */
public class BookModel extends ModelBase2 {
	public ModelRenderer coverRight = new ModelRenderer(this).setTextureOffset(0, 0).addBox(-6.0F, -5.0F, 0.0F, 6, 10, 0);
	public ModelRenderer coverLeft = new ModelRenderer(this).setTextureOffset(16, 0).addBox(0.0F, -5.0F, 0.0F, 6, 10, 0);
	public ModelRenderer pagesRight = new ModelRenderer(this).setTextureOffset(0, 10).addBox(0.0F, -4.0F, -0.99F, 5, 8, 1);
	public ModelRenderer pagesLeft = new ModelRenderer(this).setTextureOffset(12, 10).addBox(0.0F, -4.0F, -0.01F, 5, 8, 1);
	public ModelRenderer flippingPageRight = new ModelRenderer(this).setTextureOffset(24, 10).addBox(0.0F, -4.0F, 0.0F, 5, 8, 0);
	public ModelRenderer flippingPageLeft = new ModelRenderer(this).setTextureOffset(24, 10).addBox(0.0F, -4.0F, 0.0F, 5, 8, 0);
	public ModelRenderer bookSpine = new ModelRenderer(this).setTextureOffset(12, 0).addBox(-1.0F, -5.0F, 0.0F, 2, 10, 0);

	public BookModel() {
		// The covers sit one unit before and behind the spine along z, and the spine is turned a
		// quarter turn about y.
		this.coverRight.setRotationPoint(0.0F, 0.0F, -1.0F);
		this.coverLeft.setRotationPoint(0.0F, 0.0F, 1.0F);
		this.bookSpine.rotateAngleY = (float)Math.PI / 2.0F;
	}

	@Override
	public void render(Entity entity, float time, float flipRight, float flipLeft, float spread, float unused, float scale) {
		// The angles are set before any part is drawn, because each part draws with its current
		// rotation fields.
		this.setRotationAngles(time, flipRight, flipLeft, spread, unused, scale, entity);
		this.coverRight.render(scale);
		this.coverLeft.render(scale);
		this.bookSpine.render(scale);
		this.pagesRight.render(scale);
		this.pagesLeft.render(scale);
		this.flippingPageRight.render(scale);
		this.flippingPageLeft.render(scale);
	}

	@Override
	public void setRotationAngles(float time, float flipRight, float flipLeft, float spread, float unused, float scale, Entity entity) {
		// Example: spread 1 at time 0 gives 1.25 radians, and the sine moves the angle between
		// 1.15 and 1.35; spread 0 gives 0 for every part.
		float open = (MathHelper.sin(time * 0.02F) * 0.1F + 1.25F) * spread;
		this.coverRight.rotateAngleY = (float)Math.PI + open;
		this.coverLeft.rotateAngleY = -open;
		this.pagesRight.rotateAngleY = open;
		this.pagesLeft.rotateAngleY = -open;
		// A flip of 0 leaves the page at +open, a flip of 1 puts it at -open, and 0.5 stands it
		// upright at 0.
		this.flippingPageRight.rotateAngleY = open - open * 2.0F * flipRight;
		this.flippingPageLeft.rotateAngleY = open - open * 2.0F * flipLeft;
		this.pagesRight.rotationPointX = MathHelper.sin(open);
		this.pagesLeft.rotationPointX = MathHelper.sin(open);
		this.flippingPageRight.rotationPointX = MathHelper.sin(open);
		this.flippingPageLeft.rotationPointX = MathHelper.sin(open);
	}
}
