package client;

/** Where on the texture a named box of a model starts. */
public class TextureOffset {
	public final int textureOffsetX;
	public final int textureOffsetY;

	/**
	 * Both fields are final, so an offset never changes once it is made.
	 */
	public TextureOffset(int textureOffsetX, int textureOffsetY) {
		this.textureOffsetX = textureOffsetX;
		this.textureOffsetY = textureOffsetY;
	}
}
