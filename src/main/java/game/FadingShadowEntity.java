/*
 * Draws a particle as a flat horizontal square a quarter block wide at its position, tinted by the
 * world light there and alpha-blended. tick advances age and removes the particle when it reaches
 * maxAge, 200 ticks, while renderParticle turns age plus the partial tick into a fading alpha.
 */
package game;

import render.BufferBuilder;
import client.GlStateManager;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import client.ResourceLocation;
import client.Tessellator;
import client.TextureManager;
import client.Entity;
import client.GlStateManager3;

public class FadingShadowEntity extends Particle {

	private static final ResourceLocation TEXTURE;
	private int age;
	private int maxAge;
	private TextureManager textureManager;
	private static final String TEXTURE_NAME;

	static {
		// The texture path is decoded once at class load and wrapped as the texture that rendering
		// binds.
		TEXTURE_NAME = decode("");
		TEXTURE = new ResourceLocation(TEXTURE_NAME);
	}

	public FadingShadowEntity(TextureManager textureManager, World level, double x, double y, double z) {
		super(level, x, y, z, 0.0D, 0.0D, 0.0D);
		this.textureManager = textureManager;
		motionZ = 0.0D;
		motionY = 0.0D;
		motionX = 0.0D;
		maxAge = 200;
	}

	@Override
	public void renderParticle(BufferBuilder builder, Entity entity, float partialTicks, float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
		// Alpha stays at its full 0.2 while 2-2p² is at least 1, i.e. up to p≈0.71, then falls to
		// 0 at p=1; e.g. p=0.9 gives 0.38*0.2=0.076.
		float progress = (age + partialTicks) / maxAge;
		float alpha = 2.0F - progress * progress * 2.0F;
		if (alpha > 1.0F) {
			alpha = 1.0F;
		}
		alpha *= 0.2F;
		GlStateManager3.disableLighting();
		float scale = 0.125F;
		// Offsets from the interpolated render origin.
		float x = (float) (this.posX - interpPosX);
		float y = (float) (this.posY - interpPosY);
		float z = (float) (this.posZ - interpPosZ);
		float brightness = world.getLightBrightness(new BlockPos3(this));
		textureManager.bindTexture(TEXTURE);
		GlStateManager3.enableBlend();
		// 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, standard alpha blending.
		GlStateManager3.blendFunc(770, 771);
		builder.startDrawingQuads();
		builder.setColorRGBA(brightness, brightness, brightness, alpha);
		// Four corners at ±0.125 on x and z at one height, with UVs spanning the whole texture.
		builder.addVertexWithUV(x - scale, y, z + scale, 0.0D, 1.0D);
		builder.addVertexWithUV(x + scale, y, z + scale, 1.0D, 1.0D);
		builder.addVertexWithUV(x + scale, y, z - scale, 1.0D, 0.0D);
		builder.addVertexWithUV(x - scale, y, z - scale, 0.0D, 0.0D);
		Tessellator.getInstance().draw();
		// Blend and lighting are restored after the draw for later rendering.
		GlStateManager3.disableBlend();
		GlStateManager3.enableLighting();
	}

	@Override
	public void tick() {
		++age;
		// Age climbs by one from 0, so this equality check removes the particle on the 200th tick.
		if (age == maxAge) {
			remove();
		}
	}

	@Override
	public int getRenderLayer() {
		return 3;
	}

	// reverses the XOR scrambling of the stored string
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			// The key is chosen by index mod 5, e.g. index 6 uses 86.
			switch (index % 5) {
			case 0:
				key = 53;
				break;
			case 1:
				key = 86;
				break;
			case 2:
				key = 9;
				break;
			case 3:
				key = 19;
				break;
			default:
				key = 95;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

}
