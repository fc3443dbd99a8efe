package client;

// Blend switch, with the source and destination factors last sent to GL.
class GlBlendState {
	public ByteBuffer2 blendToggle = new ByteBuffer2(3042);
	public int srcFactor = 1;
	public int dstFactor = 0;
	public int srcFactorAlpha = 1;
	public int dstFactorAlpha = 0;

	GlBlendState(ConfigBuilder builder) {
	}
}
