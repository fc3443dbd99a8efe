package client;

public class ScaledRenderer extends MobRenderer {

	private static final String PATH = decode("");
	
	private static final ResourceLocation TEXTURE = new ResourceLocation(PATH);
	
	private float scale;
	
	public ScaledRenderer(RenderManager renderManager, ModelBase2 model, float shadowSize, final float scale) {
		super(renderManager, model, shadowSize * scale);
		this.scale = scale;
		addLayer(new EntityLayer(this));
		addLayer(new ScaledOverlayLayer(this, this));
	}
	
	protected void scale(final ScaledEntity entity, final float partialTicks) {
		GlStateManager3.scale(scale, scale, scale);
	}
	
	protected ResourceLocation getTexture(final ScaledEntity entity) {
		return TEXTURE;
	}
	
	@Override
	protected void preRenderCallback(final LivingEntity2 entity, final float partailTicks)
	{
		scale((ScaledEntity)entity, partailTicks);
	}

	@Override
	protected ResourceLocation getEntityTexture(final Entity paramEntity)
	{
		return getTexture((ScaledEntity) paramEntity);
	}
	
	// undoes the XOR masking of the stored string constant
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; ++index) {
			final int mask;
			switch (index % 5) {
				case 0:
					mask = 87;
					break;
				case 1:
					mask = 16;
					break;
				case 2:
					mask = 4;
					break;
				case 3:
					mask = 35;
					break;
				default:
					mask = 22;
					break;
			}
			chars[index] ^= mask;
		}
		return new String(chars).intern();
	}
}
