/*
 * Fills an eleven-entry string table in a static initializer, then uses those strings as the names
 * under which eleven structure and piece classes are handed to EntityRegistry. The table is built
 * when the class is initialized, so it is complete before register or registerPieces can read it.
 * registerPieces only forwards to register, and register pairs each class with a fixed table
 * index.
 */
package client;

import game.CorridorPiece;
import game.CrossingPiece;
import game.EntityRegistry;
import game.Generator;
import game.HouseRoomPiece;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.SmallRoomPiece;
import game.TemplePiece;
import game.VariantStructurePiece;
import game.SmallHousePiece;
import game.RoomLayout;
import game.RoomPiece;
import game.WallFramePiece;

public class ClassRegistry {
   /**
    * Eleven registration names, written only by the static initializer; register reads each of
    * slots 0 through 10 exactly once.
    */
   private static final String[] strings;

   // Decodes the obfuscated string table.
   static {
      // table is the array being filled, and target and slot say where the current decoded string
      // goes; slot moves on by one per finished string.
      String[] table = new String[11];
      String[] target = table;
      int slot = 0;
      String encoded = "";
      // nextStep starts at -1, so the first finished string takes the default branch, lands in
      // slot 0 and sets up slot 1; steps 0 to 8 each move one slot on, and step 9 fills slot 10
      // and ends the loop.
      int nextStep = -1;
      outer: while (true) {
         int step = nextStep;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int end = length;
         char[] buffer = chars;
         int phase;
         // A single-character input starts in the decoding phase; any other length starts in the
         // check phase, which stores an empty input at once because end and pos are both 0.
         if (length == 1) {
            phase = 0;
         } else {
            phase = 1;
         }
         // The two phases alternate: phase 1 stores the result once pos reaches end, otherwise
         // phase 0 decodes one character and hands control back. A three-character input runs
         // check, decode 0, check, decode 1, check, decode 2, check, store.
         while (true) {
            if (phase == 0) {
               char[] work = buffer;
               int at = pos;
               while (true) {
                  char ch = work[at];
                  int key;
                  // The key repeats every five positions, picked by pos modulo 5, so positions 0
                  // and 5 share a key; XOR with the same key twice restores a character.
                  switch (pos % 5) {
                     case 0:
                        key = 45;
                        break;
                     case 1:
                        key = 34;
                        break;
                     case 2:
                        key = 92;
                        break;
                     case 3:
                        key = 36;
                        break;
                     default:
                        key = 78;
                        break;
                  }
                  work[at] = (char) (ch ^ key);
                  pos++;
                  // end is the input length, which is nonzero whenever this loop runs, so it
                  // always exits after one character.
                  if ((end = end) != 0) {
                     break;
                  }
                  work = buffer;
                  at = end;
               }
               phase = 1;
               continue;
            }
            if ((end = end) <= pos) {
               String decoded = new String(buffer).intern();
               int last = end;
               switch (step) {
                  case 0:
                     target[slot] = decoded;
                     target = table;
                     slot = 2;
                     encoded = "";
                     nextStep = 1;
                     continue outer;
                  case 1:
                     target[slot] = decoded;
                     target = table;
                     slot = 3;
                     encoded = "";
                     nextStep = 2;
                     continue outer;
                  case 2:
                     target[slot] = decoded;
                     target = table;
                     slot = 4;
                     encoded = "";
                     nextStep = 3;
                     continue outer;
                  case 3:
                     target[slot] = decoded;
                     target = table;
                     slot = 5;
                     encoded = "";
                     nextStep = 4;
                     continue outer;
                  case 4:
                     target[slot] = decoded;
                     target = table;
                     slot = 6;
                     encoded = "";
                     nextStep = 5;
                     continue outer;
                  case 5:
                     target[slot] = decoded;
                     target = table;
                     slot = 7;
                     encoded = "";
                     nextStep = 6;
                     continue outer;
                  case 6:
                     target[slot] = decoded;
                     target = table;
                     slot = 8;
                     encoded = "";
                     nextStep = 7;
                     continue outer;
                  case 7:
                     target[slot] = decoded;
                     target = table;
                     slot = 9;
                     encoded = "";
                     nextStep = 8;
                     continue outer;
                  case 8:
                     target[slot] = decoded;
                     target = table;
                     slot = 10;
                     encoded = "";
                     nextStep = 9;
                     continue outer;
                  case 9:
                     target[slot] = decoded;
                     // Only here is the finished table published to strings, after slot 10 is
                     // written.
                     strings = table;
                     break outer;
                  default:
                     target[slot] = decoded;
                     target = table;
                     slot = 1;
                     encoded = "";
                     nextStep = 0;
                     continue outer;
               }
            }
            phase = 0;
         }
      }
   }

   /**
    * Each class goes in under the name at its fixed index, for example RoomLayout under strings[7]
    * and HouseRoomPiece under strings[0]; changing an index changes that class's registered name.
    */
   public static void register() {
      EntityRegistry.register(RoomLayout.class, strings[7]);
      EntityRegistry.register(VariantStructurePiece.class, strings[1]);
      EntityRegistry.register(ChunkProvider.class, strings[3]);
      EntityRegistry.register(RoomPiece.class, strings[10]);
      EntityRegistry.register(RoomPiece2.class, strings[2]);
      EntityRegistry.register(SmallRoomPiece.class, strings[9]);
      EntityRegistry.register(TemplePiece.class, strings[5]);
      EntityRegistry.register(SmallHousePiece.class, strings[8]);
      EntityRegistry.register(WallFramePiece.class, strings[6]);
      EntityRegistry.register(Generator.class, strings[4]);
      EntityRegistry.register(HouseRoomPiece.class, strings[0]);
   }

   /** The name the structure registry calls for register. */
   public static void registerPieces() {
      // Forwards unchanged, so this registers the same eleven classes with the same names.
      register();
   }
}
