/*
 * Holds a red, green, blue and alpha colour as floats; the no-argument constructor starts at
 * opaque white, 1.0 in each.
 */
package client;

// A colour last sent to GL.
class ColorState {
	public float red = 1.0F;
	public float green = 1.0F;
	public float blue = 1.0F;
	public float alpha = 1.0F;

	ColorState() {
	}

	ColorState(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}
}
