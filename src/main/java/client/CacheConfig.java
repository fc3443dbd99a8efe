package client;

// Colour-material switch, with the face and mode last sent to GL.
class CacheConfig {
	public ByteBuffer2 colorMaterialToggle = new ByteBuffer2(2903);
	public int face = 1032;
	public int mode = 5634;

	CacheConfig(ConfigBuilder builder) {
	}
}
