/*
 * Supplies an anvil-style repair screen for a world and position: fixed id and name strings,
 * hidden from view, a display name built from the anvil block's name plus a suffix, and a
 * RepairContainer for the opening player's inventory.
 */
package core;

import game.BlockPos3;
import Lorvilix.Blocks;
import game.Player2;
import client.Component;
import client.ChatMessage2;
import game.PlayerInventory;
import game.World;
import game.Container;
import game.RepairContainer;

public class ContainerProvider implements EntityFactory2 {
	private final World world;
	private final BlockPos3 pos;
	private static final String[] STRINGS = { decode(""), decode(""), decode("") };

	public ContainerProvider(final World world, final BlockPos3 pos) {
		this.world = world;
		this.pos = pos;
	}

	@Override
	public String getGuiId() {
		return STRINGS[2];
	}

	@Override
	public String getName() {
		return STRINGS[1];
	}

	@Override
	public boolean isVisible() {
		return false;
	}

	@Override
	public Component getDisplayName() {
		// A new message with no format arguments is built on every call.
		return new ChatMessage2(Blocks.ANVIL.getName() + STRINGS[0], new Object[0]);
	}

	@Override
	public Container create(final PlayerInventory inv, final Player2 player) {
		return new RepairContainer(inv, this.world, player);
	}

	// XOR-decodes an encoded string constant.
	private static String decode(final String text) {
		final char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int key;
			// Each character is XORed with a key picked by its index mod 5, so index 7 uses 83,
			// and the result is interned.
			switch (i % 5) {
				case 0:
					key = 61;
					break;
				case 1:
					key = 116;
					break;
				case 2:
					key = 83;
					break;
				case 3:
					key = 103;
					break;
				default:
					key = 42;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
