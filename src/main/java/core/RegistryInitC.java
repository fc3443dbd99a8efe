/*
 * Builds the child pieces of a structure layout by weighted random choice over a fixed table of
 * piece types. initPieces has to run first: it resets each type's counter and fills the static
 * entries list, which updateTotals and createNextPiece read and shrink. createChild is the entry
 * point. It bounds depth and distance, then createNextPiece tries the forced startClass, then up
 * to five weighted rolls, then a road piece. createPiece sends each choice to that class's own
 * create method, and all of this state is static and shared across calls.
 */
package core;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import client.BakeryPiece;
import client.BoundingBox2;
import game.ButcherPiece;
import game.ClassFilter;
import game.EntityRegistry;
import game.FarmPiece;
import game.ForestHousePiece;
import game.GoalEntry;
import game.HeavyPieceType;
import game.StructureStart2;
import client.HousePiece;
import game.PieceFactory2;
import game.RoadPiece;
import game.RoomStructurePiece;
import client.SmithyPiece;
import game.StartPiece2;
import game.StructureCrossingPiece;
import game.StructurePiece;
import game.TavernPiece;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.VillageHouse;
import game.Direction3;

import game.StructurePiece4;
public class RegistryInitC {
   /**
    * Shared GoalEntry instances, so their counters carry over between layouts until initPieces
    * resets them.
    */
   private static final GoalEntry[] PIECE_TYPES;
   /**
    * Types still allowed in the current layout; an entry is removed once it is no longer
    * available.
    */
   private static List entries;
   // Piece type tried first on the next placement; cleared once used.
   public static Class startClass;
   /**
    * Sum of the priorities of the remaining entries, recomputed before every pick and used as the
    * bound of the random roll.
    */
   static int totalWeight;
   static final PieceFactory2 factory;
   /**
    * Thirteen registration names, each used exactly once by registerPieces.
    */
   private static final String[] names;

   static {
      names = new String[] {
         decode(""), decode(""), decode(""), decode(""), decode(""),
         decode(""), decode(""), decode(""), decode(""), decode(""),
         decode(""), decode(""), decode("")
      };
      PIECE_TYPES = new GoalEntry[] {new GoalEntry(StructureCrossingPiece.class, 40, 0), new GoalEntry(HousePiece.class, 5, 5), new GoalEntry(FarmPiece.class, 20, 0), new GoalEntry(RoomStructurePiece.class, 20, 0), new GoalEntry(TavernPiece.class, 10, 6), new GoalEntry(SmithyPiece.class, 5, 5), new GoalEntry(ForestHousePiece.class, 5, 5), new GoalEntry(ButcherPiece.class, 5, 4), new GoalEntry(BakeryPiece.class, 5, 4), new HeavyPieceType(VillageHouse.class, 10, 2), new ClassFilter(StructureStart2.class, 20, 1)};
      // Static initializers run in textual order, so this must stay above the pieceFactory field's
      // initializer or that field would be null.
      factory = new PieceFactory2(null);
   }

   // Strings are stored XOR-encoded with a repeating five-value key.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int index = 0; index < chars.length; index++) {
         int key;
         // The key cycles with the position: index 7 gives 7 % 5 = 2, so it uses 104.
         switch (index % 5) {
            case 0:
               key = 103;
               break;
            case 1:
               key = 11;
               break;
            case 2:
               key = 104;
               break;
            case 3:
               key = 64;
               break;
            default:
               key = 127;
               break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      // Interning makes identical decoded strings share one instance.
      return new String(chars).intern();
   }

   /**
    * Also registers RoadPiece and StartPiece2, which are not in the weighted table, so every piece
    * class that can be built has a name.
    */
   public static void registerPieces() {
      EntityRegistry.register(BakeryPiece.class, names[3]);
      EntityRegistry.register(RoadPiece.class, names[2]);
      EntityRegistry.register(ButcherPiece.class, names[12]);
      EntityRegistry.register(FarmPiece.class, names[7]);
      EntityRegistry.register(VillageHouse.class, names[4]);
      EntityRegistry.register(StructureStart2.class, names[5]);
      EntityRegistry.register(HousePiece.class, names[8]);
      EntityRegistry.register(RoomStructurePiece.class, names[6]);
      EntityRegistry.register(TavernPiece.class, names[10]);
      EntityRegistry.register(ForestHousePiece.class, names[1]);
      EntityRegistry.register(StartPiece2.class, names[11]);
      EntityRegistry.register(StructureCrossingPiece.class, names[9]);
      EntityRegistry.register(SmithyPiece.class, names[0]);
   }

   public static void initPieces() {
      // A fresh list brings back entries removed during the previous layout.
      entries = Lists.newArrayList();
      for (GoalEntry entry : PIECE_TYPES) {
         entry.counter = 0;
         entries.add(entry);
      }
      startClass = null;
   }

   // Recomputes the total weight; returns whether any limited entry still has room.
   private static boolean updateTotals() {
      boolean hasRoom = false;
      totalWeight = 0;
      Iterator iterator = entries.iterator();
      while (iterator.hasNext()) {
         GoalEntry entry = (GoalEntry) iterator.next();
         // Entries with no positive interval never make this true, so if only those remain, no
         // further piece is produced.
         if (entry.interval > 0 && entry.counter < entry.interval) {
            hasRoom = true;
         }
         totalWeight += entry.priority;
      }
      return hasRoom;
   }

   private static StructurePiece createPiece(Class type, List pieces, Random random, int x, int y, int z, Direction3 facing, int depth) {
      // Stays null for a class with no branch, such as RoadPiece, or when that class's create
      // method finds no room.
      StructurePiece piece = null;
      if (type == StructureCrossingPiece.class) {
         piece = StructureCrossingPiece.create(pieces, random, x, y, z, facing, depth);
      } else if (type == HousePiece.class) {
         piece = HousePiece.create(pieces, random, x, y, z, facing, depth);
      } else if (type == FarmPiece.class) {
         piece = FarmPiece.create(pieces, random, x, y, z, facing, depth);
      } else if (type == RoomStructurePiece.class) {
         piece = RoomStructurePiece.create(pieces, random, x, y, z, facing, depth);
      } else if (type == TavernPiece.class) {
         piece = TavernPiece.create(pieces, random, x, y, z, facing, depth);
      } else if (type == SmithyPiece.class) {
         piece = SmithyPiece.create(pieces, random, x, y, z, facing, depth);
      } else if (type == ForestHousePiece.class) {
         piece = ForestHousePiece.create(pieces, random, x, y, z, facing, depth);
      } else if (type == ButcherPiece.class) {
         piece = ButcherPiece.create(pieces, random, x, y, z, facing, depth);
      } else if (type == BakeryPiece.class) {
         piece = BakeryPiece.create(pieces, random, x, y, z, facing, depth);
      } else if (type == VillageHouse.class) {
         piece = VillageHouse.create(pieces, random, x, y, z, facing, depth);
      } else if (type == StructureStart2.class) {
         piece = StructureStart2.create(pieces, random, x, y, z, facing, depth);
      }
      return piece;
   }

   private static StructurePiece createNextPiece(StartPiece2 start, List pieces, Random random, int x, int y, int z, Direction3 facing, int depth) {
      if (!updateTotals()) {
         return null;
      }

      if (startClass != null) {
         // The forced type is cleared whether or not it fits, so it is tried only once.
         StructurePiece piece = createPiece(startClass, pieces, random, x, y, z, facing, depth);
         startClass = null;
         if (piece != null) {
            return piece;
         }
      }

      // Weighted random pick, up to five attempts.
      for (int attempt = 0; attempt < 5; attempt++) {
         // Subtract priorities in list order until the roll goes negative: with priorities 40 then
         // 5, a roll of 42 leaves 2 after the first entry and -3 after the second, so the second
         // is chosen.
         int roll = random.nextInt(totalWeight);
         Iterator iterator = entries.iterator();
         while (iterator.hasNext()) {
            GoalEntry entry = (GoalEntry) iterator.next();
            roll -= entry.priority;
            if (roll < 0) {
               // A type that cannot be placed at this depth, or that matches the previous pick,
               // ends this attempt, so the same type never comes twice in a row.
               if (!entry.canPlace(depth) || entry == start.lastEntry) {
                  break;
               }

               StructurePiece piece = createPiece(entry.goalClass, pieces, random, x, y, z, facing, depth);
               // If creation fails, the roll stays negative, so the loop goes on to try each later
               // entry in order.
               if (piece != null) {
                  entry.counter++;
                  start.lastEntry = entry;
                  if (!entry.isAvailable()) {
                     // Removing inside the loop is allowed because the method returns at once and
                     // the iterator is not used again.
                     entries.remove(entry);
                  }
                  return piece;
               }
            }
         }
      }

      // Fall back to a road piece.
      BoundingBox2 box = RoadPiece.create(pieces, random, x, y, z, facing);
      // The road is kept only if its box's minY is above 1; otherwise no piece is made here.
      if (box != null && box.minY > 1) {
         return new RoadPiece(depth, random, box, facing);
      }
      return null;
   }

   public static StructurePiece4 createChild(StartPiece2 start, List pieces, Random random, int x, int y, int z, Direction3 facing, int depth) {
      // These limits stop growth past 50 levels or more than 112 blocks on x or z from the start
      // piece's minimum corner.
      if (depth > 50) {
         return null;
      }
      if (Math.abs(x - start.getBoundingBox().minX) > 112) {
         return null;
      }
      if (Math.abs(z - start.getBoundingBox().minZ) > 112) {
         return null;
      }

      StructurePiece piece = createNextPiece(start, pieces, random, x, y, z, facing, depth + 1);
      if (piece != null) {
         // The piece goes into both the flat list of all pieces and the start piece's own
         // children.
         pieces.add(piece);
         start.children.add(piece);
      }
      return piece;
   }

   /** The block chooser of the pieces, under the name some callers read. */
   public static final PieceFactory2 pieceFactory = factory;

   /** The name the stronghold start uses for initPieces. */
   public static void pieceList() {
      initPieces();
   }
}
