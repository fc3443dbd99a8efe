/*
 * Implements a command, needing permission level 2, that checks whether one box of blocks matches
 * a second box of the same extent, counting the positions that match. execute reads three
 * coordinate triples from arguments 0, 3 and 6. It builds the source box from the first two and
 * the destination box from the third, then walks every source position and compares its block
 * state and tile entity data with the position shifted by a fixed offset. Any mismatch aborts with
 * a CommandException; otherwise the count is stored as the AFFECTED_BLOCKS stat and reported. All
 * user-facing text comes from the static strings table, which decode fills when the class loads.
 */
package client;

import java.util.List;
import game.BlockPos3;
import Lorvilix.Blocks;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import game.TileEntity;
import game.World;

import game.CommandException3;
public class ActionHandler37 extends CommandBase
{
	/**
	 * Return the required permission level for this command.
	 */
	@Override
	public int getRequiredPermissionLevel()
	{
		return 2;
	}

	/**
	 * Gets the usage string for the command.
	 */
	@Override
	public String getUsage(CommandSender par1ICommandSender)
	{
		return strings[0];
	}

	/**
	 * Callback for when the command is executed
	 */
	@Override
	public void execute(CommandSender par1ICommandSender, String[] par2ArrayOfStr) throws CommandException
	{
		// Nine arguments are the minimum: three coordinates for each of the three positions. A
		// tenth optional argument selects a mode.
		if (par2ArrayOfStr.length < 9)
		{
			throw new CommandException3(strings[0], new Object[0]);
		}
		else
		{
			// The stat is set to zero first, so any exception thrown below leaves zero affected
			// blocks rather than an earlier value.
			par1ICommandSender.setCommandStat(Messages2.AFFECTED_BLOCKS, 0);
			BlockPos3 blockpos3 = parseBlockPos(par1ICommandSender, par2ArrayOfStr, 0, false);
			BlockPos3 blockpos31 = parseBlockPos(par1ICommandSender, par2ArrayOfStr, 3, false);
			BlockPos3 blockpos32 = parseBlockPos(par1ICommandSender, par2ArrayOfStr, 6, false);
			// The source box spans the corners given by arguments 0-2 and 3-5.
			BoundingBox2 axisalignedbb = new BoundingBox2(blockpos3, blockpos31);
			// The destination box starts at the third position, and its far corner is that
			// position plus the source box's getLength.
			BoundingBox2 axisalignedbb1 = new BoundingBox2(blockpos32, blockpos32.add(axisalignedbb.getLength()));
			// This is the source box volume, checked against the 524288 limit before any block is
			// read; the error at the end reports both numbers.
			int i = axisalignedbb.getXSize() * axisalignedbb.getYSize() * axisalignedbb.getZSize();

			if (i <= 524288)
			{
				// Both boxes must lie within Y 0 to 255 inclusive; failing either check gives the
				// same strings[5] error as an unloaded area.
				if (axisalignedbb.minY >= 0 && axisalignedbb.maxY < 256)
				{
					if (axisalignedbb1.minY >= 0 && axisalignedbb1.maxY < 256)
					{
						World world = par1ICommandSender.getWorld();

						if (world.isAreaLoaded(axisalignedbb) && world.isAreaLoaded(axisalignedbb1))
						{
							boolean flag1 = false;

							// flag1 is true only when a tenth argument equals strings[1]; air
							// blocks in the source are then skipped and not counted.
							if (par2ArrayOfStr.length > 9)
							{
								flag1 = par2ArrayOfStr[9].equals(strings[1]);
							}

							int j = 0;
							// This is the offset from source to destination. For example, a source
							// min of (10,64,10) and a destination min of (20,64,30) give
							// (10,0,20), so (11,65,12) is compared with (21,65,32).
							BlockPos3 blockpos33 = new BlockPos3(axisalignedbb1.minX - axisalignedbb.minX, axisalignedbb1.minY - axisalignedbb.minY, axisalignedbb1.minZ - axisalignedbb.minZ);

							// The loops run from min to max inclusive, with Z outermost and X
							// innermost; the first mismatch in that order ends the command.
							for (int k = axisalignedbb.minZ; k <= axisalignedbb.maxZ; ++k)
							{
								for (int l = axisalignedbb.minY; l <= axisalignedbb.maxY; ++l)
								{
									for (int i1 = axisalignedbb.minX; i1 <= axisalignedbb.maxX; ++i1)
									{
										BlockPos3 blockpos = new BlockPos3(i1, l, k);
										BlockPos3 blockpos1 = blockpos.add(blockpos33);
										BlockState iblockstate = world.getBlockState(blockpos);

										if (!flag1 || iblockstate.getBlock() != Blocks.AIR)
										{
											// Block states are compared with ==, that is, by
											// reference identity.
											if (iblockstate == world.getBlockState(blockpos1))
											{
												TileEntity tileentity = world.getTileEntity(blockpos);
												TileEntity tileentity1 = world.getTileEntity(blockpos1);
												// A tile entity only at the source counts as a
												// mismatch; one only at the destination does not,
												// because flag2 stays false.
												boolean flag2 = tileentity != null && tileentity1 == null;

												if (tileentity != null && tileentity1 != null)
												{
													// When both positions have tile entities, each is
													// written to a fresh tag and three entries are
													// removed from each before the tags are compared, so
													// those entries do not affect the result.
													CompoundTag nbttagcompound = new CompoundTag();
													tileentity.writeToNBT(nbttagcompound);
													nbttagcompound.removeTag("");
													nbttagcompound.removeTag("");
													nbttagcompound.removeTag("");
													CompoundTag nbttagcompound1 = new CompoundTag();
													tileentity1.writeToNBT(nbttagcompound1);
													nbttagcompound1.removeTag("");
													nbttagcompound1.removeTag("");
													nbttagcompound1.removeTag("");
													flag2 = !nbttagcompound.equals(nbttagcompound1);
												}

												if (flag2)
												{
													throw new CommandException(strings[3], new Object[0]);
												}

												// j counts only positions that were compared and
												// matched; skipped air is excluded.
												++j;
											}
											else
											{
												throw new CommandException(strings[3], new Object[0]);
											}
										}
									}
								}
							}

							// The stat is reached only if no mismatch was thrown, so it equals the
							// number of matched positions.
							par1ICommandSender.setCommandStat(Messages2.AFFECTED_BLOCKS, j);
							notifyCommandListener(par1ICommandSender, this, strings[4], new Object[] { Integer.valueOf(j) });
						}
						else
						{
							throw new CommandException(strings[5], new Object[0]);
						}
					}
					else
					{
						throw new CommandException(strings[5], new Object[0]);
					}
				}
				else
				{
					throw new CommandException(strings[5], new Object[0]);
				}
			}
			else
			{
				throw new CommandException(strings[2], new Object[] { Integer.valueOf(i), Integer.valueOf(524288) });
			}
		}
	}

	/**
	 * Returns the tab completion options for the given arguments.
	 */
	@Override
	public List getTabCompletions(CommandSender par1ICommandSender, String[] par2ArrayOfStr, BlockPos3 par3ChunkCoordinates)
	{
		// With 1-3 arguments, the first coordinate triple is completed, with 4-6 the second and
		// with 7-9 the third; with exactly 10, the last word is matched against strings[1] or
		// strings[7]. Any other count returns null.
		return par2ArrayOfStr.length > 0 && par2ArrayOfStr.length <= 3 ? getTabCompletionCoordinate(par2ArrayOfStr, 0, par3ChunkCoordinates) : (par2ArrayOfStr.length > 3 && par2ArrayOfStr.length <= 6 ? getTabCompletionCoordinate(par2ArrayOfStr, 3, par3ChunkCoordinates) : (par2ArrayOfStr.length > 6 && par2ArrayOfStr.length <= 9 ? getTabCompletionCoordinate(par2ArrayOfStr, 6, par3ChunkCoordinates) : (par2ArrayOfStr.length == 10 ? getListOfStringsMatchingLastWord(par2ArrayOfStr, new String[] {strings[1], strings[7]}) : null)));
	}

	@Override
	public String getName() {
		return strings[6];
	}
	/**
	 * Eight entries, indexed 0 to 7 by the methods above, are filled once by the static
	 * initializer.
	 */
	private static final String[] strings;

	static
	{
		String[] decoded = new String[8];
		for (int index = 0; index < decoded.length; index++)
		{
			decoded[index] = decode("");
		}
		strings = decoded;
	}

	// Decodes an entry of the obfuscated string table.
	private static String decode(String encoded)
	{
		// Each character is XORed with one of five fixed keys, chosen by its index modulo 5; for
		// example, index 7 gives 7 % 5 = 2, which selects key 83. The resulting string is
		// interned.
		char[] chars = encoded.toCharArray();
		int index = 0;
		while (index < chars.length) {
			int key;
			switch (index % 5)
			{
			case 0:
				key = 53;
				break;
			case 1:
				key = 125;
				break;
			case 2:
				key = 83;
				break;
			case 3:
				key = 125;
				break;
			default:
				key = 102;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		return new String(chars).intern();
	}
}
