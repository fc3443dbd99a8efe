/*
 * Copies a cuboid of blocks from one region to another for a command sender, optionally removing
 * the source, and reports how many target blocks changed. execute reads three coordinate triples,
 * builds equal-sized source and destination boxes, and checks size, overlap, height and loading
 * limits. It then scans the source into three lists: blocks with tile entities, blocks that are
 * neither full blocks nor full cubes, and the rest. Next it optionally empties the source, fills
 * the targets with barriers, places the saved states, restores tile entity data, notifies
 * neighbours and copies pending scheduled updates. Several checks only run when the shared
 * Config.mode is 0, and all text comes from a table decoded once at class load.
 */
package game;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import client.BlockState;
import Lorvilix.Blocks;
import client.BoundingBox2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.CommandException;
import client.CommandSender;
import client.CompoundTag;
import client.Container2;
import client.Config;

import client.Messages2;
public class CloneCommand extends CommandBase {
    /**
     * Decoded text table read by fixed index: 0 is the command name, 1 the usage text, and the
     * rest are option keywords and exception messages used by execute and getTabCompletions.
     */
    private static final String[] STRINGS;

    static {
        // Encoded literals, each decoded with a rotating five-value XOR key
        String[] encoded = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", ""};
        String[] table = new String[13];
        for (int index = 0; index < table.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int position = 0;
            while (position < chars.length) {
                int key;
                // The key depends only on the character's position modulo 5, so position 7 uses
                // the third key, 25, and position 10 starts the cycle again at 11.
                switch (position % 5) {
                    case 0:
                        key = 11;
                        break;
                    case 1:
                        key = 35;
                        break;
                    case 2:
                        key = 25;
                        break;
                    case 3:
                        key = 121;
                        break;
                    default:
                        key = 24;
                        break;
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            }
            // Each decoded string is interned, so equal results share one instance.
            table[index] = new String(chars).intern();
        }
        STRINGS = table;
    }

    @Override
    public String getName() {
        return STRINGS[0];
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(CommandSender icommandsender) {
        return STRINGS[1];
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        try {
            int mode = Config.mode;
            // Nine arguments are the minimum, for three coordinate triples starting at indices 0,
            // 3 and 6; indices 9 to 12 are optional.
            if (args.length < 9) {
                throw new CommandException3(STRINGS[1], new Object[0]);
            }

            // Resets the affected-blocks stat to zero up front, so every failing path leaves it at
            // zero; only the success path at the end sets the real count.
            sender.setCommandStat(Messages2.AFFECTED_BLOCKS, 0);
            BlockPos3 from = this.findPosition(sender, args, 0, false);
            BlockPos3 to = this.findPosition(sender, args, 3, false);
            BlockPos3 destination = this.findPosition(sender, args, 6, false);
            BoundingBox2 sourceBox = new BoundingBox2(from, to);
            // The destination box starts at the destination and extends by the source box's
            // length, so both boxes span the same extent.
            BoundingBox2 destBox = new BoundingBox2(destination, destination.add(sourceBox.getLength()));
            int volume = sourceBox.getXSize() * sourceBox.getYSize() * sourceBox.getZSize();
            // Outside mode 0 the move flag keeps the volume as its value
            int move = volume;
            if (mode == 0) {
                // In mode 0 a box of 40 by 40 by 21 blocks (33600) is rejected, while 32 by 32 by
                // 32 (exactly 32768) passes.
                if (volume > 32768) {
                    throw new CommandException(STRINGS[12], new Object[]{volume, 32768});
                }

                move = 0;
            }

            Config filterBlock = null;
            int filterMeta = -1;
            if (mode == 0) {
                // Either of two keywords at index 10 permits overlapping boxes; only the second,
                // checked below, also turns on moving.
                boolean skipOverlapCheck = args.length >= 11
                        && (args[10].equals(STRINGS[5]) || args[10].equals(STRINGS[2]));
                if (!skipOverlapCheck && sourceBox.intersectsWith(destBox)) {
                    throw new CommandException(STRINGS[10], new Object[0]);
                }

                if (args.length >= 11 && args[10].equals(STRINGS[2])) {
                    move = 1;
                }
            }

            inRange:
            {
                // Height checks apply only in mode 0: a box reaching y 256 or going below 0 leaves
                // this block and falls to the exception after it, which uses the same message as
                // the unloaded-area case.
                if (mode == 0) {
                    if (sourceBox.minY < 0 || sourceBox.maxY >= 256) {
                        break inRange;
                    }

                    if (destBox.minY < 0 || destBox.maxY >= 256) {
                        break inRange;
                    }
                }

                World world = sender.getEntityWorld();
                if (!world.isAreaLoaded(sourceBox) || !world.isAreaLoaded(destBox)) {
                    throw new CommandException(STRINGS[8], new Object[0]);
                }

                // Index 9 selects the mask: one keyword skips air sources, another filters by the
                // block named at index 11 and, if index 12 is present, by a metadata value from 0
                // to 15; any other word copies everything.
                boolean masked = false;
                if (args.length >= 10) {
                    if (args[9].equals(STRINGS[3])) {
                        masked = true;
                    } else if (args[9].equals(STRINGS[7])) {
                        if (args.length < 12) {
                            throw new CommandException3(STRINGS[1], new Object[0]);
                        }

                        filterBlock = this.getBlockByText(sender, args[11]);
                        if (args.length >= 13) {
                            filterMeta = parseInt(args[12], 0, 15);
                        }
                    }
                }

                List fullBlocks = Lists.newArrayList();
                List tileEntityBlocks = Lists.newArrayList();
                List otherBlocks = Lists.newArrayList();
                LinkedList linkedlist = Lists.newLinkedList();
                // Offset from the source minimum to the destination minimum; a source min of
                // (10,64,10) and a destination min of (100,70,5) give (90,6,-5), so the block at
                // (12,65,10) lands at (102,71,5).
                BlockPos3 offset = new BlockPos3(destBox.minX - sourceBox.minX, destBox.minY - sourceBox.minY, destBox.minZ - sourceBox.minZ);

                for (int z = sourceBox.minZ; z <= sourceBox.maxZ; ++z) {
                    for (int y = sourceBox.minY; y <= sourceBox.maxY; ++y) {
                        for (int x = sourceBox.minX; x <= sourceBox.maxX; ++x) {
                            BlockPos3 pos = new BlockPos3(x, y, z);
                            BlockPos3 target = pos.add(offset);
                            BlockState state = world.getBlockState(pos);
                            if (masked && state.getBlock() == Blocks.AIR) {
                                continue;
                            }

                            if (filterBlock != null) {
                                if (state.getBlock() != filterBlock) {
                                    continue;
                                }

                                if (filterMeta >= 0 && state.getBlock().getMetaFromState(state) != filterMeta) {
                                    continue;
                                }
                            }

                            // Tile entity data is saved to a fresh tag here, before any block in
                            // either box is changed.
                            TileEntity tileEntity = world.getTileEntity(pos);
                            if (tileEntity != null) {
                                CompoundTag tag = new CompoundTag();
                                tileEntity.writeToNBT(tag);
                                tileEntityBlocks.add(new CloneEntry(target, state, tag));
                                linkedlist.addLast(pos);
                            } else if (!state.getBlock().isFullBlock() && !state.getBlock().isFullCube()) {
                                otherBlocks.add(new CloneEntry(target, state, null));
                                linkedlist.addFirst(pos);
                            } else {
                                fullBlocks.add(new CloneEntry(target, state, null));
                                linkedlist.addLast(pos);
                            }
                        }
                    }
                }

                // Moving clears the source in two passes: every position has its container
                // contents emptied and is set to a barrier, and only then is each one set to air.
                if (move != 0) {
                    Iterator sourceIterator = linkedlist.iterator();
                    while (sourceIterator.hasNext()) {
                        BlockPos3 pos = (BlockPos3) sourceIterator.next();
                        TileEntity tileEntity = world.getTileEntity(pos);
                        if (tileEntity instanceof Container2) {
                            ((Container2) tileEntity).clear();
                        }

                        world.setBlockState(pos, Blocks.BARRIER.getDefaultState(), 2);
                    }

                    Iterator clearIterator = linkedlist.iterator();
                    while (clearIterator.hasNext()) {
                        BlockPos3 pos = (BlockPos3) clearIterator.next();
                        world.setBlockState(pos, Blocks.AIR.getDefaultState(), 3);
                    }
                }

                // Placement order is full blocks, then tile entity blocks, then the others; the
                // reversed view drives the placeholder and neighbour passes.
                List allBlocks = Lists.newArrayList();
                allBlocks.addAll(fullBlocks);
                allBlocks.addAll(tileEntityBlocks);
                allBlocks.addAll(otherBlocks);
                List reversed = Lists.reverse(allBlocks);
                // Targets are filled with a placeholder first so replaced blocks drop nothing
                Iterator placeholderIterator = reversed.iterator();
                while (placeholderIterator.hasNext()) {
                    CloneEntry entry = (CloneEntry) placeholderIterator.next();
                    TileEntity tileEntity = world.getTileEntity(entry.pos);
                    if (tileEntity instanceof Container2) {
                        ((Container2) tileEntity).clear();
                    }

                    world.setBlockState(entry.pos, Blocks.BARRIER.getDefaultState(), 2);
                }

                int count = 0;
                Iterator placeIterator = allBlocks.iterator();
                while (placeIterator.hasNext()) {
                    CloneEntry entry = (CloneEntry) placeIterator.next();
                    // Only placements that setBlockState reports as successful are counted.
                    if (world.setBlockState(entry.pos, entry.state, 2)) {
                        count++;
                    }
                }

                Iterator tileIterator = tileEntityBlocks.iterator();
                while (tileIterator.hasNext()) {
                    CloneEntry entry = (CloneEntry) tileIterator.next();
                    TileEntity tileEntity = world.getTileEntity(entry.pos);
                    // The target coordinates are written into the saved tag before loading, so the
                    // restored tile entity takes its new position rather than the source one; the
                    // state is then set again.
                    if (entry.tag != null && tileEntity != null) {
                        entry.tag.setInteger("", entry.pos.getX());
                        entry.tag.setInteger("", entry.pos.getY());
                        entry.tag.setInteger("", entry.pos.getZ());
                        tileEntity.readFromNBT(entry.tag);
                        tileEntity.markDirty();
                    }

                    world.setBlockState(entry.pos, entry.state, 2);
                }

                // Neighbour notifications run only after every block and tile entity is in place,
                // in reverse placement order.
                Iterator notifyIterator = reversed.iterator();
                while (notifyIterator.hasNext()) {
                    CloneEntry entry = (CloneEntry) notifyIterator.next();
                    world.notifyNeighborsOfStateChange(entry.pos, entry.state.getBlock());
                }

                List pendingUpdates = world.getPendingBlockUpdates(sourceBox, false);
                if (pendingUpdates != null) {
                    Iterator updateIterator = pendingUpdates.iterator();
                    while (updateIterator.hasNext()) {
                        BlockSnapshot update = (BlockSnapshot) updateIterator.next();
                        // Returned updates are rechecked against the source box and the remaining
                        // delay is kept; an update scheduled for 1050 at world time 1000 is
                        // rescheduled at the shifted position with a delay of 50.
                        if (sourceBox.isVecInside(update.position)) {
                            BlockPos3 target = update.position.add(offset);
                            world.scheduleBlockUpdate(target, update.getBlock(),
                                    (int) (update.scheduledTime - world.getWorldInfo().getTotalWorldTime()), update.priority);
                        }
                    }
                }

                // A copy that changed no block is reported as a failure, and the affected-blocks
                // stat stays at zero.
                if (count <= 0) {
                    throw new CommandException(STRINGS[9], new Object[0]);
                }

                sender.setCommandStat(Messages2.AFFECTED_BLOCKS, count);
                notifyCommandListener(sender, this, STRINGS[11], new Object[]{Integer.valueOf(count)});
                return;
            }

            throw new CommandException(STRINGS[8], new Object[0]);
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves execute unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public List getTabCompletions(CommandSender sender, String[] args, BlockPos3 pos) {
        // One to three arguments complete the first position, four to six the second, and seven to
        // nine the destination; ten and eleven offer three keywords each, and twelve offers
        // registry keys only when index 9 holds the filter keyword; any other count gives null.
        return args.length > 0 && args.length <= 3 ? getCompletions(args, 0, pos) : (args.length > 3 && args.length <= 6 ? getCompletions(args, 3, pos) : (args.length > 6 && args.length <= 9 ? getCompletions(args, 6, pos) : (args.length == 10 ? getCompletions(args, new String[]{STRINGS[4], STRINGS[3], STRINGS[7]}) : (args.length == 11 ? getCompletions(args, new String[]{STRINGS[6], STRINGS[5], STRINGS[2]}) : (args.length == 12 && STRINGS[7].equals(args[9]) ? getCompletions(args, Config.REGISTRY.getKeys()) : null)))));
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
