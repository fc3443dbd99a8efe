/*
 * Builds a structure out of weighted piece types. registerPieces binds thirteen piece classes to
 * names held in a string table filled by the static initializer. createWeightedPieces makes a list
 * of WeightedPiece entries, each with a weight and a randomly drawn limit. generatePiece draws an
 * entry from start.pendingPieces by weight, createPiece builds it through that class's factory,
 * and placeBranch and placeTowerBlock check depth, distance from the start and a clear area before
 * adding a piece to the shared pieces list and to the start's rooms or towers. The three public
 * methods at the end forward to those two placing routines.
 */
package game;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import client.BoundingBox2;
import client.HallPiece;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.TerminalPiece;
import client.WeightedPiece;

public class RegistryInitA
{
    /**
     * Each name comes from the strings table. Java runs the static initializer before any static
     * method, so the table is filled before these calls.
     */
    public static void registerPieces()
    {
        EntityRegistry.register(CorridorPiece.class, strings[1]);
        EntityRegistry.register(CrossingPiece.class, strings[7]);
        EntityRegistry.register(FountainPiece.class, strings[4]);
        EntityRegistry.register(BranchPiece.class, strings[12]);
        EntityRegistry.register(ChestRoomPiece.class, strings[2]);
        EntityRegistry.register(HallPiece.class, strings[0]);
        EntityRegistry.register(TowerPiece.class, strings[5]);
        EntityRegistry.register(SmallRoomPiece2.class, strings[6]);
        EntityRegistry.register(ArchPiece.class, strings[11]);
        EntityRegistry.register(StartPiece.class, strings[10]);
        EntityRegistry.register(TowerBlock.class, strings[9]);
        EntityRegistry.register(ChamberPiece.class, strings[8]);
        EntityRegistry.register(TerminalPiece.class, strings[3]);
    }

    /**
     * The second argument to each WeightedPiece is its weight, which is read back as the index
     * field. The third is drawn by MathHelper.randomBetween from bounds that grow with i. For
     * example, with i = 1 the hall piece gets bounds 3 and 6, and the tower piece gets 3 and 8.
     */
    public static List<WeightedPiece> createWeightedPieces(Random random, int i)
    {
        List<WeightedPiece> result = Lists.newArrayList();
        result.add(new WeightedPiece(HallPiece.class, 4, MathHelper.randomBetween(random, 2 + i, 4 + i * 2)));
        result.add(new WeightedPiece(SmallRoomPiece2.class, 20, MathHelper.randomBetween(random, 0 + i, 1 + i)));
        result.add(new WeightedPiece(CorridorPiece.class, 20, MathHelper.randomBetween(random, 0 + i, 2 + i)));
        result.add(new WeightedPiece(TowerPiece.class, 3, MathHelper.randomBetween(random, 2 + i, 5 + i * 3)));
        result.add(new WeightedPiece(ChestRoomPiece.class, 15, MathHelper.randomBetween(random, 0 + i, 2 + i)));
        result.add(new WeightedPiece(CrossingPiece.class, 3, MathHelper.randomBetween(random, 1 + i, 4 + i)));
        result.add(new WeightedPiece(FountainPiece.class, 3, MathHelper.randomBetween(random, 2 + i, 4 + i * 2)));
        result.add(new WeightedPiece(ArchPiece.class, 15, MathHelper.randomBetween(random, 0, 1 + i)));
        result.add(new WeightedPiece(ChamberPiece.class, 8, MathHelper.randomBetween(random, 0 + i, 3 + i * 2)));

        // Only entries whose max came out as 0 are dropped, through the iterator. At i = 0 this
        // can happen to any entry whose lower bound is 0, and the arch piece's lower bound is 0
        // for every i.
        for (Iterator<WeightedPiece> iterator = result.iterator(); iterator.hasNext();)
        {
            WeightedPiece weightedPiece = iterator.next();
            if (weightedPiece.max == 0)
            {
                iterator.remove();
            }
        }

        return result;
    }

    // Sum of all weights, or -1 when no piece may be placed any more
    private static int totalWeight(List<WeightedPiece> collection)
    {
        // Acts as a flag. It stays -1 unless at least one entry still has a positive max and a
        // count below it.
        int least = -1;
        int sum = 0;
        for (WeightedPiece weightedPiece : collection)
        {
            if (weightedPiece.max > 0 && weightedPiece.count < weightedPiece.max)
            {
                least = 1;
            }

            // Every entry's weight is added, including entries that have reached their limit.
            // generatePiece draws over this whole range and rejects exhausted entries through
            // canPlace.
            sum += weightedPiece.index;
        }

        return least != -1 ? sum : -1;
    }

    /**
     * Chooses a factory by comparing the entry's class with nine known piece classes. Any other
     * class gives null, which generatePiece treats as a failed attempt.
     */
    private static StructurePiece3 createPiece(StartPiece start, WeightedPiece weightedPiece, List<StructurePiece3> pieces,
            Random random, int x, int y, int z, Direction3 facing, int i)
    {
        Class<?> pieceClass = weightedPiece.type;

        return pieceClass == HallPiece.class ? (StructurePiece3) HallPiece.create(start, pieces, random, x, y, z, facing, i) :
               pieceClass == SmallRoomPiece2.class ? (StructurePiece3) SmallRoomPiece2.create(start, pieces, random, x, y, z, facing, i) :
               pieceClass == CorridorPiece.class ? (StructurePiece3) CorridorPiece.create(start, pieces, random, x, y, z, facing, i) :
               pieceClass == TowerPiece.class ? (StructurePiece3) TowerPiece.create(start, pieces, random, x, y, z, facing, i) :
               pieceClass == ChestRoomPiece.class ? (StructurePiece3) ChestRoomPiece.create(start, pieces, random, x, y, z, facing, i) :
               pieceClass == CrossingPiece.class ? (StructurePiece3) CrossingPiece.create(start, pieces, random, x, y, z, facing, i) :
               pieceClass == FountainPiece.class ? (StructurePiece3) FountainPiece.create(start, pieces, random, x, y, z, facing, i) :
               pieceClass == ArchPiece.class ? (StructurePiece3) ArchPiece.create(start, pieces, random, x, y, z, facing, i) :
               pieceClass == ChamberPiece.class ? (StructurePiece3) ChamberPiece.create(start, pieces, random, x, y, z, facing, i) : null;
    }

    // Picks a piece by weight; after five failed attempts a branch piece is tried instead
    private static StructurePiece3 generatePiece(StartPiece start, List<StructurePiece3> pieces, Random random, int x, int y, int z, Direction3 direction, int i)
    {
        // A result of -1 means nothing in the pending list can be placed, so no piece is made and
        // no branch fallback is tried.
        int totalWeight = totalWeight(start.pendingPieces);
        if (totalWeight <= 0)
        {
            return null;
        }
        else
        {
            int attempts = 0;

            // Each pass draws one number. A rejected entry or a null factory result uses up the
            // pass, so there are at most five draws before the fallback.
            while (attempts < 5)
            {
                attempts++;
                int random1 = random.nextInt(totalWeight);

                for (WeightedPiece weightedPiece : start.pendingPieces)
                {
                    // Subtracts each weight from the draw until it goes negative, which selects
                    // entries in proportion to weight. Example with weights 4, 20, 20 and a draw
                    // of 30: 30-4=26, then 26-20=6, then 6-20=-14, so the third entry is chosen.
                    if ((random1 -= weightedPiece.index) < 0)
                    {
                        // Breaks out of the entry loop only, which ends this draw and not the
                        // whole attempt loop.
                        if (!weightedPiece.canPlace(i))
                        {
                            break;
                        }
                        else if (weightedPiece == start.lastPiece && start.pendingPieces.size() > 1)
                        {
                            break;
                        }
                        else
                        {
                            StructurePiece3 result1 = createPiece(start, weightedPiece, pieces, random, x, y, z, direction, i);

                            if (result1 != null)
                            {
                                // The count and lastPiece are updated only after the factory
                                // returns a piece, so a failed build uses up neither the limit nor
                                // the repeat guard.
                                weightedPiece.count++;
                                start.lastPiece = weightedPiece;
                                if (!weightedPiece.isAvailable())
                                {
                                    // Removing from the list being iterated is harmless here
                                    // because the method returns at once, before the loop asks for
                                    // the next element.
                                    start.pendingPieces.remove(weightedPiece);
                                }

                                return result1;
                            }
                        }
                    }
                }
            }

            // Used after five draws fail. It places a BranchPiece wherever BranchPiece.findBounds
            // returns a box.
            BoundingBox2 boxBranchPiece = BranchPiece.findBounds(start, pieces, random, x, y, z, direction);
            if (boxBranchPiece != null)
            {
                return new BranchPiece(start, i, random, boxBranchPiece, direction);
            }
            else
            {
                return null;
            }
        }
    }

    static StructurePiece4 placeBranch(StartPiece start, List<StructurePiece3> pieces, Random random, int x, int y, int z, Direction3 direction, int i)
    {
        // Depth limit: a piece is refused once i passes 50, and the piece it creates gets depth i
        // + 1.
        if (i > 50)
        {
            return null;
        }
        else if (Math.abs(x - start.getBoundingBox().minX) <= 112 && Math.abs(z - start.getBoundingBox().minZ) <= 112)
        {
            StructurePiece3 piece = generatePiece(start, pieces, random, x, y, z, direction, i + 1);
            if (piece != null)
            {
                // These values are the box centre and its larger horizontal extent. Example: X
                // from 10 to 20 and Z from 0 to 30 give centre (15, 15), extents 10 and 30, and a
                // radius of 4 + 30/2 = 19 for the clear-area check.
                int i1 = (piece.boundingBox.minX + piece.boundingBox.maxX) / 2;
                int i2 = (piece.boundingBox.minZ + piece.boundingBox.maxZ) / 2;
                int i3 = piece.boundingBox.maxX - piece.boundingBox.minX;
                int i4 = piece.boundingBox.maxZ - piece.boundingBox.minZ;
                int i5 = i3 > i4 ? i3 : i4;
                if (start.getLevel().isClearArea(i1, i2, 4 + i5 / 2, BlockPresets.SOLID))
                {
                    // The piece joins the shared list and the start's rooms only after the check
                    // passes, so a rejected piece leaves both lists unchanged. Its limit count was
                    // already raised in generatePiece.
                    pieces.add(piece);
                    start.rooms.add(piece);
                    return (StructurePiece4) piece;
                }
                else
                {
                    return null;
                }
            }
            else
            {
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    static StructurePiece4 placeTowerBlock(StartPiece start, List<StructurePiece3> pieces, Random random, int x, int y, int z, Direction3 direction, int i)
    {
        // The depth limit here depends on the start piece, 3 + start.maxDepth, unlike the fixed 50
        // in placeBranch. The tower block is built at depth i, not i + 1.
        if (i > 3 + start.maxDepth)
        {
            return null;
        }
        else if (Math.abs(x - start.getBoundingBox().minX) <= 112 && Math.abs(z - start.getBoundingBox().minZ) <= 112)
        {
            BoundingBox2 boxTowerBlock = TowerBlock.findBounds(start, pieces, random, x, y, z, direction);
            // A box whose minY is 10 or lower is refused, the same as when no bounds are found.
            if (boxTowerBlock != null && boxTowerBlock.minY > 10)
            {
                TowerBlock towerBlock = new TowerBlock(start, i, random, boxTowerBlock, direction);
                // Applies the same centre and radius calculation as placeBranch to the new tower
                // block's box.
                int i1 = (towerBlock.boundingBox.minX + towerBlock.boundingBox.maxX) / 2;
                int i2 = (towerBlock.boundingBox.minZ + towerBlock.boundingBox.maxZ) / 2;
                int i3 = towerBlock.boundingBox.maxX - towerBlock.boundingBox.minX;
                int i4 = towerBlock.boundingBox.maxZ - towerBlock.boundingBox.minZ;
                int i5 = i3 > i4 ? i3 : i4;
                if (start.getLevel().isClearArea(i1, i2, 4 + i5 / 2, BlockPresets.SOLID))
                {
                    pieces.add(towerBlock);
                    start.towers.add(towerBlock);
                    return (StructurePiece4) towerBlock;
                }
                else
                {
                    return null;
                }
            }
            else
            {
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * Thirteen names that registerPieces looks up by index.
     */
    private static final String[] strings;

    // Decodes the XOR-obfuscated string table
    static
    {
        // The loop runs as a small state machine. state starts at -1, so the default case stores
        // the first result at index 0. After that, case n stores at index n + 1 and moves to state
        // n + 1, until case 11 stores index 12 and leaves through the labelled break.
        String[] table = new String[13];
        // stringz is only an alias of table, and every case assigns it table again, so all results
        // land in the same array.
        String[] stringz = table;
        int index = 0;
        String value = "";
        int state = -1;

        decoding:
        while (true)
        {
            int delta = state;
            char[] chars = value.toCharArray();
            int length = chars.length;
            int j = 0;

            while (j < length) {
                char c = chars[j];
                int key;
                // The key cycles through five fixed values by character position, and each
                // character is XORed with the key for its position.
                switch (j % 5)
                {
                    case 0:
                        key = 46;
                        break;
                    case 1:
                        key = 110;
                        break;
                    case 2:
                        key = 122;
                        break;
                    case 3:
                        key = 115;
                        break;
                    default:
                        key = 67;
                }

                chars[j] = (char) (c ^ key);
                ++j;
            }

            // The result is interned before it is stored in the slot for the current state.
            String decoded = (new String(chars)).intern();
            switch (delta)
            {
                case 0:
                    stringz[index] = decoded;
                    stringz = table;
                    index = 2;
                    value = "";
                    state = 1;
                    break;
                case 1:
                    stringz[index] = decoded;
                    stringz = table;
                    index = 3;
                    value = "";
                    state = 2;
                    break;
                case 2:
                    stringz[index] = decoded;
                    stringz = table;
                    index = 4;
                    value = "";
                    state = 3;
                    break;
                case 3:
                    stringz[index] = decoded;
                    stringz = table;
                    index = 5;
                    value = "";
                    state = 4;
                    break;
                case 4:
                    stringz[index] = decoded;
                    stringz = table;
                    index = 6;
                    value = "";
                    state = 5;
                    break;
                case 5:
                    stringz[index] = decoded;
                    stringz = table;
                    index = 7;
                    value = "";
                    state = 6;
                    break;
                case 6:
                    stringz[index] = decoded;
                    stringz = table;
                    index = 8;
                    value = "";
                    state = 7;
                    break;
                case 7:
                    stringz[index] = decoded;
                    stringz = table;
                    index = 9;
                    value = "";
                    state = 8;
                    break;
                case 8:
                    stringz[index] = decoded;
                    stringz = table;
                    index = 10;
                    value = "";
                    state = 9;
                    break;
                case 9:
                    stringz[index] = decoded;
                    stringz = table;
                    index = 11;
                    value = "";
                    state = 10;
                    break;
                case 10:
                    stringz[index] = decoded;
                    stringz = table;
                    index = 12;
                    value = "";
                    state = 11;
                    break;
                case 11:
                    stringz[index] = decoded;
                    break decoding;
                default:
                    stringz[index] = decoded;
                    stringz = table;
                    index = 1;
                    value = "";
                    state = 0;
                    break;
            }
        }

        // The array is published to the static field only after all thirteen slots have been
        // written.
        strings = table;
    }

    // Other names the village pieces use for the two placing routines above.

    public static StructurePiece4 generateAndAdd(StartPiece start, List pieces, Random random, int x, int y, int z, Direction3 direction, int i)
    {
        // Same arguments and result as placeBranch. The raw List is passed straight through.
        return placeBranch(start, pieces, random, x, y, z, direction, i);
    }

    public static StructurePiece4 generatePath(StartPiece start, List pieces, Random random, int x, int y, int z, Direction3 direction, int i)
    {
        // Same arguments and result as placeTowerBlock.
        return placeTowerBlock(start, pieces, random, x, y, z, direction, i);
    }

    public static StructurePiece4 addPiece(StartPiece start, List pieces, Random random, int x, int y, int z, Direction3 direction, int i)
    {
        // Identical to generatePath: both forward to placeTowerBlock.
        return placeTowerBlock(start, pieces, random, x, y, z, direction, i);
    }
}
