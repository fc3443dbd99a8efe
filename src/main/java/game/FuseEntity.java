/*
 * Models an explosive item entity that burns a fuse and blows up when its fuse runs out, when it
 * is hit by something burning, when it falls far, or when it dies or moves fast. The fuse field is
 * -1 while unlit; ignite sets it to 80, onUpdate counts it down with smoke, and explode runs when
 * it reaches zero. explode turns a squared speed or fall value into a capped explosion strength
 * and removes the entity, but only on the server. Nearly every method branches on Config.mode, and
 * the main path is the one taken when it is 0. The fuse is saved and loaded under a tag key from
 * STRINGS.
 */
package game;

import client.BlockPowerable;
import client.BlockState;
import Lorvilix.Blocks;
import client.CompoundTag;
import game.BlockEntity3;
import client.Entity;
import client.Config;
import client.ParticleType;
import client.DamageSource;
import client.ItemEntity;
import client.EntityType;

public class FuseEntity extends ItemEntity {
   /**
    * -1 means unlit; any value of 0 or more means the countdown is running.
    */
   private int fuse = -1;
   /**
    * STRINGS[0] is the save-tag key for the fuse and STRINGS[1] the sound played on ignition.
    */
   private static final String[] STRINGS;

   // Decodes the XOR-obfuscated string constants.
   static {
      String[] encoded = new String[]{"", ""};
      String[] decoded = new String[encoded.length];
      for (int n = 0; n < encoded.length; ++n) {
         char[] chars = encoded[n].toCharArray();
         int i = 0;
         while (i < chars.length) {
            int key;
            switch (i % 5) {
               case 0:
                  key = 58;
                  break;
               case 1:
                  key = 31;
                  break;
               case 2:
                  key = 76;
                  break;
               case 3:
                  key = 38;
                  break;
               default:
                  key = 120;
                  break;
            }
            chars[i] = (char)(chars[i] ^ key);
            ++i;
         }
         decoded[n] = new String(chars).intern();
      }
      STRINGS = decoded;
   }

   /** Made by its id when read back from a saved world (the saved fields then fill it in). */

   public FuseEntity(World world) {

       super(world);

   }


   /**
    * The fuse keeps its initial -1, so a new entity starts unlit.
    */
   public FuseEntity(World world, double x, double y, double z) {
      super(world, x, y, z);
   }

   @Override
   public EntityType getType() {
      return EntityType.FUSE;
   }

   @Override
   public BlockState getDisplayState() {
      return Blocks.EXPLOSIVE.getDefaultState();
   }

   @Override
   public void onUpdate() {
      int mode = Config.mode;
      super.onUpdate();
      int state = this.fuse;
      if (mode == 0) {
         if (state > 0) {
            --this.fuse;
            this.world.spawnParticle(ParticleType.SMOKE, this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
         } else {
            state = this.fuse;
            if (state == 0) {
               // A still entity gives 0 here, so a fuse that runs out explodes at the base
               // strength of 4.
               this.explode(this.motionX * this.motionX + this.motionZ * this.motionZ);
            }
         }

         // state is reused as an on-ground flag, so the speed check below runs only while the
         // entity touches the ground.
         state = this.onGround ? 1 : 0;
      }

      if (state == 0) {
         return;
      }

      // Horizontal speed squared, compared with the float value of 0.01; for example motionX 0.08
      // and motionZ 0.06 give 0.0064 + 0.0036 = 0.01, which is enough to explode.
      double d = this.motionX * this.motionX + this.motionZ * this.motionZ;
      if (d >= 0.009999999776482582D) {
         this.explode(d);
      }

   }

   @Override
   public boolean attackEntityFrom(DamageSource source, float amount) {
      int i = Config.mode;
      Entity entity = source.getAttacker();
      // Only a BlockEntity3 attacker that is burning sets it off, and that attacker's full
      // three-axis speed squared sizes the blast.
      boolean result = entity instanceof BlockEntity3;
      if (i == 0) {
         if (result) {
            BlockEntity3 projectile = (BlockEntity3)entity;
            result = projectile.isBurning();
            if (result) {
               double d0 = projectile.motionX * projectile.motionX + projectile.motionY * projectile.motionY + projectile.motionZ * projectile.motionZ;
               this.explode(d0);
            }
         }

         // The normal damage handling still runs after a burning hit, and its result is what gets
         // returned.
         result = super.attackEntityFrom(source, amount);
      }

      return result;
   }

   @Override
   public void onDeath(DamageSource source) {
      int mode = Config.mode;
      super.onDeath(source);
      // The speed is taken once up front, so every explode call below uses the same value.
      double d = this.motionX * this.motionX + this.motionZ * this.motionZ;
      int result = source.isExplosion() ? 1 : 0;
      if (mode == 0) {
         // Death from anything but an explosion drops one explosive block item.
         if (result == 0) {
            this.spawnAtLocation(new ItemStack(Blocks.EXPLOSIVE, 1), 0.0F);
         }

         result = source.isProjectile() ? 1 : 0;
      }

      if (mode == 0) {
         if (result != 0) {
            this.explode(d);
            return;
         }

         result = source.isExplosion() ? 1 : 0;
      }

      // Projectile and explosion deaths explode at once. Otherwise result becomes 1, 0 or -1 as d
      // is above, equal to or below 0.01, and only -1 skips the blast; d = 0 returns quietly.
      if (mode == 0) {
         if (result != 0) {
            this.explode(d);
            return;
         }

         result = d > 0.009999999776482582D ? 1 : (d == 0.009999999776482582D ? 0 : -1);
      }

      if (result < 0) {
         return;
      }

      this.explode(d);
   }

   /**
    * v is a squared magnitude. Its root, capped at 5, scales a random bonus on top of 4, so power
    * runs from 4.0 up to just under 4 + 1.5 * 5 = 11.5.
    */
   protected void explode(double v) {
      // On a client this does nothing; the explosion and the removal happen only on the server.
      if (!this.world.isRemote) {
         double d = Math.sqrt(v);
         if (Config.mode == 0) {
            if (d > 5.0D) {
               d = 5.0D;
            }

            this.world.createExplosion(this, this.posX, this.posY, this.posZ, (float)(4.0D + this.rand.nextDouble() * 1.5D * d), true);
         }

         // Removal happens even in the modes where no explosion is created.
         this.remove();
      }

   }

   @Override
   public void fall(float distance, float damageMultiplier) {
      if (Config.mode == 0) {
         // A fall of 3 or more explodes with (distance/10) squared; for example 5 gives 0.25, root
         // 0.5, so the power is 4 plus up to 0.75.
         if (distance >= 3.0F) {
            float scaled = distance / 10.0F;
            this.explode((double)(scaled * scaled));
         }
      } else {
         float f = distance / 3.0F;
         this.explode((double)(f * f));
      }

      // Normal fall handling runs afterwards whether or not the entity exploded.
      super.fall(distance, damageMultiplier);
   }

   @Override
   public void onActivated(int offsetX, int offsetY, int offsetZ, boolean onFullBlock) {
      int mode = Config.mode;
      int state = onFullBlock ? 1 : 0;
      // Activation on a full block lights only an unlit fuse (below 0), so repeated activation
      // does not reset a running countdown.
      if (mode == 0) {
         if (state == 0) {
            return;
         }

         state = this.fuse;
      }

      if (state >= 0) {
         return;
      }

      this.ignite();
   }

   @Override
   public void handleStatusUpdate(byte status) {
      // Status 10 is what ignite sends from the server, so clients start their own countdown; in
      // mode 0 it is not passed on to the parent.
      if (status == 10) {
         this.ignite();
         if (Config.mode == 0) {
            return;
         }
      }

      super.handleStatusUpdate(status);
   }

   public void ignite() {
      int i = Config.mode;
      // Resets the fuse to 80 even if it is already burning.
      this.fuse = 80;
      boolean result = this.world.isRemote;
      if (i == 0) {
         // Clients only set the fuse; the server broadcasts status 10 and plays the sound unless
         // the entity is silent.
         if (result) {
            return;
         }

         this.world.sendEntityStatus(this, (byte)10);
         result = this.isSilent();
      }

      if (!result) {
         this.world.playSound(this, STRINGS[1], 1.0F, 1.0F);
      }

   }

   public int getFuse() {
      return this.fuse;
   }

   public boolean isLit() {
      int fuse = this.fuse;
      if (Config.mode == 0) {
         // In mode 0, any fuse of 0 or more counts as lit.
         if (fuse > -1) {
            return true;
         }

         fuse = 0;
      }

      return (fuse & 1) != 0;
   }

   @Override
   public float getExplosionResistance(Explosion explosion, World world, BlockPos3 pos, BlockState blockState) {
      // While lit, the blast meets zero resistance from blocks that are powerable or have power at
      // the position above them.
      if (Config.mode == 0 && this.isLit() && (BlockPowerable.isPowerable(blockState) || BlockPowerable.isPoweredAt(world, pos.above()))) {
         return 0.0F;
      } else {
         float f = super.getExplosionResistance(explosion, world, pos, blockState);
         return f;
      }
   }

   @Override
   public boolean verifyExplosion(Explosion explosion, World world, BlockPos3 pos, BlockState blockState, float power) {
      // For those same powerable or powered-above blocks this returns false without asking the
      // parent.
      if (Config.mode == 0 && this.isLit()) {
         if (Config.mode == 0 && BlockPowerable.isPowerable(blockState)) {
            return false;
         }

         if (Config.mode == 0 && BlockPowerable.isPoweredAt(world, pos.above())) {
            return false;
         }
      }

      return super.verifyExplosion(explosion, world, pos, blockState, power);
   }

   @Override
   protected void readEntityFromNBT(CompoundTag tag) {
      int mode = Config.mode;
      if (mode == 0) {
         super.readEntityFromNBT(tag);
         // In mode 0, a tag without the key (checked with type 99) leaves the fuse unchanged,
         // which is -1 for a freshly made entity.
         if (!tag.contains(STRINGS[0], 99)) {
            return;
         }
      }

      this.fuse = tag.getInt(STRINGS[0]);
   }

   @Override
   protected void writeEntityToNBT(CompoundTag tag) {
      super.writeEntityToNBT(tag);
      // Writes the fuse under the same key that readEntityFromNBT looks up, so an unlit entity
      // stores -1.
      tag.putInt(STRINGS[0], this.fuse);
   }
}
