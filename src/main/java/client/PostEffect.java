package client;

/**
 * A post-processing effect over the drawn world (a shader group): what the game renderer keeps of one.
 * The shader group class (FLY/SpriteAtlas) is the one kind; none is loaded while the shader list is empty.
 */
public interface PostEffect {
	/** The effect's name (its definition file), shown on the debug screen. */
	String getName();

	/** The display size changed: resize the effect's buffers. */
	void resize(int width, int height);

	/** Frees the effect's GL objects. */
	void close();
}
