/*
 * Implements a command that checks whether the block at given coordinates is a named block type,
 * optionally with a given metadata value and tile-entity NBT, and fails with a CommandException at
 * the first mismatch. execute parses and validates the arguments, loads the block state and tile
 * entity, and compares them in order: block type, then metadata, then NBT. The NBT comparison goes
 * through tagMatches, which the public matches and areTagsEqual wrappers also reach. The
 * affected-blocks stat is set to 0 at the start and raised to 1 only after every check passes.
 */
package game;

import java.util.Iterator;
import java.util.List;
import client.BlockState;
import client.CommandException;
import client.CommandSender;
import client.CompoundTag;
import client.NbtList;
import client.Tag;
import client.Config;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.Messages2;
import client.NumberInvalidException;
public class ActionHandler39 extends CommandBase
{

    private static final String[] strings;

    /**
     * Fills the lookup table once at class load; the indexes used in the methods below refer to
     * this table.
     */
    static
    {
        String[] encoded = new String[] {
            "", "", "", "", "", "", "", "", "", ""
        };
        strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++)
        {
            strings[i] = decode(encoded[i]);
        }
    }

    // XORs every character with a key that repeats every five characters
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 70;
                    break;
                case 1:
                    key = 111;
                    break;
                case 2:
                    key = 11;
                    break;
                case 3:
                    key = 9;
                    break;
                default:
                    key = 122;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public String getName()
    {
        return strings[0];
    }

    @Override
    public int getRequiredPermissionLevel()
    {
        return 2;
    }

    @Override
    public String getUsage(CommandSender commandsource)
    {
        return strings[1];
    }

    @Override
    public void execute(CommandSender commandsource, String astring[])
        throws CommandException
    {
        // The three coordinates and the block name are required; metadata and NBT are optional.
        if (astring.length < 4)
        {
            throw new CommandException3(strings[1], new Object[0]);
        }
        // Resetting the stat first means any exception thrown below leaves the reported count at
        // 0.
        commandsource.setCommandStat(Messages2.AFFECTED_BLOCKS, 0);
        // Reads arguments 0 to 2 as the position.
        BlockPos3 blockpos = parseBlockPos(commandsource, astring, 0, false);
        Config block = Config.getByName(astring[3]);
        if (block == null)
        {
            throw new NumberInvalidException(strings[2], new Object[] {
                astring[3]
            });
        }
        // -1 stands for "any metadata"; the check at the metadata comparison runs only when a
        // value above -1 was given.
        int i = -1;
        if (astring.length >= 5)
        {
            // Accepts -1 to 15, so passing -1 explicitly also disables the metadata check.
            i = parseInt(astring[4], -1, 15);
        }
        World world = commandsource.getWorld();
        // Stops before any block state or tile entity is read from an unloaded position.
        if (!world.isBlockLoaded(blockpos))
        {
            throw new CommandException(strings[3], new Object[0]);
        }
        CompoundTag nbttagcompound = new CompoundTag();
        boolean flag = false;
        // NBT arguments are parsed only for blocks that have a tile entity; for other blocks they
        // are ignored without error.
        if (astring.length >= 6 && block.hasTileEntity())
        {
            // Joins the arguments from index 5 onward into one text, so JSON containing spaces
            // arrives whole.
            String s = getComponentFromArgs(commandsource, astring, 5).getUnformattedText();
            try
            {
                nbttagcompound = JsonToNBT.parse(s);
                flag = true;
            }
            catch (ParseException2 ex)
            {
                throw new CommandException(strings[7], new Object[] {
                    ex.getMessage()
                });
            }
        }
        BlockState iblockstate = world.getBlockState(blockpos);
        Config block1 = iblockstate.getBlock();
        // Block types are compared by reference, so the registry lookup and the world must return
        // the same instance.
        if (block1 != block)
        {
            throw new CommandException(strings[6], new Object[] {
                blockpos.getX(), blockpos.getY(), blockpos.getZ(), block1.getLocalizedName(), block.getLocalizedName()
            });
        }
        if (i > -1)
        {
            int j = iblockstate.getBlock().getMetaFromState(iblockstate);
            if (j != i)
            {
                throw new CommandException(strings[5], new Object[] {
                    blockpos.getX(), blockpos.getY(), blockpos.getZ(), Integer.valueOf(j), Integer.valueOf(i)
                });
            }
        }
        if (flag)
        {
            TileEntity tileentity = world.getTileEntity(blockpos);
            if (tileentity == null)
            {
                throw new CommandException(strings[9], new Object[] {
                    blockpos.getX(), blockpos.getY(), blockpos.getZ()
                });
            }
            // Serializes the live tile entity so it can be compared tag by tag with the parsed
            // expectation.
            CompoundTag nbttagcompound1 = new CompoundTag();
            tileentity.writeToNBT(nbttagcompound1);
            // Partial matching is on, so the expected tag only needs to be contained in the actual
            // data, not equal to it.
            if (!tagMatches(nbttagcompound, nbttagcompound1, true))
            {
                throw new CommandException(strings[4], new Object[] {
                    blockpos.getX(), blockpos.getY(), blockpos.getZ()
                });
            }
        }
        commandsource.setCommandStat(Messages2.AFFECTED_BLOCKS, 1);
        notifyOperators(commandsource, this, strings[8], new Object[] {
            Integer.valueOf(blockpos.getX()), Integer.valueOf(blockpos.getY()), Integer.valueOf(blockpos.getZ())
        });
    }

    // A null expected tag matches anything; compounds are compared key by key, and when
    // flag is set every expected list element only has to occur somewhere in the actual list
    /** The same as tagMatches, under the name the scoreboard command calls. */
    public static boolean matches(Tag expected, Tag actual, boolean partial)
    {
        return tagMatches(expected, actual, partial);
    }

    /**
     * Recursively checks that nbtbase is contained in nbtbase1. Example: expected {a:1} against
     * actual {a:1,b:2} is true, because only the expected keys are visited.
     */
    public static boolean tagMatches(Tag nbtbase, Tag nbtbase1, boolean flag)
    {
        if (nbtbase == nbtbase1)
        {
            return true;
        }
        if (nbtbase == null)
        {
            return true;
        }
        if (nbtbase1 == null)
        {
            return false;
        }
        // Requiring the same concrete class makes the casts below safe and rejects, for example, a
        // compound compared against a list.
        if (!nbtbase.getClass().equals(nbtbase1.getClass()))
        {
            return false;
        }
        if (nbtbase instanceof CompoundTag)
        {
            CompoundTag nbttagcompound = (CompoundTag)nbtbase;
            CompoundTag nbttagcompound1 = (CompoundTag)nbtbase1;
            for (Iterator iterator = nbttagcompound.getKeys().iterator(); iterator.hasNext();)
            {
                String s = (String)iterator.next();
                Tag nbtbase2 = nbttagcompound.getTag(s);
                // A key missing from the actual compound comes back as its lookup result, and a
                // null there fails the match unless the expected value is also absent.
                if (!tagMatches(nbtbase2, nbttagcompound1.getTag(s), flag))
                {
                    return false;
                }
            }

            return true;
        }
        // Without partial matching, lists fall through to plain equality and must then match in
        // element order and length.
        if (nbtbase instanceof NbtList && flag)
        {
            NbtList nbttaglist = (NbtList)nbtbase;
            NbtList nbttaglist1 = (NbtList)nbtbase1;
            // An empty expected list matches only an empty actual list, not any list.
            if (nbttaglist.size() == 0)
            {
                return nbttaglist1.size() == 0;
            }
            // Each expected element may match any actual element, and the same actual element may
            // satisfy several expected ones. Example: expected [1,1] against actual [2,1] is true.
            for (int i = 0; i < nbttaglist.size(); i++)
            {
                Tag nbtbase3 = nbttaglist.getTagAt(i);
                boolean flag1 = false;
                for (int j = 0; j < nbttaglist1.size(); j++)
                {
                    if (tagMatches(nbtbase3, nbttaglist1.getTagAt(j), flag))
                    {
                        flag1 = true;
                        break;
                    }
                }

                if (!flag1)
                {
                    return false;
                }
            }

            return true;
        }
        else
        {
            return nbtbase.equals(nbtbase1);
        }
    }

    @Override
    public List getTabCompletions(CommandSender commandsource, String astring[], BlockPos3 blockpos)
    {
        // The first three arguments complete as coordinates relative to the targeted block.
        if (astring.length > 0 && astring.length <= 3)
        {
            return completeCoordinates(astring, 0, blockpos);
        }
        // The fourth argument completes from the registered block names; later arguments get no
        // suggestions.
        return astring.length == 4 ? completeFromLastWord(astring, Config.REGISTRY.keySet()) : null;
    }

    public static boolean areTagsEqual(Tag a, Tag b, boolean partial)
    {
        return tagMatches(a, b, partial);
    }
}
