package client;

import java.nio.FloatBuffer;

import org.lwjgl.opengl.GL11;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BufferUtil;

/**
 * The fixed-function lighting models and items are drawn with: two directional lights from above,
 * one from the front left and one from the back right, over a dim ambient light, with the vertex
 * colour feeding the material.
 */
public class RenderHelper2 {
	/**
	 * One buffer is shared by every call. Each setColorBuffer overwrites it, so GL must take its
	 * contents before the next call. Only four of the 16 floats are used.
	 */
	private static final FloatBuffer colorBuffer = BufferUtil.allocateFloatBuffer(16);
	private static final float DIFFUSE = 0.6F;
	private static final float AMBIENT = 0.4F;

	public static void disableStandardItemLighting() {
		GlStateManager3.disableLighting();
		GlStateManager3.disableLight(0);
		GlStateManager3.disableLight(1);
		GlStateManager3.disableColorMaterial();
	}

	public static void enableStandardItemLighting() {
		GlStateManager3.enableLighting();
		GlStateManager3.enableLight(0);
		GlStateManager3.enableLight(1);
		GlStateManager3.enableColorMaterial();
		GlStateManager3.colorMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_AMBIENT_AND_DIFFUSE);
		// The two directions mirror each other in x and z, and both point mostly upward.
		setLight(GL11.GL_LIGHT0, 0.2F, 1.0F, -0.7F);
		setLight(GL11.GL_LIGHT1, -0.2F, 1.0F, 0.7F);
		GlStateManager3.shadeModel(GL11.GL_FLAT);
		// The global ambient of 0.4 plus a light's diffuse of 0.6 brings a face turned fully to
		// one light to 1.0.
		GL11.glLightModel(GL11.GL_LIGHT_MODEL_AMBIENT, setColorBuffer(AMBIENT, AMBIENT, AMBIENT, 1.0F));
	}

	/** The item lighting turned to face a screen: the lights come from above and in front of the viewer. */
	public static void enableGuiItemLighting() {
		GlStateManager3.pushMatrix();
		// GL stores light positions transformed by the current modelview matrix, so these
		// rotations turn the lights. The push and pop keep them from affecting anything else.
		GlStateManager3.rotate(-30.0F, 0.0F, 1.0F, 0.0F);
		GlStateManager3.rotate(165.0F, 1.0F, 0.0F, 0.0F);
		enableStandardItemLighting();
		GlStateManager3.popMatrix();
	}

	private static void setLight(int light, float x, float y, float z) {
		// The direction is normalised, and w = 0 makes it a directional light. For example, (0.2,
		// 1, -0.7) has length ≈ 1.237.
		float length = (float)Math.sqrt(x * x + y * y + z * z);
		GL11.glLight(light, GL11.GL_POSITION, setColorBuffer(x / length, y / length, z / length, 0.0F));
		GL11.glLight(light, GL11.GL_DIFFUSE, setColorBuffer(DIFFUSE, DIFFUSE, DIFFUSE, 1.0F));
		// There is no per-light ambient or specular. Ambient comes only from the light model, and
		// there are no highlights.
		GL11.glLight(light, GL11.GL_AMBIENT, setColorBuffer(0.0F, 0.0F, 0.0F, 1.0F));
		GL11.glLight(light, GL11.GL_SPECULAR, setColorBuffer(0.0F, 0.0F, 0.0F, 1.0F));
	}

	private static FloatBuffer setColorBuffer(float a, float b, float c, float d) {
		colorBuffer.clear();
		colorBuffer.put(a).put(b).put(c).put(d);
		// flip sets the limit to 4, so GL reads just these four values.
		colorBuffer.flip();
		return colorBuffer;
	}

	// Other names callers use for the members above.

	public static void enableLighting() {
		enableStandardItemLighting();
	}

	public static void enableItemLighting() {
		enableStandardItemLighting();
	}

	public static void disableLighting() {
		disableStandardItemLighting();
	}

	public static void disableItemLighting() {
		disableStandardItemLighting();
	}

	public static void disableStandardLighting() {
		disableStandardItemLighting();
	}
}
