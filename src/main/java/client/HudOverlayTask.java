/*
 * With Config.FLAG at 0, draws up to two lines of white text each frame while the task is enabled:
 * one when the player holds an offhand item, and one when inventory slot 3 holds the item
 * registered for Blocks.CHECKED_BLOCK and the hidden setting is off.
 */
package client;

import Lorvilix.Blocks;
import game.Item4;
import game.ItemStack;

public class HudOverlayTask extends BaseTask {
	private static final String[] STRINGS;

	// Strings are stored XOR-encoded and decoded once when the class loads
	static {
		String[] encoded = new String[] {"", "", "", ""};
		String[] decoded = new String[encoded.length];

		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();

			for (int position = 0; position < chars.length; position++) {
				int key;
				switch (position % 5) {
					case 0:
						key = 72;
						break;
					case 1:
						key = 32;
						break;
					case 2:
						key = 63;
						break;
					case 3:
						key = 60;
						break;
					default:
						key = 53;
				}

				chars[position] = (char) (chars[position] ^ key);
			}

			decoded[index] = new String(chars).intern();
		}

		STRINGS = decoded;
	}

	public HudOverlayTask() {
		super(STRINGS[3], STRINGS[2], Category.RENDER,
				0);
	}

	@Override
	public void render() {
		int flag = Config.FLAG;
		if (flag == 0) {
			if (!this.isEnabled()) {
				return;
			}
		}

		// Read before any check; a null stack ends the render only on the path that would draw the
		// second line.
		ItemStack stack = this.mc.player.inventory.getStackInSlot(3);
		boolean condition = this.mc.player.hasOffhandItem();
		if (flag == 0) {
			if (condition) {
				// Placed at half the screen width minus 12; 16777215 is 0xFFFFFF.
				Minecraft2.getInstance().fontRenderer.drawString(STRINGS[0], 2, this.mc.width / 2 - 12, 16777215);
			}

			condition = this.mc.settings.hidden;
		}

		if (!condition) {
			if (flag == 0) {
				if (stack == null) {
					return;
				}
			}

			if (stack.getItem() == Item4.REGISTRY(Blocks.CHECKED_BLOCK)) {
				FontRenderer3 fontRenderer = Minecraft2.getInstance().fontRenderer;
				String text = STRINGS[1];
				int center = this.mc.width / 2;
				// Moved further up when the first line is shown too
				int offset = this.mc.player.hasOffhandItem() ? 1 : 0;
				if (flag == 0) {
					// Example: width 400 gives 200 - 22 = 178 with an offhand item and 188
					// without.
					offset = offset != 0 ? 22 : 12;
				}

				fontRenderer.drawString(text, 2, center - offset, 16777215);
			}
		}
	}
}
