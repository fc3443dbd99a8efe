/*
 * Fills the box between two coordinate triples with one block type and metadata, optionally
 * applying a mode argument and tile-entity data. execute validates the arguments, normalizes the
 * corners, and checks the volume, height range and loaded spans. It then visits every position in
 * Z, Y, X order and records each changed position. Neighbours of the recorded positions are
 * notified only after the whole box is placed. Message and mode strings come from the STRINGS
 * table built once at class load, and tab completion offers coordinates, block registry keys and
 * mode names by argument position.
 */
package client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import Lorvilix.Blocks;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import game.CommandException3;
import game.ParseException2;
import game.TileEntity;
import game.BlockPos3;
import game.World;
import game.JsonToNBT;

public class ActionHandler35 extends CommandBase {
    /**
     * Message keys and mode names, read by index; entries up to index 11 are used below.
     */
    private static final String[] STRINGS;

    static {
        String[] encoded = new String[]{"", "", "", "", "", "", "", "", "", "", "", ""};
        STRINGS = new String[encoded.length];

        for (int index = 0; index < encoded.length; ++index) {
            // Decoding happens once here, so later lookups are plain array reads.
            STRINGS[index] = decode(encoded[index]);
        }
    }

    // Each character is xor-ed with a five-value repeating key.
    private static String decode(String value) {
        char[] chars = value.toCharArray();

        for (int index = 0; index < chars.length; ++index) {
            int key;

            // The key repeats every five characters: the character at index 7 uses 7 % 5 = 2, so
            // key 114, and applying the same xor again restores the input.
            switch (index % 5) {
                case 0:
                    key = 60;
                    break;
                case 1:
                    key = 1;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 126;
                    break;
                default:
                    key = 13;
                    break;
            }

            chars[index] = (char) (chars[index] ^ key);
        }

        // Interning makes the result share the pooled instance of any equal string.
        return new String(chars).intern();
    }

    @Override
    public String getName() {
        return STRINGS[11];
    }

    @Override
    public int getRequiredPermissionLevel() {
        // Level 2 is the minimum permission the sender needs for the command to run.
        return 2;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return STRINGS[0];
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        try {
            CompoundTag nbttagcompound;
            BlockState iblockstate;

            // Six coordinates plus a block name are mandatory; the metadata, mode and data
            // arguments from index 7 on are optional.
            if (args.length < 7) {
                throw new CommandException3(STRINGS[0], new Object[0]);
            } else {
                // The affected-block stat is reset first, so any failure below leaves it at zero
                // instead of a previous count.
                sender.setCommandStat(Messages2.AFFECTED_BLOCKS, 0);
                BlockPos3 blockpos = parseBlockPos(sender, args, 0, false);
                BlockPos3 blockpos1 = parseBlockPos(sender, args, 3, false);
                Config block = CommandBase.getBlockByText(sender, args[6]);
                int i = 0;

                if (args.length >= 8) {
                    // Metadata must lie in 0..15 and defaults to 0 when absent.
                    i = parseIntBounded(args[7], 0, 15);
                }

                // Corners are normalized per axis, so argument order doesn't matter: (5,10,-2) and
                // (1,12,3) give min (1,10,-2) and max (5,12,3).
                BlockPos3 blockpos4 = new BlockPos3(Math.min(blockpos.getX(), blockpos1.getX()), Math.min(blockpos.getY(), blockpos1.getY()), Math.min(blockpos.getZ(), blockpos1.getZ()));
                BlockPos3 blockpos5 = new BlockPos3(Math.max(blockpos.getX(), blockpos1.getX()), Math.max(blockpos.getY(), blockpos1.getY()), Math.max(blockpos.getZ(), blockpos1.getZ()));
                // Both ends count, so the example box holds 5 * 3 * 6 = 90 blocks.
                int j = (blockpos5.getX() - blockpos4.getX() + 1) * (blockpos5.getY() - blockpos4.getY() + 1) * (blockpos5.getZ() - blockpos4.getZ() + 1);

                // Boxes over 32768 blocks are refused, with the count and the limit passed as
                // message arguments.
                if (j > 32768) {
                    throw new CommandException(STRINGS[5], new Object[]{j, 32768});
                } else if (blockpos4.getY() >= 0 && blockpos5.getY() < 256) {
                    World world = sender.getEntityWorld();

                    // Stepping by 16 samples one position per 16-block span across X and Z, and
                    // the bound max + 16 checks the last span even when max is off the step. Any
                    // unloaded sample aborts before anything changes.
                    for (int k = blockpos4.getZ(); k < blockpos5.getZ() + 16; k += 16) {
                        for (int l = blockpos4.getX(); l < blockpos5.getX() + 16; l += 16) {
                            if (!world.isBlockLoaded(new BlockPos3(l, blockpos5.getY() - blockpos4.getY(), k))) {
                                throw new CommandException(STRINGS[7], new Object[0]);
                            }
                        }
                    }

                    nbttagcompound = new CompoundTag();
                    boolean flag = false;

                    // Data text is read only with at least ten arguments and a block that has a
                    // tile entity. Everything from index 9 on is joined and parsed, and flag
                    // records success so the tag is applied after placement.
                    if (args.length >= 10 && block.hasTileEntity()) {
                        String s = getTextFromArgs(sender, args, 9).getUnformattedText();

                        try {
                            nbttagcompound = JsonToNBT.parseTag(s);
                            flag = true;
                        } catch (ParseException2 nbtexception) {
                            throw new CommandException(STRINGS[3], new Object[]{nbtexception.getMessage()});
                        }
                    }

                    List list = Lists.newArrayList();
                    // j is reused: from here it counts successful placements instead of volume.
                    j = 0;

                    for (int i1 = blockpos4.getZ(); i1 <= blockpos5.getZ(); ++i1) {
                        for (int j1 = blockpos4.getY(); j1 <= blockpos5.getY(); ++j1) {
                            for (int k1 = blockpos4.getX(); k1 <= blockpos5.getX(); ++k1) {
                                BlockPos3 blockpos2 = new BlockPos3(k1, j1, i1);

                                if (args.length >= 9) {
                                    // The STRINGS[10] and STRINGS[6] modes share the interior
                                    // branch below. Other modes are tested in turn, and an
                                    // unmatched mode falls through to normal placement.
                                    if (!args[8].equals(STRINGS[10]) && !args[8].equals(STRINGS[6])) {
                                        if (args[8].equals(STRINGS[9])) {
                                            // This mode destroys the existing block, passing true,
                                            // and then still places the new block.
                                            world.destroyBlock(blockpos2, true);
                                        } else if (args[8].equals(STRINGS[2])) {
                                            // This mode skips any position that isn't air, so only
                                            // empty positions are filled.
                                            if (!world.isAirBlock(blockpos2)) {
                                                continue;
                                            }
                                        } else if (args[8].equals(STRINGS[8]) && !block.hasTileEntity()) {

                                            // This mode applies only when the new block has no
                                            // tile entity. An optional block name at index 9 and
                                            // metadata at index 10 limit placement to positions
                                            // whose current block, and then meta, match.
                                            if (args.length > 9) {
                                                Config l1 = CommandBase.getBlockByText(sender, args[9]);

                                                if (world.getBlockState(blockpos2).getBlock() != l1) {
                                                    continue;
                                                }
                                            }

                                            if (args.length > 10) {

                                                int k2 = CommandBase.parseInt(args[10]);
                                                iblockstate = world.getBlockState(blockpos2);

                                                if (iblockstate.getBlock().getMetaFromState(iblockstate) != k2) {
                                                    continue;
                                                }
                                            }
                                        }
                                    } else if (k1 != blockpos4.getX() && k1 != blockpos5.getX() && j1 != blockpos4.getY() && j1 != blockpos5.getY() && i1 != blockpos4.getZ() && i1 != blockpos5.getZ()) {
                                        // Reached only for interior positions that touch no face
                                        // of the box. STRINGS[10] leaves the interior unchanged,
                                        // while STRINGS[6] sets it to air, records it for
                                        // notification and doesn't count it. Boundary positions of
                                        // both modes fall through to normal placement.
                                        if (!args[8].equals(STRINGS[6])) {
                                            continue;
                                        }

                                        world.setBlockState(blockpos2, Blocks.AIR.getDefaultState(), 2);
                                        list.add(blockpos2);
                                        continue;
                                    }
                                }

                                // An existing tile entity is emptied if it is a Container2, and
                                // its position is set to air before the new state is placed.
                                TileEntity tileentity1 = world.getTileEntity(blockpos2);

                                if (tileentity1 != null) {
                                    if (tileentity1 instanceof Container2) {
                                        ((Container2) tileentity1).clear();
                                    }

                                    world.setBlockState(blockpos2, Blocks.AIR.getDefaultState(), block == Blocks.AIR ? 2 : 4);
                                }

                                // Only a placement reported as successful is recorded and counted.
                                if (world.setBlockState(blockpos2, block.getStateFromMeta(i), 2)) {
                                    list.add(blockpos2);
                                    ++j;

                                    // The position's coordinates are set on the parsed tag, and
                                    // the tag is then loaded into the newly placed tile entity.
                                    if (flag) {
                                        TileEntity tileentity = world.getTileEntity(blockpos2);

                                        if (tileentity != null) {
                                            nbttagcompound.setInteger("", blockpos2.getX());
                                            nbttagcompound.setInteger("", blockpos2.getY());
                                            nbttagcompound.setInteger("", blockpos2.getZ());
                                            tileentity.readFromNBT(nbttagcompound);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Notification runs once per recorded position after the whole box is placed,
                    // including interior positions cleared to air.
                    Iterator iterator = list.iterator();

                    while (iterator.hasNext()) {
                        BlockPos3 blockpos3 = (BlockPos3) iterator.next();
                        iblockstate = world.getBlockState(blockpos3);
                        world.notifyNeighbors(blockpos3, iblockstate.getBlock());
                    }

                    // If no placement succeeded the command fails, and the stat stays at the zero
                    // set earlier.
                    if (j <= 0) {
                        throw new CommandException(STRINGS[1], new Object[0]);
                    } else {
                        sender.setCommandStat(Messages2.AFFECTED_BLOCKS, j);
                        notifyOperators(sender, this, STRINGS[4], new Object[]{Integer.valueOf(j)});
                    }
                } else {
                    throw new CommandException(STRINGS[7], new Object[0]);
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, including the command exceptions above, is rethrown unchanged through
            // sneakyThrow, so the method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public List getTabCompletions(CommandSender sender, String[] args, BlockPos3 targetPos) {

        // Arguments 1–3 and 4–6 complete as coordinates from start index 0 and 3. Argument 7
        // completes from block registry keys and argument 9 from the five mode names; any other
        // count returns null.
        if (args.length > 0 && args.length <= 3)
            return getCoordinateCompletions(args, 0, targetPos);
        else if (args.length > 3 && args.length <= 6) {
            return getCoordinateCompletions(args, 3, targetPos);
        } else

            return args.length == 7 ? completeFromKeys(args, Config.REGISTRY.keySet()) : args.length == 9 ? completeFromOptions(args, new String[]{STRINGS[8], STRINGS[9], STRINGS[2], STRINGS[6], STRINGS[10]}) : null;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is;
        // the return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
