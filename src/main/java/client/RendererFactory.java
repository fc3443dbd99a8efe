package client;

/** Makes the simple block models the renderers add of their own: a cube of one sprite of the blocks atlas. */
public class RendererFactory {
	/** A full cube with the named sprite on all six faces; tintIndex -1 draws it untinted, 0 with the biome colour. */
	public static Renderer3 create(String spriteName, int tintIndex) {
		// The sprite is looked up in the current client's blocks atlas on every call and is not
		// kept here.
		TextureAtlasSprite sprite = Minecraft2.getInstance().getTextureMapBlocks().getAtlasSprite(spriteName);
		return ModelBakery.cube(sprite, tintIndex);
	}
}
