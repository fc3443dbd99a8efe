/*
 * Runs a countdown started by startTimer and, once it runs out, scans the blocks around the owning
 * SmallMonster for Blocks.monsterEgg. canUse keeps the goal active while the timer is positive,
 * and tick lowers it by one per call, so the scan happens on the call that brings it to zero. The
 * scan walks offsets from the entity's position over a box 21 wide in x and z and 11 high in y. It
 * acts on each egg it meets and, after each one, has an even chance of stopping. Every branch here
 * reads Config.mode, and the behaviour described is the one when it is 0.
 */
package client;

import java.util.Random;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.World;
import game.TurtleEggBlock;

class BlockTickGoal extends Goal {
   /**
    * Both owner and host are set from the same constructor argument; only owner is read in this
    * class.
    */
   private SmallMonster owner;
   /**
    * Calls left before the scan; startTimer sets it to 20 and tick lowers it by one per call.
    */
   private int timer;
   final SmallMonster host;
   /**
    * Name of the game rule that is checked for every egg, built by the static block at the end of
    * the class.
    */
   private static final String KEY;

   BlockTickGoal(SmallMonster entity) {
      this.host = entity;
      this.owner = entity;
   }

   /**
    * Restarts the countdown only from exactly zero, so a call during a running countdown does not
    * extend it, and a timer that tick has pushed below zero is left as it is.
    */
   public void startTimer() {
      if (Config.mode == 0 && this.timer != 0) {
         return;
      }

      this.timer = 20;
   }

   @Override
   public boolean canUse() {
      // Returns true exactly while timer is above zero; a zero or negative timer falls through to
      // the odd-bit test on 0, which is false.
      int remaining = this.timer;
      if (Config.mode == 0) {
         if (remaining > 0) {
            return true;
         }

         remaining = 0;
      }

      return (remaining & 1) != 0;
   }

   @Override
   public void tick() {
      int mode = Config.mode;
      // Decrementing first means that with timer at 1 this call reaches 0 and goes on to the scan,
      // while a fresh timer of 20 needs twenty calls.
      --this.timer;
      if (mode == 0 && this.timer > 0) {
         return;
      }

      World world = this.owner.world;
      Random random = this.owner.getRandom();
      // All offsets below are added to this position, so the box is centred on the position built
      // from the owner.
      BlockPos3 origin = new BlockPos3(this.owner);
      // offsets step outward from the origin: 0, 1, -1, 2, -2, ...
      int dy = 0;
      // dy takes the values 0, 1, -1 up to 5, -5; the step after -5 gives 6, which ends the outer
      // loop, so eleven layers are visited.
      boolean checkY = mode == 0;
      while (true) {
         int startX;
         if (checkY) {
            if (dy > 5) {
               break;
            }

            startX = dy;
            if (mode == 0) {
               if (startX < -5) {
                  break;
               }

               checkY = false;
               continue;
            }
         } else {
            // After the range checks pass, the loop comes round to this branch, so each y layer
            // starts with dx at 0.
            startX = 0;
         }

         int dx = startX;
         boolean checkX = mode == 0;
         while (true) {
            if (checkX) {
               int nextY;
               advanceY: {
                  int value;
                  int limit;
                  // dx is scanned from 0 out to 10 and -10; the step after -10 gives 11, which
                  // fails this test, advances dy by the same outward step and restarts the x loop.
                  if (dx <= 10) {
                     value = dx;
                     if (mode == 0) {
                        limit = -10;
                        if (mode != 0) {
                           nextY = value - limit;
                           break advanceY;
                        }

                        if (value >= limit) {
                           checkX = false;
                           continue;
                        }

                        value = dy;
                     }
                  } else {
                     value = dy;
                  }

                  if (mode == 0) {
                     if (value <= 0) {
                        // Outward step: a non-positive offset d becomes 1 - d and a positive one
                        // becomes -d, so 2 goes to -2 and -2 goes to 3.
                        nextY = 1 - dy;
                     } else {
                        value = 0;
                        limit = dy;
                        nextY = value - limit;
                     }
                  } else {
                     limit = dy;
                     nextY = value - limit;
                  }
               }

               dy = nextY;
               checkY = true;
               break;
            }

            int dz = 0;
            boolean checkZ = mode == 0;
            while (true) {
               if (checkZ) {
                  int nextX;
                  advanceX: {
                     int value;
                     int limit;
                     // The same range test for dz: values up to 10 and -10 are visited, and
                     // reaching 11 advances dx, after which dz starts again at 0 for the next
                     // column.
                     if (dz <= 10) {
                        value = dz;
                        if (mode == 0) {
                           limit = -10;
                           if (mode != 0) {
                              nextX = value - limit;
                              break advanceX;
                           }

                           if (value >= limit) {
                              checkZ = false;
                              continue;
                           }

                           value = dx;
                        }
                     } else {
                        value = dx;
                     }

                     if (mode == 0) {
                        if (value <= 0) {
                           nextX = 1 - dx;
                        } else {
                           value = 0;
                           limit = dx;
                           nextX = value - limit;
                        }
                     } else {
                        limit = dx;
                        nextX = value - limit;
                     }
                  }

                  dx = nextX;
                  checkX = true;
                  break;
               }

               BlockPos3 pos = origin.add(dx, dy, dz);
               BlockState state = world.getBlockState(pos);
               int current;
               // Only egg blocks are acted on; every other block just moves on to the next dz.
               if (state.getBlock() == Blocks.monsterEgg) {
                  boolean ruleEnabled = world.getGameRules().getBoolean(KEY);
                  // The rule picks the action: when it is true the egg goes through
                  // destroyBlock(pos, true), otherwise it is replaced by the state that its STAGE
                  // value's getModelState returns.
                  if (mode == 0) {
                     if (ruleEnabled) {
                        world.destroyBlock(pos, true);
                        if (mode != 0) {
                           world.setBlockState(pos, ((TurtleEggBlock.HatchStage)state.getValue(TurtleEggBlock.STAGE)).getModelState(), 3);
                        }
                     } else {
                        world.setBlockState(pos, ((TurtleEggBlock.HatchStage)state.getValue(TurtleEggBlock.STAGE)).getModelState(), 3);
                     }
                  }

                  // An even chance after each egg to end the whole call, so one scan can handle
                  // anything from one egg to every egg in the box; the offsets not reached are not
                  // visited until the timer is started and runs out again.
                  current = random.nextBoolean() ? 1 : 0;
                  if (mode == 0) {
                     if (current != 0) {
                        return;
                     }

                     current = dz;
                  }
               } else {
                  current = dz;
               }

               int nextZ;
               if (mode == 0) {
                  if (current <= 0) {
                     nextZ = 1 - dz;
                  } else {
                     current = 0;
                     nextZ = current - dz;
                  }
               } else {
                  nextZ = current - dz;
               }

               dz = nextZ;
               checkZ = true;
            }
         }
      }
   }

   static {
      // Each character is XORed with one of five values chosen by its position modulo 5, and the
      // interned result becomes KEY.
      char[] chars = "".toCharArray();
      int length = chars.length;
      int pos = 0;
      while (pos < length) {
         int key;
         switch (pos % 5) {
            case 0:
               key = 20;
               break;
            case 1:
               key = 127;
               break;
            case 2:
               key = 116;
               break;
            case 3:
               key = 105;
               break;
            default:
               key = 73;
               break;
         }

         chars[pos] = (char) (chars[pos] ^ key);
         pos++;
      }

      KEY = new String(chars).intern();
   }
}
