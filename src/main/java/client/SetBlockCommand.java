/*
 * Implements a command, requiring permission level 2, that places a block at given coordinates.
 * The arguments are x, y, z, a block name, then optional metadata, a mode word and tag data.
 * execute parses the position and block and checks the position against the world. It may clear or
 * remove the existing block, places the new state, applies parsed tag data to a tile entity, and
 * records the affected-block count. Config.flowMode changes how the metadata, the mode word and
 * the old tile entity are handled.
 */
package client;

import java.util.List;
import Lorvilix.Blocks;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import game.TileEntity;
import game.BlockPos3;
import game.World;
import game.JsonToNBT;
import game.ParseException2;

import game.CommandException3;
public class SetBlockCommand extends CommandBase
{
	private static final String[] STRINGS;

	static
	{
		String[] encoded = new String[] {"", "", "", "", "", "", "", "", ""};
		STRINGS = new String[encoded.length];

		for (int index = 0; index < encoded.length; ++index)
		{
			STRINGS[index] = decode(encoded[index]);
		}
	}

	// Strings are kept XOR-encoded and decoded once when the class loads.
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();

		for (int index = 0; index < chars.length; ++index)
		{
			chars[index] = (char) (chars[index] ^ keyAt(index));
		}

		return new String(chars).intern();
	}

	private static int keyAt(int index)
	{
		// Cases 3 and 4 share the key 43, so only four distinct values repeat over each five
		// characters.
		switch (index % 5)
		{
			case 0:
				return 12;
			case 1:
				return 84;
			case 2:
				return 9;
			case 3:
				return 43;
			default:
				return 43;
		}
	}

	@Override
	public String getName()
	{
		return STRINGS[8];
	}

	@Override
	public int getPermissionLevel()
	{
		return 2;
	}

	@Override
	public String getUsage(CommandSender sender)
	{
		return STRINGS[6];
	}

	@Override
	public void execute(CommandSender sender, String[] args) throws CommandException
	{
		int mode = Config.flowMode;

		// x, y, z and the block name are all required.
		if (args.length < 4)
		{
			throw new CommandException3(STRINGS[6], new Object[0]);
		}
		else
		{
			// The count starts at 0, so any failure below leaves 0; it becomes 1 only after a
			// successful placement.
			sender.setCommandStat(Messages2.AFFECTED_BLOCKS, 0);
			BlockPos3 blockpos = parseBlockPos(sender, args, 0, false);
			Config Block = CommandBase.getBlockByText(sender, args[3]);
			int i = 0;

			// In mode 0, metadata comes from args[4], limited to 0..15, and defaults to 0.
			// Otherwise it takes the argument count, so 6 arguments give 6.
			if (mode != 0)
			{
				i = args.length;
			}
			else if (args.length >= 5)
			{
				i = parseInt(args[4], 0, 15);
			}

			World world = sender.getWorld();

			if (!world.isValid(blockpos))
			{
				throw new CommandException(STRINGS[1], new Object[0]);
			}
			else
			{
				CompoundTag nbttagcompound = new CompoundTag();
				boolean flag = false;

				// Tag data is parsed only in mode 0, with at least seven arguments and a block
				// that has a tile entity. Every argument from index 6 onward is joined into one
				// text. flag records a successful parse.
				if (mode == 0 && args.length >= 7 && Block.hasTileEntity())
				{
					String s = getChatComponentFromArgs(sender, args, 6).getUnformattedText();

					try
					{
						nbttagcompound = JsonToNBT.parse(s);
						flag = true;
					}
					catch (ParseException2 nbtexception)
					{
						throw new CommandException(STRINGS[4], new Object[] {nbtexception.getMessage()});
					}
				}

				if (mode != 0)
				{
					if (args.length >= 7 && !args[5].equals(STRINGS[3]))
					{
						throw new CommandException(STRINGS[5], new Object[0]);
					}
				}
				else if (args.length >= 6)
				{
					// This word destroys the current block with drops. If the new block is air,
					// the command reports success and stops there.
					if (args[5].equals(STRINGS[3]))
					{
						world.destroyBlock(blockpos, true);

						if (Block == Blocks.air)
						{
							notifyOperators(sender, this, STRINGS[0], new Object[0]);
							return;
						}
					}
					else if (args[5].equals(STRINGS[2]) && !world.isAirBlock(blockpos))
					{
						throw new CommandException(STRINGS[5], new Object[0]);
					}
				}

				// An existing tile entity is removed first: a container has its contents cleared,
				// then the block is set to air. The update flag is 2 when the target is air,
				// otherwise 4.
				TileEntity tileentity1 = world.getTileEntity(blockpos);

				if (mode != 0 || tileentity1 != null)
				{
					if (mode != 0 || tileentity1 instanceof Container2)
					{
						((Container2)tileentity1).clear();
					}

					world.setBlockState(blockpos, Blocks.air.getDefaultState(), Block == Blocks.air ? 2 : 4);
				}

				BlockState iblockstate = Block.getStateFromMeta(i);
				boolean placed = world.setBlockState(blockpos, iblockstate, 2);

				if (mode == 0)
				{
					if (!placed)
					{
						throw new CommandException(STRINGS[5], new Object[0]);
					}

					// From here on, placed means the tag parsed, so tag data is applied only when
					// both placement and parsing succeeded.
					placed = flag;
				}

				if (placed)
				{
					TileEntity TileEntity = world.getTileEntity(blockpos);

					if (mode != 0)
					{
						return;
					}

					if (TileEntity != null)
					{
						// The block's coordinates are written into the tag before it is loaded, so
						// the tile entity keeps this position.
						nbttagcompound.setInteger("", blockpos.getX());
						nbttagcompound.setInteger("", blockpos.getY());
						nbttagcompound.setInteger("", blockpos.getZ());
						TileEntity.readFromNBT(nbttagcompound);
					}
				}

				world.notifyNeighbors(blockpos, iblockstate.getBlock());
				sender.setCommandStat(Messages2.AFFECTED_BLOCKS, 1);
				notifyOperators(sender, this, STRINGS[0], new Object[0]);
			}
		}
	}

	@Override
	public List tabComplete(CommandSender sender, String[] args, BlockPos3 pos)
	{
		if (Config.flowMode != 0)
		{
			// Outside mode 0, only the fourth argument gets suggestions: the three mode words. In
			// mode 0, arguments 1 to 3 complete coordinates, the fourth completes registry block
			// names, and the sixth completes the mode words.
			return args.length == 4 ? getMatchingStrings(args, new String[] {STRINGS[7], STRINGS[3], STRINGS[2]}) : null;
		}

		return args.length > 0 && args.length <= 3 ? completeCoordinates(args, 0, pos) : (args.length == 4 ? getMatchingKeys(args, Config.REGISTRY.keySet()) : (args.length == 6 ? getMatchingStrings(args, new String[] {STRINGS[7], STRINGS[3], STRINGS[2]}) : null));
	}

}
