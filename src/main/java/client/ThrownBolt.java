/*
 * Projectile that damages any entity it strikes, then explodes and removes itself. All of this
 * runs only on the non-remote world. The explosion strength is kept in explosionPower, which the
 * NBT methods save and restore under one key.
 */
package client;

import game.AbstractArrow;
import game.HitResult;
import game.World;

public class ThrownBolt extends AbstractArrow {
   /**
    * Explosion strength passed to createExplosion; it starts at 1 unless a caller sets it or NBT
    * restores it.
    */
   public int explosionPower = 1;
   // Text constants are stored XOR-encoded and decoded when the class loads.
   private static final String[] STRINGS = {decode(""), decode("")};

   /** The fireball made again from a saved world. */
   public ThrownBolt(World world) {
      super(world);
   }

   public ThrownBolt(World world, double x, double y, double z, double accelX, double accelY, double accelZ) {
      super(world, x, y, z, accelX, accelY, accelZ);
   }

   @Override
   protected void onHit(HitResult result) {
      // Remote worlds skip the hit entirely, so damage, explosion and removal happen once, on the
      // non-remote side.
      if (!this.world.isRemote) {
         if (result.entity != null) {
            // Deals 6 damage credited to this projectile and its shooter, then applies the
            // shooter's enchantment effects to the target.
            result.entity.attack(DamageSource.projectile(this, this.shooter), 6.0F);
            this.applyEnchantments(this.shooter, result.entity);
         }

         // One game rule value sets both boolean flags of the explosion.
         boolean ruleEnabled = this.world.getGameRules().getBoolean(STRINGS[1]);
         this.world.createExplosion(null, this.posX, this.posY, this.posZ, this.explosionPower, ruleEnabled, ruleEnabled);
         // Removes the projectile after it explodes, whether or not an entity was hit.
         this.setDead();
      }
   }

   @Override
   public void writeEntityToNBT(CompoundTag tag) {
      super.writeEntityToNBT(tag);
      tag.putInt(STRINGS[0], this.explosionPower);
   }

   @Override
   public void readEntityFromNBT(CompoundTag tag) {
      super.readEntityFromNBT(tag);
      // Overwrites explosionPower only when the tag holds the key for type 99; otherwise the
      // current value, 1 by default, stays.
      if (tag.contains(STRINGS[0], 99)) {
         this.explosionPower = tag.getInt(STRINGS[0]);
      }
   }

   /**
    * XORs each char with a key chosen from 42, 2, 111, 75 and 79 by index modulo 5, then interns
    * the result. Calling it again on the output gives back the input.
    */
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();

      for (int index = 0; index < chars.length; index++) {
         int key;
         switch (index % 5) {
            case 0:
               key = 42;
               break;
            case 1:
               key = 2;
               break;
            case 2:
               key = 111;
               break;
            case 3:
               key = 75;
               break;
            default:
               key = 79;
         }

         chars[index] = (char)(chars[index] ^ key);
      }

      return new String(chars).intern();
   }
}
