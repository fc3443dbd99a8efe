/*
 * Defines a hostile mob that throws projectiles at its target, takes damage from water and bright
 * light, and lays snow around it. Its AI goals are registered in the constructor, and the
 * server-side update in onLivingUpdate handles damage and snow placement. attack builds the
 * projectile, aims it and spawns it.
 */
package client;

import game.Bat;
import game.BlockPos3;
import Lorvilix.Blocks;
import game.ChaseBehavior;
import game.Item4;
import mod.Items;
import game.Material;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.Player2;
import game.World;
import game.ProgressListener2;

public class LivingEntity extends AbstractMob implements ProgressListener2 {
   private static final String SOUND = decode("");

   public LivingEntity(World world) {
      super(world);
      this.setSize(0.7F, 1.9F);
      ((GroundPathNavigator)this.getNavigator()).setBreakDoors(true);
      // The lower number is the higher priority, so chasing comes before the other goals.
      this.tasks.addGoal(1, new ChaseBehavior(this, 1.25D, 20, 10.0F));
      this.tasks.addGoal(2, new MoveToTargetGoal(this, 1.0D));
      this.tasks.addGoal(3, new SizedEntity(this, Player2.class, 6.0F));
      this.tasks.addGoal(4, new SmokeEmitterTask(this));
      this.targetTasks.addGoal(1, new AbstractEntitySearch(this, Entity3.class, 10, true, false, Mob3.selector));
   }

   // Reverses the XOR obfuscation applied to a string literal.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int index = 0;
      while (index < chars.length) {
         int key;
         switch (index % 5) {
            case 0:
               key = 120;
               break;
            case 1:
               key = 24;
               break;
            case 2:
               key = 69;
               break;
            case 3:
               key = 109;
               break;
            default:
               key = 31;
               break;
         }
         chars[index] = (char) (chars[index] ^ key);
         index++;
      }
      return new String(chars).intern();
   }

   @Override
   protected void applyEntityAttributes() {
      super.applyEntityAttributes();
      this.getAttribute(Attributes.maxHealth).setBaseValue(4.0D);
      this.getAttribute(Attributes.movementSpeed).setBaseValue(0.20000000298023224D);
   }

    @Override
    public void onLivingUpdate() {
        super.onLivingUpdate();
        if (Config.mode == 0 && !this.world.isRemote) {
            int x = MathHelper.floor(this.posX);
            int y = MathHelper.floor(this.posY);
            int z = MathHelper.floor(this.posZ);
            if (this.isWet()) {
                // While wet it loses 1 health each tick, so with 4 max health it dies in a few
                // ticks.
                this.damage(DamageSource.drown, 1.0F);
            }

            // Brightness is read through the light source at (x, 0, z) for the mob's own block,
            // and above 1.0 it takes fire damage.
            if (this.world.getLightAt(new BlockPos3(x, 0, z)).getBrightness(new BlockPos3(x, y, z)) > 1.0F) {
                this.damage(DamageSource.onFire, 1.0F);
            }
            for (int i = 0; Config.mode == 0 && i < 4; ++i) {
                // The offsets reach the four corners ±0.25 around the mob: i=0 gives (-,-), i=1
                // gives (+,-), i=2 gives (-,+) and i=3 gives (+,+).
                x = MathHelper.floor(this.posX + (i % 2 * 2 - 1) * 0.25F);
                y = MathHelper.floor(this.posY);
                z = MathHelper.floor(this.posZ + (i / 2 % 2 * 2 - 1) * 0.25F);

                if (Config.mode == 0) {
                    // Only air blocks can receive snow, so solid or liquid blocks are skipped.
                    if (this.world.getBlockState(new BlockPos3(x, y, z)).getBlock().getMaterial() != Material.air) {
                        continue;
                    }
                    // Snow is placed only where brightness is below 0.8, and only where
                    // canPlaceBlockAt allows it.
                    if (this.world.getLightAt(new BlockPos3(x, 0, z)).getBrightness(new BlockPos3(x, y, z)) < 0.8F) {
                        boolean flag = Blocks.snowLayer.canPlaceBlockAt(this.world, new BlockPos3(x, y, z));

                        if (Config.mode == 0 && flag) {
                            this.world.setBlockState(new BlockPos3(x, y, z), Blocks.snowLayer.getDefaultState());
                        }
                    }
                }
            }
        }
    }

   @Override
   protected Item4 getDropItem() {
      return Items.snowball;
   }

   @Override
   protected void dropFewItems(boolean wasRecentlyHit, int lootingLevel) {
      // rand.nextInt(16) gives 0 to 15, so it drops up to 15 single snowballs, and lootingLevel
      // has no effect.
      for(int i = this.rand.nextInt(16); Config.mode == 0 && i > 0; --i) {
         this.dropItem(Items.snowball, 1);
      }

   }

   @Override
   public void attack(LivingEntity2 target, float range) {
      Bat f = new Bat(this.world, this);
      // The aim point is 1.1 below the target's eye level.
      double d = target.posY + target.getEyeHeight() - 1.100000023841858D;
      double d1 = target.posX - this.posX;
      double d2 = d - f.posY;
      double d3 = target.posZ - this.posZ;
      // This adds lift that grows with horizontal distance: a target 10 blocks away gives 0.2 × 10
      // = 2.0 extra on the vertical aim.
      float f1 = MathHelper.sqrt(d1 * d1 + d3 * d3) * 0.2F;
      f.shoot(d1, d2 + f1, d3, 1.6F, 12.0F);
      // The pitch is 1 divided by a value in [0.8, 1.2), so it ranges from about 0.83 to 1.25.
      this.playSound(SOUND, 1.0F, 1.0F / (this.getRandom().nextFloat() * 0.4F + 0.8F));
      this.world.spawnEntity(f);
   }

   @Override
   public float getEyeHeight() {
      return 1.7F;
   }
}
