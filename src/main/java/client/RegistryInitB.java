/*
 * Holds two tables of structure piece entries, registers fifteen piece classes under string ids,
 * and builds a piece from a table entry. The ids are filled once in the static block by running
 * each slot through decode, so they are ready before register reads them. createPiece matches the
 * entry's class against thirteen piece types and passes the shared piece list, random source,
 * position, facing and depth to that type's create. registerPieces and createFortressPiece only
 * forward to register and createPiece.
 */
package client;

import java.util.List;
import java.util.Random;
import game.EntityRegistry;
import game.ForgePiece;
import game.GuardPiece;
import game.MarketPiece;
import game.RoomPiece3;
import game.RoomPiece4;
import game.StructurePiece6;
import game.TempleRoomPiece;
import game.VillageHutPiece;
import game.VillageTowerPiece;
import game.VillageWellPiece;
import game.Direction3;

import game.PieceEntry;
import game.ChapelPiece;
public class RegistryInitB {
   /**
    * One id slot per registered class; register uses each index from 0 to 14 exactly once.
    */
   private static final String[] pieceIds = new String[15];

   static {
      // Static initialisers run in source order, so the ids are filled before the two tables below
      // are built.
      for(int i = 0; i < pieceIds.length; i++) {
         pieceIds[i] = decode("");
      }
   }

   /**
    * Six entries, each pairing a piece class with two numbers; only the first also carries the
    * boolean, and every class listed has a branch in createPiece.
    */
   static final PieceEntry[] villagePieces = new PieceEntry[]{new PieceEntry(TempleRoomPiece.class, 30, 0, true), new PieceEntry(VillageFarmPiece.class, 10, 4), new PieceEntry(EnclosedRoomPiece.class, 10, 4), new PieceEntry(VillageWellPiece.class, 10, 3), new PieceEntry(RoomPiece4.class, 5, 2), new PieceEntry(VillageHutPiece.class, 5, 1)};
   /**
    * Seven entries; the first and the TownCastlePiece entry carry the extra boolean, and every
    * class here has a branch in createPiece.
    */
   static final PieceEntry[] townPieces = new PieceEntry[]{new PieceEntry(RoomPiece3.class, 25, 0, true), new PieceEntry(ForgePiece.class, 15, 5), new PieceEntry(BarnPiece.class, 5, 10), new PieceEntry(MarketPiece.class, 5, 10), new PieceEntry(TownCastlePiece.class, 10, 3, true), new PieceEntry(ChapelPiece.class, 7, 2), new PieceEntry(GuardPiece.class, 5, 2)};

   /** The same tables under the names the fortress start reads: the bridge pieces, then the castle pieces. */
   static final PieceEntry[] HOUSES = villagePieces;
   static final PieceEntry[] STREETS = townPieces;

   // XOR each character with a repeating five-value key
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for(int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 102;
               break;
            case 1:
               key = 84;
               break;
            case 2:
               key = 117;
               break;
            case 3:
               key = 38;
               break;
            default:
               key = 102;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      // Interning makes equal decoded strings share one instance.
      return new String(chars).intern();
   }

   /**
    * VillageTowerPiece and BuildingStart are registered here even though neither appears in the
    * two tables.
    */
   public static void register() {
      EntityRegistry.registerComponent(VillageFarmPiece.class, pieceIds[3]);
      EntityRegistry.registerComponent(VillageTowerPiece.class, pieceIds[12]);
      EntityRegistry.registerComponent(TempleRoomPiece.class, pieceIds[4]);
      EntityRegistry.registerComponent(TownCastlePiece.class, pieceIds[13]);
      EntityRegistry.registerComponent(ChapelPiece.class, pieceIds[7]);
      EntityRegistry.registerComponent(VillageHutPiece.class, pieceIds[10]);
      EntityRegistry.registerComponent(ForgePiece.class, pieceIds[8]);
      EntityRegistry.registerComponent(MarketPiece.class, pieceIds[2]);
      EntityRegistry.registerComponent(RoomPiece3.class, pieceIds[5]);
      EntityRegistry.registerComponent(BarnPiece.class, pieceIds[11]);
      EntityRegistry.registerComponent(GuardPiece.class, pieceIds[14]);
      EntityRegistry.registerComponent(RoomPiece4.class, pieceIds[1]);
      EntityRegistry.registerComponent(EnclosedRoomPiece.class, pieceIds[9]);
      EntityRegistry.registerComponent(VillageWellPiece.class, pieceIds[0]);
      EntityRegistry.registerComponent(BuildingStart.class, pieceIds[6]);
   }

   /**
    * The branches are tested in order and each one taken assigns piece, so when more than one is
    * taken the last wins; if none is taken the result stays null.
    */
   static StructurePiece6 createPiece(PieceEntry entry, List pieces, Random random, int x, int y, int z, Direction3 facing, int depth) {
      // Only the entry's class is read from the entry; the numbers and boolean it carries play no
      // part here.
      Class pieceClass = entry.pieceClass;
      StructurePiece6 piece = null;
      if(Config.flag != 0 || pieceClass == TempleRoomPiece.class) {
         piece = TempleRoomPiece.create(pieces, random, x, y, z, facing, depth);
      }

      if(Config.flag != 0 || pieceClass == VillageFarmPiece.class) {
         piece = VillageFarmPiece.create(pieces, random, x, y, z, facing, depth);
      }

      if(Config.flag != 0 || pieceClass == EnclosedRoomPiece.class) {
         piece = EnclosedRoomPiece.create(pieces, random, x, y, z, facing, depth);
      }

      if(Config.flag != 0 || pieceClass == VillageWellPiece.class) {
         // VillageWellPiece.create takes depth before facing, unlike most other create calls here;
         // RoomPiece4 below uses the same order.
         piece = VillageWellPiece.create(pieces, random, x, y, z, depth, facing);
      }

      if(Config.flag != 0 || pieceClass == RoomPiece4.class) {
         piece = RoomPiece4.create(pieces, random, x, y, z, depth, facing);
      }

      if(Config.flag != 0 || pieceClass == VillageHutPiece.class) {
         piece = VillageHutPiece.create(pieces, random, x, y, z, facing, depth);
      }

      if(Config.flag != 0 || pieceClass == RoomPiece3.class) {
         piece = RoomPiece3.create(pieces, random, x, y, z, facing, depth);
      }

      if(Config.flag != 0 || pieceClass == BarnPiece.class) {
         piece = BarnPiece.create(pieces, random, x, y, z, facing, depth);
      }

      if(Config.flag != 0 || pieceClass == MarketPiece.class) {
         piece = MarketPiece.create(pieces, random, x, y, z, facing, depth);
      }

      if(Config.flag != 0 || pieceClass == TownCastlePiece.class) {
         piece = TownCastlePiece.create(pieces, random, x, y, z, facing, depth);
      }

      if(Config.flag != 0 || pieceClass == ChapelPiece.class) {
         piece = ChapelPiece.create(pieces, random, x, y, z, facing, depth);
      }

      if(Config.flag != 0 || pieceClass == ForgePiece.class) {
         piece = ForgePiece.create(pieces, random, x, y, z, facing, depth);
      }

      // This last branch tests the class alone.
      if(pieceClass == GuardPiece.class) {
         piece = GuardPiece.create(pieces, random, x, y, z, facing, depth);
      }

      return piece;
   }

   /** The name the structure registry calls for register. */
   public static void registerPieces() {
      register();
   }

   /** The fortress piece for the entry, or null where it does not fit (createPiece, for the fortress piece base). */
   public static StructurePiece6 createFortressPiece(PieceEntry entry, List pieces, Random random, int x, int y, int z, Direction3 facing, int depth) {
      return createPiece(entry, pieces, random, x, y, z, facing, depth);
   }
}
