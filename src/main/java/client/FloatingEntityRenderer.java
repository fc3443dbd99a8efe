/*
 * Renders a FloatingEntity with an ExtendedBipedModel and three layers added at construction. The
 * base class calls the overrides that take LivingEntity2 or Entity. Each override casts its
 * argument to FloatingEntity and hands it to a typed helper. The texture is one fixed
 * ResourceLocation. Both visibility and the name tag follow the entity's shouldRender flag.
 * Rotation uses only the yaw and ignores the other angles.
 */
package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.EntityModelHolder;

public class FloatingEntityRenderer extends DimensionSettings {

	private static final String PATH = decode("");
	public static final ResourceLocation TEXTURE = new ResourceLocation(PATH);

	public FloatingEntityRenderer(final RenderManager renderManager) {
		super(renderManager, new ExtendedBipedModel(), 0);
		addLayer(new EntityModelHolder(this, this));
		addLayer(new ArmItemLayer(this));
		// HeadLayer is given the body part of the model passed to super, so getModel must already
		// return that ExtendedBipedModel at this point.
		addLayer(new HeadLayer(getModel().body));
	}

	protected ResourceLocation getTexture(final FloatingEntity floating) {
		return TEXTURE;
	}

	public ExtendedBipedModel getModel() {
		return (ExtendedBipedModel) super.getModel();
	}

	protected void applyRotations(final FloatingEntity floating, final float ticks, final float yaw, final float partialTicks) {
		// Spins about the Y axis by 180 minus yaw, so a yaw of 90 gives 90 degrees. The ticks and
		// partialTicks arguments are not used.
		GlStateManager3.rotate(180 - yaw, 0, 1, 0);
	}

	protected boolean isVisible(final FloatingEntity floating) {
		return floating.shouldRender();
	}

	// undoes the XOR masking of the stored string constant
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; ++index) {
			final int mask;
			switch (index % 5) {
				case 0:
					mask = 14;
					break;
				case 1:
					mask = 51;
					break;
				case 2:
					mask = 26;
					break;
				case 3:
					mask = 50;
					break;
				default:
					mask = 46;
					break;
			}
			chars[index] ^= mask;
		}
		return new String(chars).intern();
	}

	@Override
	protected boolean isVisible(final LivingEntity2 floating) {
		// Throws ClassCastException if the base class passes an entity that is not a
		// FloatingEntity.
		return isVisible((FloatingEntity)floating);
	}

	@Override
	protected void applyRotations(final LivingEntity2 floating, final float ticks, final float yaw, final float partialTicks) {
		applyRotations((FloatingEntity) floating, ticks, yaw, partialTicks);
	}


	@Override
	protected ResourceLocation getEntityTexture(final Entity floating)
	{
		return getTexture((FloatingEntity) floating);
	}

	@Override
	protected boolean shouldRenderName(final Entity paramT)
	{
		// Ties name-tag display to the same shouldRender check used for visibility.
		return isVisible((FloatingEntity) paramT);
	}
}
