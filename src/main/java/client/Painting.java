/*
 * Egg-like thrown projectile: on impact it hits any struck entity for zero damage credited to
 * itself and its thrower, may hatch chicks on the server, shows egg-crack particles on both sides
 * and then removes itself on the server.
 */
package client;

import game.AbstractArrowEntity;
import game.ChickenEntity;
import game.HitResult;
import mod.Items;
import game.Item4;
import game.World;

public class Painting extends AbstractArrowEntity {
   public Painting(World world, LivingEntity2 thrower) {
      super(world, thrower);
   }

   public Painting(World world, double x, double y, double z) {
      super(world, x, y, z);
   }

   @Override
   protected void onHit(HitResult target) {
      Entity hitEntity = target.entity;
      if (hitEntity != null) {
         hitEntity.damage(DamageSource.thrown(this, this.getThrower()), 0.0F);
      }

      if (!this.world.isRemote) {
         // One hit in 8 spawns a chick; of those, one in 32 spawns four
         int eggCount = this.rand.nextInt(8) == 0 ? (this.rand.nextInt(32) == 0 ? 4 : 1) : 0;

         for(int i = 0; i < eggCount; ++i) {
            ChickenEntity chicken = new ChickenEntity(this.world);
            chicken.setAge(-24000);
            chicken.setPositionAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, 0.0F);
            this.world.spawnEntity(chicken);
         }
      }

      // Each of the 8 particles gets a velocity in [-0.04, 0.04) on every axis and the egg item id
      // as its parameter; this loop runs on the client too, unlike the spawning and the removal.
      for(int i = 0; i < 8; ++i) {
         this.world.spawnParticle(ParticleType.ITEM_CRACK, this.posX, this.posY, this.posZ, ((double)this.rand.nextFloat() - 0.5D) * 0.08D, ((double)this.rand.nextFloat() - 0.5D) * 0.08D, ((double)this.rand.nextFloat() - 0.5D) * 0.08D, new int[]{Item4.getIdFromItem(Items.EGG)});
      }

      if (!this.world.isRemote) {
         this.setDead();
      }

   }
}
