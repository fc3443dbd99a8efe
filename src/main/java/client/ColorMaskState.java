package client;

// The colour write mask last sent to GL.
class ColorMaskState {
	public boolean red = true;
	public boolean green = true;
	public boolean blue = true;
	public boolean alpha = true;

	ColorMaskState(ConfigBuilder builder) {
	}
}
