/*
 * Renders an EffectfulAnimal with a HatModel, one HeldBlockRenderer layer and a fixed texture.
 * Before each draw it hides the model's hat whenever the entity holds an item, and it shrinks the
 * model slightly in preRenderCallback. The overrides at the end take the base class's wider
 * parameter types, cast them to EffectfulAnimal and forward to the typed methods.
 */
package client;

import game.EffectfulAnimal;

public class ArmorStandRenderer extends BaseSelector {
	private static final ResourceLocation TEXTURE;
	private static final String TEXTURE_NAME;

	static {
		// Each character is XORed with a key that cycles through five values by index, and the
		// result is interned to build the texture location.
		char[] chars = "".toCharArray();
		int i = 0;
		// XOR-decode the obfuscated string
		while (i < chars.length) {
			int key;
			switch (i % 5) {
			case 0:
				key = 51;
				break;
			case 1:
				key = 38;
				break;
			case 2:
				key = 93;
				break;
			case 3:
				key = 7;
				break;
			default:
				key = 35;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		TEXTURE_NAME = new String(chars).intern();
		TEXTURE = new ResourceLocation(ArmorStandRenderer.TEXTURE_NAME);
	}

	public ArmorStandRenderer(final RenderManager renderManager) {
		super(renderManager, new HatModel(0.0F), 0.5F);
		this.addLayer(new HeldBlockRenderer(this));
	}
	
	/**
	 * hideHat is reset on every call, so a model shared across entities shows the hat again for
	 * the next one that holds nothing.
	 */
	public void doRender(final EffectfulAnimal entity, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
		((HatModel) this.model).hideHat = (entity.getHeldItem() != null);
		super.doRender(entity, x, y, z, entityYaw, partialTicks);
	}

	protected ResourceLocation getEntityTexture(final EffectfulAnimal entity) {
		return TEXTURE;
	}
	
	public void translateModel() {
		// Shifts the model up by 0.1875, which is 3/16 of a block unit.
		GlStateManager3.translate(0.0F, 0.1875F, 0.0F);
	}
	
	protected void preRenderCallback(final EffectfulAnimal entity, final float partialTicks) {
		// Uniform scale of 0.9375, which is 15/16, applied to each axis.
		final float f = 0.9375F;
		GlStateManager3.scale(f, f, f);
	}

	// Overrides taking the wider parameter types forward to the methods above.
	@Override
	public void doRender(final Entity3 entity, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
		// The cast throws ClassCastException if this renderer is given any other entity type.
		this.doRender((EffectfulAnimal) entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	protected ResourceLocation getEntityTexture(final Entity entity) {
		return this.getEntityTexture((EffectfulAnimal) entity);
	}

	@Override
	protected void preRenderCallback(final LivingEntity2 entity, final float partialTicks) {
		this.preRenderCallback((EffectfulAnimal) entity, partialTicks);
	}
}
