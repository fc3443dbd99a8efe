/*
 * Builds a small stone room with up to two loot chests and a spawner at its centre. generate first
 * scans a box of random width and depth around the given position. The scan requires a solid floor
 * layer and ceiling layer and counts gaps in the walls at base level, and building goes ahead only
 * if it finds from 1 to 5 gaps. It then rewrites the shell with cobblestone, clears the inside,
 * makes two chest attempts filled from the shared ENTRIES list plus an enchanted book, and places
 * the spawner, naming its entity from CLAY_NAMES. The static initializer sets all four static
 * fields once, passing each stored string through toXorChars and then fromXorChars.
 */
package client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import Lorvilix.Blocks;
import game.Feature;
import mod.Items;
import game.TileEntity;
import game.Direction3;
import game.Plane;
import game.BlockPos3;
import game.LogicBlockEntity;
import game.World;
import game.ChestTileEntity;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.StructureUtil;
public class ClayFeature extends Feature {

    /**
     * Used only to report a spawner position whose tile entity turns out not to be a
     * LogicBlockEntity.
     */
    private static final Logger LOGGER;
    /**
     * Holds the four strings decoded in states 1 to 4 of the static initializer; pickName draws
     * from it uniformly.
     */
    private static final String[] CLAY_NAMES;
    /**
     * Loot table shared by every chest this feature fills; each chest gets a fresh list from
     * WeightedChestContent.appendEntries rather than a modified ENTRIES.
     */
    private static final List ENTRIES;
    /**
     * Two decoded strings: index 1 opens the spawner error message and index 0 is written between
     * its coordinates.
     */
    private static final String[] STRINGS;

    static {
        String[] strings = new String[2];
        String[] target = strings;
        int index = 0;
        String string = "";
        // Starting at -1 sends the first pass to the default case, which fills slot 0 of the
        // two-slot array. State 0 then fills slot 1, keeps that array as messages, creates the
        // logger and swaps in a four-slot array. States 1 to 4 fill its slots 0 to 3 in order, and
        // state 4 also builds the loot list and ends the loop.
        int state = -1;
        String[] messages = null;
        Logger logger = null;
        String[] names;
        List entries;
        while (true) {
            // Decoding happens at the top of every pass, so each case stores the result for the
            // string set by the previous case. toXorChars must run before fromXorChars.
            String decoded = fromXorChars(toXorChars(string));
            switch (state) {
                case 0:
                    target[index] = decoded;
                    messages = strings;
                    logger = LogManager.getLogger();
                    // From here target points at the new array, so messages keeps only the first
                    // two decoded strings and the next four go into what becomes CLAY_NAMES.
                    strings = new String[4];
                    target = strings;
                    index = 0;
                    string = "";
                    state = 1;
                    continue;
                case 1:
                    target[index] = decoded;
                    target = strings;
                    index = 1;
                    string = "";
                    state = 2;
                    continue;
                case 2:
                    target[index] = decoded;
                    target = strings;
                    index = 2;
                    string = "";
                    state = 3;
                    continue;
                case 3:
                    target[index] = decoded;
                    target = strings;
                    index = 3;
                    string = "";
                    state = 4;
                    continue;
                case 4:
                    target[index] = decoded;
                    names = strings;
                    // Built only once. The numbers are handed to WeightedChestContent unchanged,
                    // and only the last argument varies widely, from 1 for the golden apple and
                    // diamond horse armour to 10 for most items.
                    entries = Lists.newArrayList(new WeightedChestContent[]{new WeightedChestContent(Items.SADDLE, 0, 1, 1, 10), new WeightedChestContent(Items.IRON_INGOT, 0, 1, 4, 10),
                            new WeightedChestContent(Items.BREAD, 0, 1, 1, 10), new WeightedChestContent(Items.WHEAT, 0, 1, 4, 10), new WeightedChestContent(Items.GUNPOWDER, 0, 1, 4, 10),
                            new WeightedChestContent(Items.STRING, 0, 1, 4, 10), new WeightedChestContent(Items.BUCKET, 0, 1, 1, 10), new WeightedChestContent(Items.GOLDEN_APPLE, 0, 1, 1, 1),
                            new WeightedChestContent(Items.REDSTONE, 0, 1, 4, 10), new WeightedChestContent(Items.RECORD_13, 0, 1, 1, 4), new WeightedChestContent(Items.RECORD_CAT, 0, 1, 1, 4),
                            new WeightedChestContent(Items.NAME_TAG, 0, 1, 1, 10), new WeightedChestContent(Items.GOLDEN_HORSE_ARMOR, 0, 1, 1, 2), new WeightedChestContent(Items.IRON_HORSE_ARMOR, 0, 1, 1, 5),
                            new WeightedChestContent(Items.DIAMOND_HORSE_ARMOR, 0, 1, 1, 1)});
                    // Only state 4 reaches this break, because every other case ends with
                    // continue; the break after the switch then leaves the loop.
                    break;
                default:
                    target[index] = decoded;
                    target = strings;
                    index = 1;
                    string = "";
                    state = 0;
                    continue;
            }
            break;
        }
        // The static finals are assigned here, after the loop, so that each one gets exactly one
        // definite assignment, as Java requires for static final fields.
        STRINGS = messages;
        LOGGER = logger;
        CLAY_NAMES = names;
        ENTRIES = entries;
    }

    // Checks the room bounds and counts its openings, then builds the room, the chests and the spawner.
    @Override
    public boolean generate(World world, Random random, BlockPos3 pos) {
        // Every branch below tests this value. The walk-through in these comments follows the path
        // taken when it is zero.
        int flag = Config.flowFlag;
        // The radius is 2 or 3, and the walls sit one block beyond it. For radiusX 2, x runs from
        // -3 to 3, giving 7 columns; for radiusX 3 it gives 9.
        int radiusX = random.nextInt(2) + 2;
        int minX = -radiusX - 1;
        int maxX = radiusX + 1;
        int radiusZ = random.nextInt(2) + 2;
        int minZ = -radiusZ - 1;
        int maxZ = radiusZ + 1;
        // Counts wall cells at the base layer (dy 0) where both that block and the one above it
        // are air, i.e. gaps two blocks high that lead into the room.
        int openings = 0;
        int dx = minX;
        int checkX;
        if (flag != 0) {
            checkX = 0;
        } else {
            // With checkX set, the loop first compares dx with maxX. While dx is still in range it
            // clears checkX, which reaches the else branch and starts dy at -1 for this column.
            checkX = 1;
        }
        while (true) {
            int result;
            if (checkX != 0) {
                if (dx <= maxX) {
                    checkX = 0;
                    continue;
                }
                // Reached once every column has been scanned. No block has been changed yet, so
                // any rejection below leaves the world untouched.
                result = openings;
                if (flag == 0) {
                    if (flag == 0) {
                        // Only 1 to 5 openings allow building. Zero or more than five falls
                        // through to the result = 0 below, and generate returns false.
                        if (result >= 1) {
                            result = openings;
                            if (flag != 0) {
                                return result != 0;
                            }
                            if (result <= 5) {
                                // Build pass: x runs from minX to maxX, y from 3 down to -1, and z
                                // from minZ to maxZ. Layer 4, the ceiling that was checked during
                                // the scan, is never rewritten.
                                int buildX = minX;
                                int checkBuildX;
                                if (flag != 0) {
                                    checkBuildX = 0;
                                } else {
                                    checkBuildX = 1;
                                }
                                while (true) {
                                    int start;
                                    if (checkBuildX != 0) {
                                        if (buildX <= maxX) {
                                            checkBuildX = 0;
                                            continue;
                                        }
                                        // Reached after the last build column; the same start
                                        // value, 0, then becomes the first chest attempt number.
                                        start = 0;
                                        if (flag == 0) {
                                            int attempt = start;
                                            int checkAttempt;
                                            if (flag != 0) {
                                                checkAttempt = 0;
                                            } else {
                                                checkAttempt = 1;
                                            }
                                            // Makes two chest attempts. Each attempt tries up to
                                            // three random spots and ends at the first spot that
                                            // takes a chest, so at most two chests are placed.
                                            attempts: while (true) {
                                                int tryIndex = 0;
                                                int attemptCount = 0;
                                                int checkDone;
                                                if (checkAttempt != 0) {
                                                    // attemptCount mirrors attempt here; once it reaches
                                                    // 2, both chest attempts are done and the spawner is
                                                    // placed.
                                                    attemptCount = attempt;
                                                    checkDone = 1;
                                                } else {
                                                    tryIndex = 0;
                                                    checkDone = 0;
                                                }
                                                while (true) {
                                                    if (checkDone != 0) {
                                                        if (attemptCount >= 2) {
                                                            // The spawner goes at the original position, in the
                                                            // centre of the base layer, and its tile entity is
                                                            // read straight back to configure it.
                                                            world.setBlockState(pos, Blocks.MOB_SPAWNER.getDefaultState(), 2);
                                                            TileEntity tileEntity = world.getTileEntity(pos);
                                                            TileEntity spawner = tileEntity;
                                                            spawnerCheck: {
                                                                if (flag == 0) {
                                                                    // If the tile entity is not a LogicBlockEntity, the
                                                                    // break skips the naming and goes to the error log.
                                                                    tryIndex = spawner instanceof LogicBlockEntity ? 1 : 0;
                                                                    if (flag != 0) {
                                                                        checkDone = 0;
                                                                        continue;
                                                                    }
                                                                    if (tryIndex == 0) {
                                                                        break spawnerCheck;
                                                                    }
                                                                    spawner = tileEntity;
                                                                }
                                                                ((LogicBlockEntity) spawner).getSpawnerLogic().setEntityName(pickName(random));
                                                                if (flag == 0) {
                                                                    return true;
                                                                }
                                                            }
                                                            // The message is STRINGS[1], then x, STRINGS[0], y,
                                                            // STRINGS[0] and z. generate still returns true,
                                                            // since the room and chests are already built.
                                                            ClayFeature.LOGGER.error(new StringBuilder(STRINGS[1]).append(pos.getX())
                                                                    .append(STRINGS[0]).append(pos.getY()).append(STRINGS[0])
                                                                    .append(pos.getZ()).append("").toString());
                                                            return true;
                                                        }
                                                        checkAttempt = 0;
                                                        break;
                                                    }
                                                    // tryIndex was reset to 0 at the start of this
                                                    // attempt, so every attempt gets its own three
                                                    // tries.
                                                    int tries = tryIndex;
                                                    while (true) {
                                                        chestPlaced: {
                                                            if (tries < 3) {
                                                                // nextInt(2r+1) minus r gives an offset from -r to
                                                                // r, which stays inside the walls. For radiusX 3,
                                                                // nextInt(7) yields 0 to 6, minus 3 is -3 to 3,
                                                                // while the walls are at ±4.
                                                                int chestX = pos.getX() + random.nextInt(radiusX * 2 + 1) - radiusX;
                                                                // Chests are placed only on the base layer, the same
                                                                // y as the spawner.
                                                                int chestY = pos.getY();
                                                                int chestZ = pos.getZ() + random.nextInt(radiusZ * 2 + 1) - radiusZ;
                                                                BlockPos3 chestPos = new BlockPos3(chestX, chestY, chestZ);
                                                                if (flag == 0) {
                                                                    // attemptCount is reused here to hold the air test;
                                                                    // the real attempt number stays in attempt.
                                                                    attemptCount = world.isAirBlock(chestPos) ? 1 : 0;
                                                                    if (flag != 0) {
                                                                        checkDone = 1;
                                                                        break;
                                                                    }
                                                                    if (attemptCount != 0) {
                                                                        // Counts how many of the blocks in the
                                                                        // Plane.HORIZONTAL directions around the spot have a
                                                                        // solid material.
                                                                        int solidNeighbours = 0;
                                                                        Iterator iterator = Plane.HORIZONTAL.iterator();
                                                                        int checkNext;
                                                                        if (flag != 0) {
                                                                            checkNext = 0;
                                                                        } else {
                                                                            checkNext = 1;
                                                                        }
                                                                        while (true) {
                                                                            if (checkNext != 0) {
                                                                                if (!iterator.hasNext()) {
                                                                                    int count = solidNeighbours;
                                                                                    if (flag == 0) {
                                                                                        // A chest is placed only when exactly one neighbour
                                                                                        // is solid, so it rests against a single wall. With
                                                                                        // zero or two or more, the loop breaks and tries is
                                                                                        // incremented.
                                                                                        if (count != 1) {
                                                                                            break;
                                                                                        }
                                                                                        // correctFacing is given the world and position so
                                                                                        // the chest's state can be oriented before it is
                                                                                        // set.
                                                                                        world.setBlockState(chestPos, Blocks.CHEST.correctFacing(world, chestPos, Blocks.CHEST.getDefaultState()),
                                                                                                2);
                                                                                    }
                                                                                    // The list is rebuilt for every chest so each one
                                                                                    // gets its own enchanted book from
                                                                                    // createTrade(random) alongside ENTRIES.
                                                                                    List list = WeightedChestContent.appendEntries(ENTRIES,
                                                                                            new StructureUtil[]{Items.ENCHANTED_BOOK.createTrade(random)});
                                                                                    TileEntity tileEntity = world.getTileEntity(chestPos);
                                                                                    if (flag == 0) {
                                                                                        // If no ChestTileEntity is there, filling is
                                                                                        // skipped, but the attempt still counts as used.
                                                                                        if (!(tileEntity instanceof ChestTileEntity)) {
                                                                                            break chestPlaced;
                                                                                        }
                                                                                        WeightedChestContent.fillChest(random, list, (ChestTileEntity) tileEntity, 8);
                                                                                    }
                                                                                    if (flag != 0) {
                                                                                        break;
                                                                                    }
                                                                                    break chestPlaced;
                                                                                }
                                                                                checkNext = 0;
                                                                            } else {
                                                                                if (world.getBlockState(chestPos.offset((Direction3) iterator.next())).getBlock().getMaterial()
                                                                                        .isSolid()) {
                                                                                    solidNeighbours++;
                                                                                    checkNext = 1;
                                                                                    continue;
                                                                                }
                                                                                checkNext = 1;
                                                                            }
                                                                        }
                                                                    }
                                                                    // Only rejected spots count as tries. After the
                                                                    // third rejection the tries < 3 test fails, and the
                                                                    // attempt ends without a chest.
                                                                    tries++;
                                                                }
                                                                if (flag == 0) {
                                                                    continue;
                                                                }
                                                            }
                                                        }
                                                        // Advances to the next attempt, whether a chest was
                                                        // placed or all three tries failed.
                                                        attempt++;
                                                        checkAttempt = 1;
                                                        continue attempts;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // The build pass starts each column at layer 3 and works
                                        // downward.
                                        start = 3;
                                    }
                                    int buildY = start;
                                    int checkBuildY;
                                    if (flag != 0) {
                                        checkBuildY = 0;
                                    } else {
                                        checkBuildY = 1;
                                    }
                                    while (true) {
                                        if (checkBuildY != 0) {
                                            // When buildY drops below -1, the column is finished
                                            // and x advances.
                                            if (buildY < -1) {
                                                buildX++;
                                                checkBuildX = 1;
                                                break;
                                            }
                                            checkBuildY = 0;
                                            continue;
                                        }
                                        int buildZ = minZ;
                                        int checkBuildZ;
                                        if (flag != 0) {
                                            checkBuildZ = 0;
                                        } else {
                                            checkBuildZ = 1;
                                        }
                                        while (true) {
                                            if (checkBuildZ != 0) {
                                                if (buildZ > maxZ) {
                                                    buildY--;
                                                    checkBuildY = 1;
                                                    break;
                                                }
                                                checkBuildZ = 0;
                                                continue;
                                            }
                                            BlockPos3 blockPos = pos.add(buildX, buildY, buildZ);
                                            int value = buildX;
                                            placed: {
                                                if (flag == 0) {
                                                    // A cell is interior only if it is off every wall
                                                    // face and off the floor layer. buildY never reaches
                                                    // 4 here, so the top-face test always passes and
                                                    // layers 0 to 3 count as inside.
                                                    if (value != minX) {
                                                        value = buildY;
                                                        if (flag == 0) {
                                                            if (value != -1) {
                                                                value = buildZ;
                                                                if (flag == 0) {
                                                                    if (value != minZ) {
                                                                        value = buildX;
                                                                        if (flag == 0) {
                                                                            if (value != maxX) {
                                                                                value = buildY;
                                                                                if (flag == 0) {
                                                                                    if (value != 4) {
                                                                                        value = buildZ;
                                                                                        if (flag == 0) {
                                                                                            if (value != maxZ) {
                                                                                                World targetWorld = world;
                                                                                                BlockPos3 targetPos = blockPos;
                                                                                                if (flag == 0) {
                                                                                                    // Chests already inside are kept; every other
                                                                                                    // interior block becomes air.
                                                                                                    if (targetWorld.getBlockState(targetPos).getBlock() == Blocks.CHEST) {
                                                                                                        break placed;
                                                                                                    }
                                                                                                    targetWorld = world;
                                                                                                    targetPos = blockPos;
                                                                                                }
                                                                                                targetWorld.setBlockToAir(targetPos);
                                                                                                if (flag == 0) {
                                                                                                    break placed;
                                                                                                }
                                                                                            }
                                                                                            // Shell cells carry their absolute y into value,
                                                                                            // which the next check uses.
                                                                                            value = blockPos.getY();
                                                                                        }
                                                                                    } else {
                                                                                        value = blockPos.getY();
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                value = blockPos.getY();
                                                                            }
                                                                        }
                                                                    } else {
                                                                        value = blockPos.getY();
                                                                    }
                                                                }
                                                            } else {
                                                                value = blockPos.getY();
                                                            }
                                                        }
                                                    } else {
                                                        value = blockPos.getY();
                                                    }
                                                }
                                                Config block;
                                                wallBlock: {
                                                    solidCheck: {
                                                        if (flag == 0) {
                                                            // For y of 0 or above, a shell cell with no solid
                                                            // block beneath becomes air, so no wall is built
                                                            // over a gap. Below 0 the check is skipped.
                                                            if (value >= 0) {
                                                                value = world.getBlockState(blockPos.down()).getBlock().getMaterial().isSolid() ? 1 : 0;
                                                                if (flag != 0) {
                                                                    break solidCheck;
                                                                }
                                                                if (value == 0) {
                                                                    world.setBlockToAir(blockPos);
                                                                    if (flag == 0) {
                                                                        break placed;
                                                                    }
                                                                }
                                                            }
                                                            block = world.getBlockState(blockPos).getBlock();
                                                            if (flag != 0) {
                                                                break wallBlock;
                                                            }
                                                            // value now says whether the shell cell is currently
                                                            // solid. Cells that are not solid are left as they
                                                            // are, so gaps found during the scan stay open.
                                                            value = block.getMaterial().isSolid() ? 1 : 0;
                                                        }
                                                    }
                                                    if (value == 0) {
                                                        break placed;
                                                    }
                                                    block = world.getBlockState(blockPos).getBlock();
                                                }
                                                // A chest sitting in the shell is never overwritten.
                                                if (block != Blocks.CHEST) {
                                                    int layer = buildY;
                                                    if (flag == 0) {
                                                        if (layer == -1) {
                                                            // On the floor layer, rolls 1 to 3 give mossy
                                                            // cobblestone and 0 gives plain cobblestone: three
                                                            // chances in four for moss.
                                                            int roll = random.nextInt(4);
                                                            if (flag == 0) {
                                                                if (roll != 0) {
                                                                    world.setBlockState(blockPos, Blocks.MOSSY_COBBLESTONE.getDefaultState(), 2);
                                                                    if (flag != 0) {
                                                                        world.setBlockState(blockPos, Blocks.COBBLESTONE.getDefaultState(), 2);
                                                                    }
                                                                } else {
                                                                    world.setBlockState(blockPos, Blocks.COBBLESTONE.getDefaultState(), 2);
                                                                }
                                                            }
                                                        } else {
                                                            // Wall cells above the floor are always plain
                                                            // cobblestone.
                                                            world.setBlockState(blockPos, Blocks.COBBLESTONE.getDefaultState(), 2);
                                                        }
                                                    }
                                                }
                                            }
                                            buildZ++;
                                            checkBuildZ = 1;
                                        }
                                    }
                                }
                            }
                        }
                        result = 0;
                    }
                    return result != 0;
                }
            } else {
                result = -1;
            }
            // dy starts at -1, taken from result, and runs up to 4, covering floor, four open
            // layers and ceiling.
            int dy = result;
            int checkY;
            if (flag != 0) {
                checkY = 0;
            } else {
                checkY = 1;
            }
            while (true) {
                if (checkY != 0) {
                    // Once dy passes 4, the column is done and dx advances.
                    if (dy > 4) {
                        dx++;
                        checkX = 1;
                        break;
                    }
                    checkY = 0;
                    continue;
                }
                int dz = minZ;
                int checkZ;
                if (flag != 0) {
                    checkZ = 0;
                } else {
                    checkZ = 1;
                }
                while (true) {
                    if (checkZ != 0) {
                        if (dz > maxZ) {
                            dy++;
                            checkY = 1;
                            break;
                        }
                        checkZ = 0;
                        continue;
                    }
                    BlockPos3 checkPos = pos.add(dx, dy, dz);
                    int solid = world.getBlockState(checkPos).getBlock().getMaterial().isSolid() ? 1 : 0;
                    int current = dy;
                    int bound = -1;
                    if (flag == 0) {
                        // Every cell of the floor layer must be solid, corners and walls included;
                        // a single non-solid cell makes generate return false at once.
                        if (current == bound) {
                            current = solid;
                            if (flag == 0) {
                                if (current == 0) {
                                    return false;
                                }
                                current = dy;
                            }
                        } else {
                            current = dy;
                        }
                        bound = 4;
                    }
                    edge: {
                        wall: {
                            if (flag == 0) {
                                // The same rule holds for the ceiling layer at dy 4.
                                if (current == bound) {
                                    current = solid;
                                    if (flag == 0) {
                                        if (current == 0) {
                                            return false;
                                        }
                                        current = dx;
                                    }
                                } else {
                                    current = dx;
                                }
                                if (flag != 0) {
                                    break wall;
                                }
                                bound = minX;
                            }
                            // A column counts as a wall if dx is minX or maxX, or dz is minZ or
                            // maxZ. Any other column breaks out without an opening test.
                            if (current != bound) {
                                current = dx;
                                if (flag == 0) {
                                    if (current != maxX) {
                                        current = dz;
                                        if (flag == 0) {
                                            if (current != minZ) {
                                                current = dz;
                                                if (flag == 0) {
                                                    if (current != maxZ) {
                                                        break edge;
                                                    }
                                                    current = dy;
                                                }
                                            } else {
                                                current = dy;
                                            }
                                        }
                                    } else {
                                        current = dy;
                                    }
                                }
                            } else {
                                current = dy;
                            }
                        }
                        if (flag == 0) {
                            // Openings are counted only on the base layer, dy 0.
                            if (current != 0) {
                                break edge;
                            }
                            current = world.isAirBlock(checkPos) ? 1 : 0;
                        }
                        if (flag == 0) {
                            if (current == 0) {
                                break edge;
                            }
                            // Corners count too. For example, at dx = minX and dz = minZ, an air
                            // block with air above adds one opening.
                            current = world.isAirBlock(checkPos.up()) ? 1 : 0;
                        }
                        if (current != 0) {
                            openings++;
                        }
                    }
                    dz++;
                    checkZ = 1;
                }
            }
        }
    }

    /**
     * CLAY_NAMES always holds four strings here, so nextInt(4) picks each with equal chance.
     */
    private String pickName(Random random) {
        return CLAY_NAMES[random.nextInt(CLAY_NAMES.length)];
    }

    // First step of decoding a stored string: a single character is xored with 0xd.
    private static char[] toXorChars(String string) {
        // toCharArray returns a new array, so the in-place change below does not touch the input
        // string.
        char[] chars = string.toCharArray();
        char[] current = chars;
        int length;
        char[] result;
        do {
            length = current.length;
            result = chars;
            // Any length other than 1, including an empty string, is returned unchanged.
            if (length != 1) {
                return result;
            }
            chars = result;
            current = result;
        } while (length == 0);
        result = chars;
        // The single character is xored in place, and the same array is returned.
        current[0] ^= 0xd;
        return result;
    }

    // Second step of decoding a stored string: xors the characters with a repeating five-value key.
    private static String fromXorChars(char[] chars) {
        // Each character at position i is xored with the key for i mod 5, in place.
        int length = chars.length;
        int index = 0;
        int limit = length;
        char[] source = chars;
        int checkDone;
        // A one-character array goes straight to the transform. Any other length checks the bound
        // first, so an empty array returns at once without being touched.
        if (length == 1) {
            checkDone = 0;
        } else {
            checkDone = 1;
        }
        while (true) {
            if (checkDone != 0) {
                if (limit <= index) {
                    // The result is interned with String.intern, so equal decoded strings share
                    // one instance.
                    return new String(source).intern();
                }
                checkDone = 0;
                continue;
            }
            char[] target = source;
            int position = index;
            while (true) {
                char ch = target[position];
                int key;
                // The key cycles every five positions. For example, index 7 gives 7 mod 5 = 2, so
                // key 86.
                switch (index % 5) {
                    case 0:
                        key = 94;
                        break;
                    case 1:
                        key = 125;
                        break;
                    case 2:
                        key = 86;
                        break;
                    case 3:
                        key = 121;
                        break;
                    default:
                        key = 13;
                        break;
                }
                target[position] = (char) (ch ^ key);
                index++;
                // limit is at least 1 whenever this is reached, so control always goes back to the
                // bound check after each character.
                if (limit != 0) {
                    checkDone = 1;
                    break;
                }
                target = source;
                position = limit;
            }
        }
    }
}
