package client;

import java.util.UUID;

/**
 * The skin a player has before (or without) a skin of their own: one of two, with wide or slim
 * arms, picked by the player's id so that a player always gets the same one.
 */
public class DefaultIcon {
	private static final ResourceLocation WIDE_SKIN = new ResourceLocation("");
	private static final ResourceLocation SLIM_SKIN = new ResourceLocation("");

	/**
	 * Always the wide skin, whatever the player.
	 */
	public static ResourceLocation getDefaultSkin() {
		return WIDE_SKIN;
	}

	public static ResourceLocation skinFor(UUID id) {
		return isSlim(id) ? SLIM_SKIN : WIDE_SKIN;
	}

	/** The arm model of the skin: "slim" or "default". */
	public static String modelNameFor(UUID id) {
		return isSlim(id) ? "slim" : "default";
	}

	private static boolean isSlim(UUID id) {
		// UUID.hashCode depends only on the id's bits, so the choice is the same on every run; odd
		// hashes get the slim skin.
		return (id.hashCode() & 1) == 1;
	}

	// Other names callers use for the members above.
	public static ResourceLocation get() {
		return getDefaultSkin();
	}

	public static ResourceLocation getDefault() {
		return getDefaultSkin();
	}

	public static ResourceLocation getSkinFor(UUID id) {
		return skinFor(id);
	}
}
