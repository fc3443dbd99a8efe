/*
 * Implements a TNT block whose state holds one boolean property, EXPLODE, stored as metadata bit
 * 0, and turns it into a PrimedTnt entity. It does so on redstone power at placement or on a
 * neighbor change, on use with flint and steel or a fire charge, on contact with a burning
 * BlockEntity3, and on a nearby explosion. The non-explosion paths set EXPLODE on a state, hand it
 * to prime, which spawns the entity and plays PRIMED_SOUND, and then remove the block. The
 * explosion path spawns its own entity with a shortened random fuse.
 */
package game;

import client.BlockState;
import client.CreativeTab;
import mod.Items;
import client.Entity;
import client.LivingEntity2;
import client.Config;
import client.Property2;
import client.BooleanProperty;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import client.PrimedTnt;

public class TntBlock extends Config {

   /**
    * Set up in the static block, so it exists before any constructor builds the default state with
    * it.
    */
   public static final BooleanProperty EXPLODE;
   private static final String PRIMED_SOUND;

   static {
      PRIMED_SOUND = decode(toChars(""));
      EXPLODE = BooleanProperty.create(decode(toChars("")));
   }


   public TntBlock() {
      super(Material.TNT);
      // The default has EXPLODE false, so passing an unchanged state to prime spawns nothing.
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(EXPLODE, Boolean.valueOf(false)));
      this.setCreativeTab(CreativeTab.WATER);
   }

   @Override
   public void onBlockAdded(World world, BlockPos3 pos, BlockState state) {
      super.onBlockAdded(world, pos, state);
      boolean powered = world.isPowered(pos);
      // The state sent to prime gets EXPLODE true so an entity is spawned, and the block is then
      // removed so only the entity remains.
      if(controlFlag == 0 && powered) {
         this.onBlockDestroyedByPlayer(world, pos, state.withProperty(EXPLODE, Boolean.valueOf(true)));
         world.removeBlock(pos);
      }

   }

   @Override
   public void onNeighborBlockChange(World world, BlockPos3 pos, BlockState state, Config neighbor) {
      boolean powered = world.isPowered(pos);
      if(controlFlag == 0 && powered) {
         this.onBlockDestroyedByPlayer(world, pos, state.withProperty(EXPLODE, Boolean.valueOf(true)));
         world.removeBlock(pos);
      }

   }

   @Override
   public void onBlockDestroyedByExplosion(World world, BlockPos3 pos, Explosion explosion) {
      if(!world.isRemote) {
         // The entity is centred in the block by the 0.5 offsets and credited to the explosion's
         // placer.
         PrimedTnt primed = new PrimedTnt(world, pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F, explosion.getPlacer());
         // A fuse of 80 would become 10 to 29 ticks. nextInt needs a positive bound, so the
         // starting fuse must be at least 4.
         primed.fuse = world.rand.nextInt(primed.fuse / 4) + primed.fuse / 8;
         world.spawnEntity(primed);
      }

   }

   @Override
   public void onBlockDestroyedByPlayer(World world, BlockPos3 pos, BlockState state) {
      // With no placer and usually EXPLODE false, an ordinary break does not prime.
      this.prime(world, pos, state, (LivingEntity2)null);
   }

   /**
    * When controlFlag is zero, this returns at once on the client and spawns only if the given
    * state has EXPLODE true.
    */
   public void prime(World world, BlockPos3 pos, BlockState state, LivingEntity2 placer) {
      boolean active = world.isRemote;
      if(controlFlag == 0) {
         if(active) {
            return;
         }

         active = ((Boolean)state.get(EXPLODE)).booleanValue();
      }

      if(active) {
         PrimedTnt primed = new PrimedTnt(world, pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F, placer);
         world.spawnEntity(primed);
         world.playSound(primed, PRIMED_SOUND, 1.0F, 1.0F);
      }

   }

   @Override
   public boolean onBlockActivated(World world, BlockPos3 pos, BlockState state, Player2 player, Direction3 side, float hitX, float hitY, float hitZ) {
      // With controlFlag zero, an empty hand or any item other than flint and steel or a fire
      // charge falls through to the base handling.
      int flag = controlFlag;
      ItemStack held = player.getHeldItem();
      if(flag == 0) {
         if(held == null) {
            return super.onBlockActivated(world, pos, state, player, side, hitX, hitY, hitZ);
         }

         held = player.getHeldItem();
      }

      Item4 item = held.getItem();
      Item4 current = item;
      Item4 expected = Items.FLINT_AND_STEEL;
      boolean result;
      check: {
         ignite: {
            if(flag == 0) {
               if(current != expected) {
                  current = item;
                  expected = Items.FIRE_CHARGE;
                  if(flag != 0) {
                     break ignite;
                  }

                  if(current != expected) {
                     return super.onBlockActivated(world, pos, state, player, side, hitX, hitY, hitZ);
                  }
               }

               // The player is passed as the placer so the primed entity is credited to them.
               this.prime(world, pos, state.withProperty(EXPLODE, Boolean.valueOf(true)), (LivingEntity2)player);
               result = world.removeBlock(pos);
               if(flag != 0) {
                  break check;
               }

               current = item;
               expected = Items.FLINT_AND_STEEL;
            }
         }

         // flint and steel wears down, a fire charge is used up unless creative
         if(current == expected) {
            player.getHeldItem().damage(1, player);
            if(flag == 0) {
               result = true;
               return result;
            }
         }

         // Reached for a fire charge: result records creative mode, so the stack shrinks by one
         // only outside creative, and the method still returns true.
         result = player.capabilities.isCreativeMode;
      }

      if(flag != 0) {
         return result;
      }

      if(!result) {
         player.getHeldItem().stackSize--;
      }

      result = true;
      return result;
   }

   @Override
   public void onEntityCollidedWithBlock(World world, BlockPos3 pos, BlockState state, Entity entity) {
      int flag = controlFlag;
      boolean active = world.isRemote;
      Entity target;
      check: {
         if(flag == 0) {
            if(active) {
               return;
            }

            target = entity;
            if(flag != 0) {
               break check;
            }

            // Only a BlockEntity3 can ignite the block here; other entities return without effect.
            active = target instanceof BlockEntity3;
         }

         if(!active) {
            return;
         }

         target = entity;
      }

      BlockEntity3 projectile = (BlockEntity3)target;
      if(projectile.isOnFire()) {
         // The state is read fresh from the world rather than taken from the parameter, then
         // EXPLODE is set so prime spawns.
         BlockState primedState = world.getState(pos).with(EXPLODE, Boolean.valueOf(true));
         Entity shooter = projectile.shooter;
         LivingEntity2 placer;
         if(flag == 0) {
            if(!(shooter instanceof LivingEntity2)) {
               // A shooter that is not a LivingEntity2, or none, leaves the primed entity without
               // a placer.
               placer = null;
            } else {
               shooter = projectile.shooter;
               placer = (LivingEntity2)shooter;
            }
         } else {
            placer = (LivingEntity2)shooter;
         }

         this.prime(world, pos, primedState, placer);
         world.removeBlock(pos);
      }

   }

   @Override
   public boolean canDropFromExplosion(Explosion explosion) {
      return false;
   }

   @Override
   public BlockState getStateFromMeta(int meta) {
      BlockState defaultState = this.getDefaultState();
      BooleanProperty property = EXPLODE;
      // Only bit 0 counts: meta 3 gives true, meta 2 gives false.
      int explodeBit = meta & 1;
      if(controlFlag == 0) {
         explodeBit = explodeBit > 0?1:0;
      }

      return defaultState.with(property, Boolean.valueOf(explodeBit != 0));
   }

   @Override
   public int getMetaFromState(BlockState state) {
      // true maps to 1 and false to 0, matching getStateFromMeta.
      int meta = ((Boolean)state.get(EXPLODE)).booleanValue()?1:0;
      if(controlFlag == 0) {
         meta = meta != 0?1:0;
      }

      return meta;
   }

   @Override
   protected BlockStateContainer createBlockState() {
      // EXPLODE is the only property, giving two states that fit the single metadata bit.
      Property2[] properties = new Property2[]{EXPLODE};
      return new BlockStateContainer(this, properties);
   }

   // Single-character constants get their first character unmasked; longer ones are returned as they are.
   private static char[] toChars(String value) {
      char[] chars = value.toCharArray();
      int length;
      // The body runs once: it either returns or finds length 1, which ends the loop.
      do {
         length = chars.length;
         if(length != 1) {
            return chars;
         }
      } while(length == 0);

      chars[0] ^= 6;
      return chars;
   }

   // Unmasks every character with a key that repeats every five positions.
   private static String decode(char[] chars) {
      int index = 0;
      while (index < chars.length) {
         int key;
         // Position 7 uses the case 2 key, since 7 % 5 is 2.
         switch(index % 5) {
         case 0:
            key = 81;
            break;
         case 1:
            key = 116;
            break;
         case 2:
            key = 100;
            break;
         case 3:
            key = 24;
            break;
         default:
            key = 6;
         }

         chars[index] = (char)(chars[index] ^ key);
         index++;
      }

      // intern returns the pooled instance, so equal decoded values share one String object.
      return new String(chars).intern();
   }
}
