/*
 * Forwards each call of the GlStateManager interface to LWJGL's GL11 with the same arguments, and
 * keeps no state and caches no values. Every call therefore reaches GL at once and needs a current
 * GL context on the calling thread.
 */
package client;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;

/** The GL wrapper behind GlStateProvider: each call goes straight to GL. */
public class GlStateManagerImpl implements GlStateManager {
	@Override
	public void loadIntBuffer(int pname, IntBuffer params) {
		// Writes the value of pname into params rather than returning it, unlike getState below.
		GL11.glGetInteger(pname, params);
	}

	@Override
	public void enable(int cap) {
		GL11.glEnable(cap);
	}

	@Override
	public void disable(int cap) {
		GL11.glDisable(cap);
	}

	/** Binds texture name second to target first. */
	@Override
	public void setPair(int first, int second) {
		GL11.glBindTexture(first, second);
	}

	@Override
	public void color(float red, float green, float blue, float alpha) {
		GL11.glColor4f(red, green, blue, alpha);
	}

	@Override
	public void setOffset(float x, float y) {
		GL11.glPolygonOffset(x, y);
	}

	@Override
	public void translate(float x, float y, float z) {
		GL11.glTranslatef(x, y, z);
	}

	@Override
	public void scale(float x, float y, float z) {
		GL11.glScalef(x, y, z);
	}

	@Override
	public void setMode(int mode) {
		GL11.glMatrixMode(mode);
	}

	@Override
	public void reset() {
		GL11.glLoadIdentity();
	}

	@Override
	public int getState(int pname) {
		return GL11.glGetInteger(pname);
	}

	@Override
	public void setFunc(int first, int second) {
		GL11.glBlendFunc(first, second);
	}

	@Override
	public void flush() {
		GL11.glFlush();
	}

	@Override
	public void bindTexture(int id) {
		// Always binds to the 2D texture target, where setPair takes the target as its first
		// argument.
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
	}

	/** Sets texture parameter second of target first to third. */
	@Override
	public void setTriple(int first, int second, int third) {
		GL11.glTexParameteri(first, second, third);
	}

	/** Fills the buffer with new texture names. */
	@Override
	public void loadBuffer(IntBuffer buffer) {
		GL11.glGenTextures(buffer);
	}

	@Override
	public void drawPixels(int target, int level, int internalFormat, int width, int height, int border, int format, int type, ByteBuffer pixels) {
		// Uploads a whole image into the texture bound to target, and sets its size and format.
		GL11.glTexImage2D(target, level, internalFormat, width, height, border, format, type, pixels);
	}

	@Override
	public void readPixels(int target, int level, int xOffset, int yOffset, int width, int height, int format, int type, ByteBuffer pixels) {
		// Replaces only a rectangle of the texture bound to target, which must already have an
		// image large enough for it.
		GL11.glTexSubImage2D(target, level, xOffset, yOffset, width, height, format, type, pixels);
	}
}
