package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.EntityRenderer2;
import game.ExplosiveMob;
import client.GlStateManager3;
import client.LivingEntity;
import client.ResourceLocation;
import client.TextureManager;
import client.Config;
import game.QuadrupedModel;
import client.DimensionSettings;
import client.LivingEntity2;

public class EnergySwirlLayer implements EntityRenderer2 {

	// Texture path for the swirl, decoded at class loading time.
	private static final String texturePath = decode("");
	private static final ResourceLocation texture = new ResourceLocation(texturePath);
	private final DimensionSettings textureManager;
	// The model used to render the energy swirl effect.
	private final QuadrupedModel model = new QuadrupedModel(2.0F);

	public EnergySwirlLayer(DimensionSettings textureManagerIn) {
		this.textureManager = textureManagerIn;
	}

	// XOR-decodes a string constant with this class's five-value key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 62;
					break;
				case 1:
					key = 25;
					break;
				case 2:
					key = 43;
					break;
				case 3:
					key = 89;
					break;
				default:
					key = 21;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public void renderCharge(ExplosiveMob entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		int cfg = Config.mode;
		boolean depthFlag = entity.isCharged();
		if (cfg == 0) {
			// The effect is only rendered if the entity is charged.
			if (!depthFlag) {
				return;
			}
			depthFlag = entity.isInvisible();
		}
        
		if (cfg == 0) {
			depthFlag = !depthFlag;
		}
        
		// Depth writing is turned off for invisible entities.
		GlStateManager3.depthMask(depthFlag);
		this.textureManager.bindTexture(texture);
        
		// These matrix operations are used to apply a texture offset,
		// creating the swirling energy effect.
		GlStateManager3.matrixMode(5890);
		GlStateManager3.loadIdentity();
        
		// The entity's tick count is used for a continuous animation.
		float ticks = entity.ticksExisted + partialTicks;
		GlStateManager3.translate(ticks * 0.01F, ticks * 0.01F, 0.0F);
		GlStateManager3.matrixMode(5888);
        
		GlStateManager3.enableBlend();
		float colorScale = 0.5F;
		GlStateManager3.color(colorScale, colorScale, colorScale, 1.0F);
		GlStateManager3.disableLighting();
		GlStateManager3.blendFunc(1, 1);
        
		// The model copies its attributes from the renderer's model before rendering.
		this.model.copyAttributes(this.textureManager.getModel());
		this.model.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        
		// This resets the texture matrix and the render state.
		GlStateManager3.matrixMode(5890);
		GlStateManager3.loadIdentity();
		GlStateManager3.matrixMode(5888);
		GlStateManager3.enableLighting();
		GlStateManager3.disableBlend();
	}

	@Override
    public boolean shouldCombineTextures() {
        return false;
    }

	@Override
	public void render(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		renderCharge((ExplosiveMob) entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
	}
}
