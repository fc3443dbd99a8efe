/*
 * Produces a label made of the sprite's name followed by a fixed suffix, usable wherever a
 * Callable is expected.
 */
package core;

import java.util.concurrent.Callable;
import client.BlockRenderState;
import client.TextureAtlasSprite;

public class LabelCallable3 implements Callable {
	final BlockRenderState state;
	private final TextureAtlasSprite sprite;
	private static final String SUFFIX = decode(""); //$NON-NLS-1$

	public LabelCallable3(final BlockRenderState state, final TextureAtlasSprite sprite) {
		this.state = state;
		this.sprite = sprite;
	}

	@Override
	public String call() {
		// call and getLabel give the same string, built fresh from the sprite's current name on
		// each call.
		return getLabel();
	}

	public String getLabel() {
		return sprite.getName() + SUFFIX;
	}

	// XOR-decodes an encoded string constant.
	private static String decode(final String text) {
		final char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int key;
			// The key repeats every five characters, so index 3 uses 122 and index 8 uses 122
			// again.
			switch (i % 5) {
				case 0:
					key = 74;
					break;
				case 1:
					key = 29;
					break;
				case 2:
					key = 30;
					break;
				case 3:
					key = 122;
					break;
				default:
					key = 25;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
