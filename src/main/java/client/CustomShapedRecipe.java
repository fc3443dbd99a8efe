/*
 * A 3×3 crafting recipe, with eight paper around a filled map, whose output is a map item. When
 * Config.mode is 0, a match also needs a filled map in the grid whose map data has a scale below
 * 4. In that mode the result is a single-item stack taken from that map stack instead of the
 * recipe's own output. In either mode the result gets a boolean tag set to true, and the tag's
 * name is XOR-decoded once in the static block.
 */
package client;

import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ShapedRecipe;
import game.ItemStack;
import game.World;
import game.CraftingInventory;

public class CustomShapedRecipe extends ShapedRecipe {
	private static final String tagName;

	static {
		// Decode the tag name
		char[] chars = "".toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 42;
					break;
				case 1:
					key = 98;
					break;
				case 2:
					key = 111;
					break;
				case 3:
					key = 29;
					break;
				default:
					key = 120;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		tagName = new String(chars).intern();
	}

	public CustomShapedRecipe() {
		super(3, 3, new ItemStack[]{
			new ItemStack(Items.paper), new ItemStack(Items.paper), new ItemStack(Items.paper),
			new ItemStack(Items.paper), new ItemStack(Items.filledMap, 0, 32767), new ItemStack(Items.paper),
			new ItemStack(Items.paper), new ItemStack(Items.paper), new ItemStack(Items.paper)}, new ItemStack(Items.map, 0, 0));
	}

	@Override
	public boolean matches(CraftingInventory craftingInventory, World world) {
		int mode = Config.mode;
		boolean matches = super.matches(craftingInventory, world);
		if (mode == 0) {
			if (!matches) {
				return false;
			}

			ItemStack dataStack = null;
			// The loop stops at the first filled map, so when there are several, only the earliest
			// slot is checked.
			for (int slot = 0; slot < craftingInventory.getSize() && dataStack == null; slot++) {
				ItemStack stack = craftingInventory.getStack(slot);
				if (stack != null && stack.getItem() == Items.filledMap) {
					dataStack = stack;
				}
			}

			if (dataStack == null) {
				return false;
			}

			ChunkLightData data = Items.filledMap.getMapData(dataStack, world);
			if (data == null) {
				return false;
			}

			// A map at scale 3 still matches, while one at scale 4 is rejected.
			return data.scale < 4;
		}

		return matches;
	}

	@Override
	public ItemStack getCraftingResult(CraftingInventory craftingInventory) {
		int mode = Config.mode;
		ItemStack result = mode == 0 ? null : super.getCraftingResult(craftingInventory);
		if (mode == 0) {
			for (int slot = 0; slot < craftingInventory.getSize() && result == null; slot++) {
				ItemStack stack = craftingInventory.getStack(slot);
				if (stack != null && stack.getItem() == Items.filledMap) {
					result = stack;
				}
			}

			result = result.copy();
			// The count is forced to 1 whatever the grid stack holds.
			result.stackSize = 1;
		}

		CompoundTag tag = result.getTagCompound();
		if (tag == null) {
			result.setTagCompound(new CompoundTag());
		}
		// Re-read after setTagCompound so the boolean below goes into the tag stored on the
		// result.
		tag = result.getTagCompound();

		tag.setBoolean(tagName, true);
		return result;
	}
}
