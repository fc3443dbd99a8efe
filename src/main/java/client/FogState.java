package client;

// Fog switch, with the mode, density and range last sent to GL.
class FogState {
	public ByteBuffer2 fogToggle = new ByteBuffer2(2912);
	public int mode = 2048;
	public float density = 1.0F;
	public float start;
	public float end = 1.0F;

	FogState(ConfigBuilder builder) {
	}
}
