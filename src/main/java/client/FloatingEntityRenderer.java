package client;

public class FloatingEntityRenderer extends DimensionSettings {

	private static final String PATH = decode("");
	public static final ResourceLocation TEXTURE = new ResourceLocation(PATH);

	public FloatingEntityRenderer(final RenderManager renderManager) {
		super(renderManager, new FloatingModel(), 0);
		addLayer(new FloatingOverlayLayer(this, this));
		addLayer(new EntityLayer(this));
		addLayer(new ModelPartLayer(getModel().body));
	}

	protected ResourceLocation getTexture(final FloatingEntity floating) {
		return TEXTURE;
	}

	public FloatingModel getModel() {
		return (FloatingModel) super.getModel();
	}

	protected void applyRotations(final FloatingEntity floating, final float ticks, final float yaw, final float partialTicks) {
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
		return isVisible((FloatingEntity) paramT);
	}
}
