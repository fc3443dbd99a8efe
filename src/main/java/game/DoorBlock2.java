/*
 * Defines a portal-style block whose only state property is a horizontal axis, X or Z, and whose
 * frame checks are handed to BlackjackHand. tryCreatePortal fills a frame along X first and then
 * along Z. After that, each neighbour change re-measures the frame along the stored axis and turns
 * this block to air once the frame is no longer valid and full. Random ticks can spawn a creature
 * below the portal, touching entities are sent through enterPortal, and display ticks add sound
 * and particles. Many branches test Config.mode; the behaviour described in these comments is the
 * path taken when it is 0.
 */
package game;

import client.ConnectingConfig;
import java.util.Random;
import client.BlackjackHand;
import client.ItemSpawnEgg;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import client.Entity;
import client.Config;
import client.ParticleType;
import client.RenderShape;
import client.Property2;
import client.PropertyKey;

public class DoorBlock2 extends ConnectingConfig {
   /**
    * Two names built when the class loads: index 0 is the sound played in randomDisplayTick and
    * index 1 is the game rule checked in updateTick.
    */
   private static final String[] NAMES = new String[]
      {decode(prepare("")), decode(prepare(""))};

   /**
    * The allowed values are only the two horizontal axes, and the portal plane runs along the
    * stored one.
    */
   public static
   final PropertyKey AXIS=PropertyKey.create(decode(prepare("")),
          Axis.class, new Axis[]{Axis.X, Axis.Z});

   public DoorBlock2() {
      super(Material.PORTAL, false);
      this.setDefaultState(this.stateContainer.getDefaultState().with(AXIS, Axis.X));
      // Random ticks are switched on so that updateTick runs and can try to spawn a creature.
      this.setTickRandomly(true);
   }

   @Override
   public void updateTick(World world, BlockPos3 pos, BlockState state, Random random) {
      int flag = Config.mode;
      super.updateTick(world, pos, state, random);
      // Three gates run in order, and each one returns early if it fails: the world provider must
      // be a surface one, the NAMES[1] game rule must be enabled, and nextInt(2000) must fall
      // below the difficulty id.
      int value = world.provider.isSurface() ? 1 : 0;
      if (flag == 0) {
         if (value == 0) {
            return;
         }

         value = world.getRules().isEnabled(NAMES[1]) ? 1 : 0;
      }

      if (flag == 0) {
         if (value == 0) {
            return;
         }

         value = random.nextInt(2000);
      }

      if (flag == 0) {
         // Example: with a difficulty id of 2, only rolls 0 and 1 pass, a chance of 2 in 2000 per
         // tick; an id of 0 never passes.
         if (value >= world.getDifficulty().getId()) {
            return;
         }

         value = pos.getY();
      }

      // startY keeps the portal's own height and later stands in for result, so a portal at or
      // below y 0 never spawns anything.
      int startY = value;
      BlockPos3 ground = pos;
      boolean checking = flag == 0;
      // walk down until a block with a solid top is found, then spawn on it
      while (true) {
         if (checking) {
            int result;
            // While the block has no solid top and is above y 0, the continue drops to moving one
            // block down. The walk stops on a solid top, or at y 0 and below even without one.
            if (!World.hasSolidTop(world, ground)) {
               result = ground.getY();
               if (flag == 0) {
                  if (result > 0) {
                     checking = false;
                     continue;
                  }

                  result = startY;
               }
            } else {
               result = startY;
            }

            World spawnWorld;
            spawn: {
               if (flag == 0) {
                  // This unlabeled break leaves the whole while loop, which ends the tick with no
                  // spawn.
                  if (result <= 0) {
                     break;
                  }

                  spawnWorld = world;
                  if (flag != 0) {
                     break spawn;
                  }

                  // A solid cube directly above the found ground block stops the spawn, because
                  // the creature would be placed in that space.
                  result = spawnWorld.getBlockState(ground.up()).getBlock().isSolidCube() ? 1 : 0;
               }

               if (result != 0) {
                  break;
               }

               spawnWorld = world;
            }

            // Spawns creature type 57 centred on the ground block in x and z, at 1.1 above that
            // block's base.
            Entity entity = ItemSpawnEgg.spawnCreature(spawnWorld, 57, ground.getX() + 0.5, ground.getY() + 1.1, ground.getZ() + 0.5);
            Entity spawned = entity;
            if (flag == 0) {
               // If the spawn returns null, the method ends here, before the cooldown is assigned.
               if (spawned == null) {
                  break;
               }
            }

            // The new creature's portal timer starts at its full portal cooldown.
            spawned.timeUntilPortal = entity.getPortalCooldown();
            break;
         }

         ground = ground.down();
         checking = true;
      }
   }

   @Override
   public BoundingBox getCollisionBoundingBox(World world, BlockPos3 pos, BlockState state) {
      // With no collision box, entities are not stopped by this block.
      return null;
   }

   @Override
   public void updateBounds(BlockAccess access, BlockPos3 pos) {
      // Example: for axis X the bounds are x 0 to 1 and z 0.375 to 0.625, a full-width,
      // full-height slab a quarter block thick; axis Z swaps the two.
      Axis axis = (Axis)access.getBlockState(pos).getValue(AXIS);
      float halfX = 0.125F;
      float halfZ = 0.125F;
      Axis expected = Axis.X;
      if (Config.mode == 0) {
         if (axis == expected) {
            halfX = 0.5F;
         }

         expected = Axis.Z;
      }

      if (axis == expected) {
         halfZ = 0.5F;
      }

      this.setBounds(0.5F - halfX, 0.0F, 0.5F - halfZ, 0.5F + halfX, 1.0F, 0.5F + halfZ);
   }

   /**
    * Maps X to 1, Z to 2 and anything else to 0. stateFromMeta reads 2 back as Z and every other
    * value as X.
    */
   public static int axisToMeta(Axis axis) {
      Axis expected = Axis.X;
      if (Config.mode == 0) {
         if (axis == expected) {
            return 1;
         }

         expected = Axis.Z;
      }

      return axis == expected ? 2 : 0;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   /**
    * X is tried before Z. A frame is filled only when it is valid and its blockCount is 0, and
    * false is returned when neither axis fits.
    */
   public boolean tryCreatePortal(World world, BlockPos3 pos) {
      int flag = Config.mode;
      BlackjackHand hand = new BlackjackHand(world, pos, Axis.X);
      if (flag == 0) {
         if (hand.isValid() && hand.blockCount == 0) {
            hand.place();
            return true;
         }

         hand = new BlackjackHand(world, pos, Axis.Z);
      }

      if (flag != 0) {
         return hand.isValid();
      }

      if (hand.isValid() && hand.blockCount == 0) {
         hand.place();
         return true;
      }

      return false;
   }

   @Override
   public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighbor) {
      int flag = Config.mode;
      Axis axis = (Axis)state.getValue(AXIS);
      Axis expected = Axis.X;
      if (flag == 0) {
         if (axis == expected) {
            BlackjackHand hand = new BlackjackHand(world, pos, Axis.X);
            if (hand.isValid()) {
               // A full frame has blockCount equal to height times width, for example 6 for 2 wide
               // by 3 high. With fewer portal blocks, or with an invalid frame, this block becomes
               // air.
               if (hand.blockCount < hand.height * hand.width) {
                  world.setBlockState(pos, Blocks.AIR.getDefaultState());
               }
            } else {
               world.setBlockState(pos, Blocks.AIR.getDefaultState());
            }

            return;
         }

         expected = Axis.Z;
      }

      // Same rule for a Z-axis portal: it is kept only if the frame is valid and completely
      // filled.
      if (axis == expected) {
         BlackjackHand hand = new BlackjackHand(world, pos, Axis.Z);
         boolean valid = hand.isValid();
         if (flag == 0) {
            if (valid) {
               if (hand.blockCount >= hand.height * hand.width) {
                  return;
               }
            }

            world.setBlockState(pos, Blocks.AIR.getDefaultState());
         }
      }
   }

   @Override
   public boolean shouldSideBeRendered(BlockAccess access, BlockPos3 pos, Direction3 side) {
      int flag = Config.mode;
      Axis axis = null;
      BlockState state = access.getBlockState(pos);
      // state and current are read from the same position.
      BlockState current = access.getBlockState(pos);
      check: {
         if (flag == 0) {
            // If the block here is not this portal, axis stays null and only the neighbour edge
            // tests below decide.
            if (current.getBlock() != this) {
               break check;
            }

            current = state;
         }

         axis = (Axis)current.getValue(AXIS);
         if (flag == 0) {
            if (axis == null) {
               return false;
            }
         }

         Axis expected = Axis.Z;
         if (flag == 0) {
            // A Z-axis portal renders only its west and east faces, and an X-axis portal only its
            // north and south faces.
            if (axis == expected && side != Direction3.WEST && side != Direction3.EAST) {
               return false;
            }

            expected = Axis.X;
         }

         if (axis == expected) {
            if (flag == 0) {
               if (side != Direction3.SOUTH && side != Direction3.NORTH) {
                  return false;
               }
            } else if (side != Direction3.SOUTH) {
               return false;
            }
         }
      }

      // a side is an edge when the neighbour is part of this portal but the block beyond it is not
      Config westBlock = access.getBlockState(pos.west()).getBlock();
      boolean westEdge;
      if (flag == 0) {
         westEdge = westBlock == this && access.getBlockState(pos.westBy(2)).getBlock() != this;
      } else {
         westEdge = westBlock != this;
      }

      Config eastBlock = access.getBlockState(pos.east()).getBlock();
      boolean eastEdge;
      if (flag == 0) {
         eastEdge = eastBlock == this && access.getBlockState(pos.eastBy(2)).getBlock() != this;
      } else {
         eastEdge = eastBlock != this;
      }

      Config northBlock = access.getBlockState(pos.north()).getBlock();
      boolean northEdge;
      if (flag == 0) {
         northEdge = northBlock == this && access.getBlockState(pos.northBy(2)).getBlock() != this;
      } else {
         northEdge = northBlock != this;
      }

      Config southBlock = access.getBlockState(pos.south()).getBlock();
      boolean southEdge;
      if (flag == 0) {
         southEdge = southBlock == this && access.getBlockState(pos.southBy(2)).getBlock() != this;
      } else {
         southEdge = southBlock != this;
      }

      // Example: the west neighbour is portal and the block two to the west is not, so westEdge
      // and alongX are true and the WEST and EAST faces render.
      boolean alongX = westEdge || (flag == 0 && eastEdge) || axis == Axis.X;
      boolean alongZ = northEdge || (flag == 0 && southEdge) || axis == Axis.Z;
      boolean edge = alongX;
      if (flag == 0) {
         if (edge && side == Direction3.WEST) {
            return true;
         }

         if (edge && side == Direction3.EAST) {
            return true;
         }

         edge = alongZ;
         if (edge && side == Direction3.NORTH) {
            return true;
         }
      }

      return edge && side == Direction3.SOUTH;
   }

   @Override
   public int quantityDropped(Random random) {
      // Breaking this block drops nothing.
      return 0;
   }

   @Override
   public RenderShape getBlockLayer() {
      // Drawn in the translucent render layer.
      return RenderShape.TRANSLUCENT;
   }

   @Override
   public void onEntityCollidedWithBlock(World world, BlockPos3 pos, BlockState state, Entity entity) {
      int flag = Config.mode;
      // Only an entity that is neither riding nor ridden enters the portal; either link ends the
      // call before enterPortal.
      Entity target = entity.ridingEntity;
      if (flag == 0) {
         if (target != null) {
            return;
         }

         target = entity.riddenByEntity;
      }

      if (flag == 0) {
         if (target != null) {
            return;
         }

         target = entity;
      }

      target.enterPortal();
   }

   @Override
   public void randomDisplayTick(World world, BlockPos3 pos, BlockState state, Random random) {
      int flag = Config.mode;
      // A 1 in 100 chance to play NAMES[0] at the block centre, at volume 0.5 and a pitch from 0.8
      // up to just under 1.2.
      int roll = random.nextInt(100);
      if (flag == 0) {
         if (roll == 0) {
            world.playSound(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, NAMES[0], 0.5F, random.nextFloat() * 0.4F + 0.8F, false);
         }

         // roll is reset so that count starts at 0 and exactly four particles are spawned.
         roll = 0;
      }

      int count = roll;
      for(boolean skipCheck = flag != 0; skipCheck || count < 4; skipCheck = false) {
         double x = pos.getX() + random.nextFloat();
         double y = pos.getY() + random.nextFloat();
         double z = pos.getZ() + random.nextFloat();
         // By default, each speed component lies between -0.25 and 0.25.
         double xSpeed = ((double)random.nextFloat() - 0.5D) * 0.5D;
         double ySpeed = ((double)random.nextFloat() - 0.5D) * 0.5D;
         double zSpeed = ((double)random.nextFloat() - 0.5D) * 0.5D;
         // direction is either -1 or +1.
         int direction = random.nextInt(2) * 2 - 1;
         if (flag == 0) {
            // With no portal neighbour to the west or east, a particle starts a quarter block off
            // centre on one x side and moves outward along x at up to 2. Otherwise the same is
            // done along z.
            if (world.getBlockState(pos.west()).getBlock() != this && world.getBlockState(pos.east()).getBlock() != this) {
               x = (double)pos.getX() + 0.5D + 0.25D * (double)direction;
               xSpeed = (double)(random.nextFloat() * 2.0F * (float)direction);
               if (flag != 0) {
                  z = (double)pos.getZ() + 0.5D + 0.25D * (double)direction;
                  zSpeed = (double)(random.nextFloat() * 2.0F * (float)direction);
               }
            } else {
               z = (double)pos.getZ() + 0.5D + 0.25D * (double)direction;
               zSpeed = (double)(random.nextFloat() * 2.0F * (float)direction);
            }
         } else {
            zSpeed = (double)(random.nextFloat() * 2.0F * (float)direction);
         }

         // The empty int array passes no extra particle parameters.
         world.spawnParticle(ParticleType.PORTAL, x, y, z, xSpeed, ySpeed, zSpeed, new int[0]);
         ++count;
      }

   }

   @Override
   public Item4 getItem(World world, BlockPos3 pos) {
      // No item is returned for this block.
      return null;
   }

   @Override
   public BlockState stateFromMeta(int meta) {
      // Only the low two bits of meta are read, so metas 0, 1 and 3 all give X.
      return this.getDefaultState().with(AXIS, (meta & 3) == 2 ? Axis.Z : Axis.X);
   }

   @Override
   public int getMetaFromState(BlockState state) {
      return axisToMeta((Axis)state.getValue(AXIS));
   }

   @Override
   protected BlockStateContainer createBlockState() {
      // AXIS is the sole registered property, and the state, meta and bounds code all read it.
      return new BlockStateContainer(this, new Property2[]{AXIS});
   }

   // strings shorter than two characters get an extra xor on their first character
   private static char[] prepare(String text) {
      // Only an array of exactly one character is changed; the do-while body runs once and returns
      // every other length untouched.
      char[] chars = text.toCharArray();
      int length;
      do {
         length = chars.length;
         if (length != 1) {
            return chars;
         }
      } while (length == 0);

      chars[0] ^= 0x32;
      return chars;
   }

   // xors every character with a repeating five-value key
   private static String decode(char[] chars) {
      // The array is changed in place, and the result is interned so that equal names share one
      // instance.
      int length = chars.length;
      int index = 0;
      // For a one-character array the end test is skipped on the first pass, so that character is
      // xored first. For other lengths the end is checked before any xor, so an empty array
      // returns at once.
      boolean checkEnd = length != 1;
      while (true) {
         if (checkEnd) {
            if (length <= index) {
               return new String(chars).intern();
            }

            checkEnd = false;
            continue;
         }

         int key;
         // The key cycles every five characters, so index 5 uses the same value as index 0.
         switch (index % 5) {
            case 0:
               key = 43;
               break;
            case 1:
               key = 32;
               break;
            case 2:
               key = 119;
               break;
            case 3:
               key = 22;
               break;
            default:
               key = 50;
               break;
         }

         chars[index] = (char)(chars[index] ^ key);
         index++;
         checkEnd = true;
      }
   }
}
