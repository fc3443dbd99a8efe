/*
 * Renders a LightAnimal with the supplied model, scaled uniformly by a fixed factor. The base
 * class's shadow size is multiplied by that same factor. The base class calls preRenderCallback
 * and getEntityTexture, which cast to LightAnimal and delegate to typed helpers. The texture is
 * one fixed ResourceLocation.
 */
package client;

import game.LightAnimal;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.EntityModelHolder;

public class ScaledRenderer extends BaseSelector {

	private static final String PATH = decode("");
	
	private static final ResourceLocation TEXTURE = new ResourceLocation(PATH);
	
	private float scale;
	
	public ScaledRenderer(RenderManager renderManager, ModelBase2 model, float shadowSize, final float scale) {
		// The shadow grows with the model, so a shadowSize of 0.5 at scale 2 gives 1.0.
		super(renderManager, model, shadowSize * scale);
		this.scale = scale;
		addLayer(new ArmItemLayer(this));
		addLayer(new EntityModelHolder(this, this));
	}
	
	protected void scale(final LightAnimal entity, final float partialTicks) {
		// Runs from preRenderCallback, so the scaling applies before the model is drawn.
		GlStateManager3.scale(scale, scale, scale);
	}
	
	protected ResourceLocation getTexture(final LightAnimal entity) {
		return TEXTURE;
	}
	
	@Override
	protected void preRenderCallback(final LivingEntity2 entity, final float partailTicks)
	{
		// Throws ClassCastException for any entity that is not a LightAnimal.
		scale((LightAnimal)entity, partailTicks);
	}

	@Override
	protected ResourceLocation getEntityTexture(final Entity paramEntity)
	{
		return getTexture((LightAnimal) paramEntity);
	}
	
	// undoes the XOR masking of the stored string constant
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; ++index) {
			final int mask;
			// The mask repeats every five characters, chosen by the character's position modulo 5.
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
		// Interning lets equal paths share one instance.
		return new String(chars).intern();
	}
}
