/*
 * Defines a block whose state pairs a wood variant property with the inherited axis property, and
 * converts between that state and a metadata number. The low two bits select the variant and the
 * bits worth 4 and 8 select the axis. Creative sub-blocks, item stacks and drops all use the
 * variant's metadata as the damage value.
 */
package client;

import game.BlockPredicate;
import java.util.List;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import game.CreativeTabs;
import game.Item4;
import game.ItemStack;
import game.WoodType;

public class LeafBlock extends AbstractLeavesBlock
{
	/**
	 * Assigned once in the static initializer below, so every instance of this block shares the
	 * same property key.
	 */
	public static final PropertyKey VARIANT;

	static
	{
		// The property name is stored XOR-encoded with a repeating five-value key
		char[] chars = "".toCharArray();
		for (int index = 0; index < chars.length; index++)
		{
			int key;
			switch (index % 5)
			{
			case 0:
				key = 110;
				break;
			case 1:
				key = 92;
				break;
			case 2:
				key = 32;
				break;
			case 3:
				key = 52;
				break;
			default:
				key = 111;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		// The decoded characters become the property name, and intern returns the canonical String
		// for that text.
		VARIANT = PropertyKey.create(new String(chars).intern(), WoodType.class, new BlockPredicate());
	}

	public LeafBlock()
	{
		// Each new block starts as oak on the Y axis, and getStateFromMeta builds its result on
		// top of this default.
		this.setDefaultState(stateContainer.getDefaultState().withProperty(VARIANT, WoodType.OAK).withProperty(AXIS,	LogAxis.Y));
	}
	
	@Override
	public void getSubBlocks(Item4 itemIn, CreativeTabs tab, List list)
	{
		// Adds one stack for each of the four listed variants, with damage equal to that variant's
		// metadata.
		list.add(new ItemStack(itemIn, 1, WoodType.OAK.getMetadata()));
		list.add(new ItemStack(itemIn, 1, WoodType.SPRUCE.getMetadata()));
		list.add(new ItemStack(itemIn, 1, WoodType.BIRCH.getMetadata()));
		list.add(new ItemStack(itemIn, 1, WoodType.JUNGLE.getMetadata()));
	}

	@Override
	public BlockState getStateFromMeta(int meta)
	{
		// The mask meta & 3 already limits the value to 0 through 3, so % 4 leaves it unchanged.
		// For example, meta 6 gives variant index 2.
		BlockState iblockstate = this.getDefaultState().withProperty(VARIANT, WoodType.byMetadata((meta & 3) % 4));

		// Bits 2 and 3 select the axis. For example, 6 & 12 = 4 gives X, and a mask result of 12
		// gives NONE.
		switch (meta & 12)
		{
		case 0:
			iblockstate = iblockstate.withProperty(AXIS, LogAxis.Y);
			break;
		case 4:
			iblockstate = iblockstate.withProperty(AXIS, LogAxis.X);
			break;
		case 8:
			iblockstate = iblockstate.withProperty(AXIS, LogAxis.Z);
			break;
		default:
			iblockstate = iblockstate.withProperty(AXIS, LogAxis.NONE);
		}

		return iblockstate;
	}

	@Override
	public int getMetaFromState(BlockState state)
	{
		int i = 0;
		// The variant's metadata fills the low bits. Axis Y adds no bits, which matches case 0 in
		// getStateFromMeta.
		i = i | ((WoodType) state.getValue(VARIANT)).getMetadata();

		switch ((LogAxis) state.getValue(AXIS))
		{
		case X:
			i |= 4;
			break;
		case Z:
			i |= 8;
			break;
		case NONE:
			i |= 12;
			break;
		default:
			break;
		}

		return i;
	}

	@Override
	protected BlockStateContainer createBlockState()
	{
		// Registers VARIANT and AXIS, the two properties that withProperty sets in this class.
		return new BlockStateContainer(this, new Property2[] { VARIANT, AXIS });
	}

	@Override
	protected ItemStack createStackedBlock(BlockState state)
	{
		return new ItemStack(Item4.getItemByConfig(this), 1, ((WoodType) state.getValue(VARIANT)).getMetadata());
	}

	@Override
	public int damageDropped(BlockState state)
	{
		// The drop keeps only the variant's metadata and discards the axis bits.
		return ((WoodType) state.getValue(VARIANT)).getMetadata();
	}
}
