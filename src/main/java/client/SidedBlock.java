/*
 * A coloured glass pane block that adds a colour property, TYPE, to the four side-connection flags
 * of ThinPaneBlock. The colour is stored as the block's metadata. That metadata is also the damage
 * value of the dropped item and of each creative-menu stack, so the item and the placed block
 * agree on colour. Placing or breaking the block on a non-remote world calls BlockHelper.updateAt
 * at its position.
 */
package client;

import java.util.List;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import game.CreativeTabs;
import game.Item4;
import game.Material;
import game.ItemStack;
import game.World;
import game.ThinPaneBlock;
import game.DyeColor;

public class SidedBlock extends ThinPaneBlock {
	public static final PropertyKey TYPE;

	public SidedBlock() {
		super(Material.GLASS, false);
		// Starts unconnected on every side, with the default colour.
		this.setDefaultState(this.stateContainer.getDefaultState().withProperty(NORTH, Boolean.valueOf(false)).withProperty(EAST, Boolean.valueOf(false)).withProperty(SOUTH, Boolean.valueOf(false)).withProperty(WEST, Boolean.valueOf(false)).withProperty(TYPE, DyeColor.DEFAULT));
		this.setCreativeTab(CreativeTabs.GRASS);
	}

	@Override
	public int damageDropped(BlockState state) {
		// Uses the same mapping as getMetaFromState, so a broken block drops the item for its own
		// colour.
		return ((DyeColor)state.getValue(TYPE)).getMetadata();
	}

	@Override
	public void getSubBlocks(Item4 item, CreativeTabs creativetabs, List list) {
		// Adds one stack per colour, with metadata 0 to n − 1 for n colours.
		for (int meta = 0; meta < DyeColor.values().length; ++meta) {
			list.add(new ItemStack(item, 1, meta));
		}
	}

	@Override
	public RenderShape getBlockLayer() {
		return RenderShape.TRANSLUCENT;
	}

	@Override
	public BlockState getStateFromMeta(int meta) {
		// Inverse of getMetaFromState, going through DyeColor.byMetadata.
		return this.getDefaultState().withProperty(TYPE, DyeColor.byMetadata(meta));
	}

	@Override
	public int getMetaFromState(BlockState state) {
		return ((DyeColor)state.getValue(TYPE)).getMetadata();
	}

	@Override
	protected BlockStateContainer createBlockState() {
		// Declares the five properties that the constructor's default state sets.
		return new BlockStateContainer(this, new Property2[]{NORTH, EAST, WEST, SOUTH, TYPE});
	}

	@Override
	public void onBlockAdded(World world, BlockPos3 pos, BlockState state) {
		// Only a non-remote world runs the update.
		if (world.isRemote) {
			return;
		}

		BlockHelper.updateAt(world, pos);
	}

	@Override
	public void breakBlock(World world, BlockPos3 pos, BlockState state) {
		if (world.isRemote) {
			return;
		}

		BlockHelper.updateAt(world, pos);
	}

	// XOR-decodes an obfuscated string constant
	private static String decode(String encoded) {
		// Each character is XORed with a key picked by its index mod 5, and the result is
		// interned.
		char[] chars = encoded.toCharArray();

		for (int i = 0; i < chars.length; ++i) {
			int key;
			switch (i % 5) {
				case 0:
					key = 125;
					break;
				case 1:
					key = 22;
					break;
				case 2:
					key = 51;
					break;
				case 3:
					key = 64;
					break;
				default:
					key = 12;
					break;
			}

			chars[i] = (char)(chars[i] ^ key);
		}

		return new String(chars).intern();
	}

	static {
		// Static initializers run in textual order, so this runs before COLOR is initialized and
		// COLOR receives the assigned TYPE rather than null.
		TYPE = PropertyKey.create(decode(""), DyeColor.class);
	}

	/** = TYPE (the model mapper's name: the pane's colour). */
	public static final PropertyKey COLOR = TYPE;
}
