/*
 * Implements a bouncing mob whose size, held as a byte in data-watcher slot 16, sets its hitbox,
 * health, speed, experience, attack damage, sound volume and drop. The constructor installs move,
 * look and targeting goals. setSlimeSize writes the slot and rescales the derived attributes, and
 * onDataUpdate re-derives the hitbox when the slot changes. onUpdate detects landing and take-off
 * edges to drive particles, sound and the squish values. Most methods branch on the shared
 * Config.state and take the size-based path only when it is zero.
 */
package game;

import client.Attributes;
import client.BiomeType;
import client.CompoundTag;
import client.FadeValue;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Holder2;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.NearestTargetGoal;
import client.Entity;
import client.LivingEntity2;
import client.Entity3;
import client.Config;
import client.ParticleType;
import client.Mob3;
import client.DamageSource;

import client.Chunk4;
import client.LookController;
import client.LookGoal;
import client.TargetLookGoal;
import ai.RandomLookGoal;
public class Mob2 extends Entity3 implements Mob3 {
   /**
    * Set to -0.5 on landing and 1.0 on take-off, then multiplied by 0.6 each tick in decaySquish,
    * so it fades toward zero.
    */
   public float targetSquish;
   /**
    * Moves halfway toward targetSquish each tick; for example, from 0 with a target of -0.5 it
    * becomes -0.25.
    */
   public float squish;
   public float oSquish;
   /**
    * Ground contact at the end of the previous tick; comparing it with onGround finds landing and
    * take-off edges, and it is saved to NBT.
    */
   private boolean wasOnGround;
   /**
    * Tag keys and sound names, filled once by decode and used by index.
    */
   private static final String[] STRINGS;

   static {
      STRINGS = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};
   }

   public Mob2(World world) {
      super(world);
      this.moveHelper = new LookController(this);
      this.tasks.add(1, new MobMoveGoal(this));
      this.tasks.add(2, new TargetLookGoal(this));
      this.tasks.add(3, new RandomLookGoal(this));
      this.tasks.add(5, new LookGoal(this));
      this.targetTasks.add(1, new NearestPlayerTargetGoal(this));
      this.targetTasks.add(3, new NearestTargetGoal(this, IronGolem.class));
   }

   @Override
   protected void entityInit() {
      super.entityInit();
      // The size starts at 1 here until setSlimeSize runs, for example from onInitialSpawn or
      // readEntityFromNBT.
      this.dataWatcher.register(16, (byte)1);
   }

   /**
    * A size of 4 gives a hitbox about 2.04 wide and tall, max health 16, base speed 0.6 and 4
    * experience.
    */
   protected void setSlimeSize(int size) {
      // The byte cast keeps only the low eight bits, so getSlimeSize returns the stored byte, not
      // always the int passed in.
      this.dataWatcher.set(16, (byte)size);
      this.setSize(0.51000005F * (float)size, 0.51000005F * (float)size);
      this.setPosition(this.posX, this.posY, this.posZ);
      this.getAttribute(Attributes.MAX_HEALTH).setBaseValue((double)(size * size));
      this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue((double)(0.2F + 0.1F * (float)size));
      // Health is refilled to the new maximum, so resizing a wounded mob heals it.
      this.setHealth(this.getMaxHealth());
      this.experienceValue = size;
   }

   public int getSlimeSize() {
      return this.dataWatcher.getByte(16);
   }

   @Override
   public void writeEntityToNBT(CompoundTag tag) {
      super.writeEntityToNBT(tag);
      // Stored as size minus one; readEntityFromNBT adds the one back, so a saved 0 means size 1.
      tag.putInt(STRINGS[1], this.getSlimeSize() - 1);
      tag.putBoolean(STRINGS[0], this.wasOnGround);
   }

   @Override
   public void readEntityFromNBT(CompoundTag tag) {
      super.readEntityFromNBT(tag);
      int size = tag.getInt(STRINGS[1]);
      // With a non-zero Config.state, the saved size and ground flag are not applied, and the
      // current values stay.
      if (Config.state == 0) {
         // Negative saved values clamp to 0, so the smallest restored size is 1.
         if (size < 0) {
            size = 0;
         }

         this.setSlimeSize(size + 1);
         this.wasOnGround = tag.getBoolean(STRINGS[0]);
      }
   }

   protected ParticleType getParticle() {
      return ParticleType.SLIME;
   }

   protected String getJumpSound() {
      // Joins a shared prefix with a suffix chosen by whether size exceeds 1; the hurt and death
      // sounds use the same expression.
      return new StringBuilder().append(STRINGS[3]).append(this.getSlimeSize() > 1 ? STRINGS[4] : STRINGS[2]).toString();
   }

   @Override
   public void onUpdate() {
      int state = Config.state;
      // With a non-zero state, a server-side entity only decays targetSquish and returns before
      // the superclass update; a client-side one skips to recording ground state.
      if (state != 0) {
         if (!this.world.isRemote) {
            this.decaySquish();
            return;
         }
      } else {
         // On peaceful difficulty the server sets the dead field directly rather than calling
         // setDead.
         if (!this.world.isRemote && this.world.getDifficulty() == Difficulty.PEACEFUL && this.getSlimeSize() > 0) {
            this.dead = true;
         }

         this.squish = this.squish + (this.targetSquish - this.squish) * 0.5F;
         this.oSquish = this.squish;
         super.onUpdate();
         if (this.onGround && !this.wasOnGround) {
            int size = this.getSlimeSize();

            // Emits size times 8 particles, 16 for size 2, on a ring between 0.25 and 0.5 times
            // size from the centre, at foot level.
            for (int i = 0; i < size * 8; ++i) {
               float angle = this.rand.nextFloat() * (float) Math.PI * 2.0F;
               float scale = this.rand.nextFloat() * 0.5F + 0.5F;
               float offsetX = MathHelper.sin(angle) * (float)size * 0.5F * scale;
               float offsetZ = MathHelper.cos(angle) * (float)size * 0.5F * scale;
               this.world.spawnParticle(this.getParticle(), this.posX + (double)offsetX, this.getBoundingBox().minY, this.posZ + (double)offsetZ, 0.0, 0.0, 0.0, new int[0]);
            }

            if (this.makesLandSound()) {
               // The pitch factor is 0.8 to 1.2, and dividing it by 0.8 gives about 1.0 to 1.5.
               this.playSound(this.getJumpSound(), this.getSoundVolume(), ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F) / 0.8F);
            }

            this.targetSquish = -0.5F;
         } else if (!this.onGround && this.wasOnGround) {
            this.targetSquish = 1.0F;
         }
      }

      // Recorded after the edge checks, so the next tick compares against this tick's contact.
      this.wasOnGround = this.onGround;
      this.decaySquish();
   }

   protected void decaySquish() {
      this.targetSquish = this.targetSquish * 0.6F;
   }

   public int getJumpDelay() {
      // Returns 10 to 29 inclusive.
      return this.rand.nextInt(20) + 10;
   }

   /**
    * Splitting gets its children from here, so an override controls the type the split spawns.
    */
   protected Mob2 createChild() {
      return new Mob2(this.world);
   }

   @Override
   public void onDataUpdate(int id) {
      int state = Config.state;
      int size = id;
      // With state zero, only slot 16 triggers resizing and uses the stored size; with any other
      // state every call resizes, using id as the size.
      if (state == 0) {
         if (id != 16) {
            this.superOnDataChanged(id);
            return;
         }

         size = this.getSlimeSize();
      }

      this.setSize(0.51000005F * (float)size, 0.51000005F * (float)size);
      // Body and rotation yaw are snapped to head yaw whenever this runs.
      this.rotationYaw = this.headYaw;
      this.bodyYaw = this.headYaw;
      if (state == 0 && this.isInWater() && this.rand.nextInt(20) == 0) {
         this.resetHeight();
      }

      this.superOnDataChanged(id);
   }

   @Override
   public void setDead() {
      int state = Config.state;
      int size = this.getSlimeSize();
      // a large one that dies splits into two to four smaller copies
      if (state == 0 && !this.world.isRemote && size > 1 && this.getHealth() <= 0.0F) {
         int count = 2 + this.rand.nextInt(3);

         for (int i = 0; i < count; ++i) {
            // i%2 and i/2 place children on a 2-by-2 grid at plus or minus 0.5 times size/4; for
            // size 4 the offsets are plus or minus 0.5.
            float offsetX = ((float)(i % 2) - 0.5F) * (float)size / 4.0F;
            float offsetZ = ((float)(i / 2) - 0.5F) * (float)size / 4.0F;
            Mob2 child = this.createChild();
            if (this.hasCustomName()) {
               child.setCustomName(this.getCustomName());
            }

            if (this.isPersistent()) {
               child.enablePersistence();
            }

            // Integer halving, so size 3 gives children of size 1.
            child.setSlimeSize(size / 2);
            child.setLocationAndAngles(this.posX + (double)offsetX, this.posY + 0.5, this.posZ + (double)offsetZ, this.rand.nextFloat() * 360.0F, 0.0F);
            this.world.spawnEntity(child);
         }
      }

      // Reaches the superclass through a private helper after any children are spawned.
      this.superSetDead();
   }

   @Override
   public void collideWithEntity(Entity entity) {
      int state = Config.state;
      super.collideWithEntity(entity);
      // A golem is attacked on contact when canDamagePlayer allows it, or always with a non-zero
      // state.
      if (entity instanceof IronGolem && (state != 0 || this.canDamagePlayer())) {
         this.attackTarget((LivingEntity2)entity);
      }
   }

   @Override
   public void onCollideWithPlayer(Player2 player) {
      int state = Config.state;
      if (state != 0 || this.canDamagePlayer()) {
         this.attackTarget((LivingEntity2)player);
      }
   }

   protected void attackTarget(LivingEntity2 target) {
      int state = Config.state;
      int size = this.getSlimeSize();
      boolean hit = this.canSee(target);
      // With state zero a hit needs line of sight, squared distance under (0.6*size)^2 (closer
      // than 1.2 for size 2) and a successful damage call, which short-circuiting only makes after
      // both checks; otherwise sight alone counts.
      if (state == 0) {
         hit = hit
            && this.getDistanceSq((Entity)target) < 0.6 * (double)size * 0.6 * (double)size
            && target.attackFrom(DamageSource.mobAttack(this), this.getAttackDamage());
      }

      if (hit) {
         this.playSound(STRINGS[5], 1.0F, (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
         this.applyEnchantments(this, target);
      }
   }

   @Override
   public float getEyeHeight() {
      // Eyes sit at five-eighths of the hitbox height.
      return 0.625F * this.height;
   }

   /**
    * With state zero it is true for size above 1, and smaller sizes fail because size is forced to
    * 0 before the odd test; other states test whether size is odd.
    */
   protected boolean canDamagePlayer() {
      int size = this.getSlimeSize();
      if (Config.state == 0) {
         if (size > 1) {
            return true;
         }

         size = 0;
      }

      return (size & 1) != 0;
   }

   protected int getAttackDamage() {
      return this.getSlimeSize();
   }

   @Override
   protected String getHurtSound() {
      return new StringBuilder().append(STRINGS[3]).append(this.getSlimeSize() > 1 ? STRINGS[4] : STRINGS[2]).toString();
   }

   @Override
   protected String getDeathSound() {
      return new StringBuilder().append(STRINGS[3]).append(this.getSlimeSize() > 1 ? STRINGS[4] : STRINGS[2]).toString();
   }

   @Override
   protected Item4 getDropItem() {
      // Only size 1 drops slime balls; larger ones drop nothing.
      return this.getSlimeSize() == 1 ? Items.SLIME_BALL : null;
   }

   @Override
   public boolean getCanSpawnHere() {
      int state = Config.state;
      Chunk4 chunk = this.world.getChunk(new BlockPos3(MathHelper.floor(this.posX), 0, MathHelper.floor(this.posZ)));
      if (state == 0) {
         // On flat terrain three of every four attempts are rejected.
         if (this.world.getWorldInfo().getTerrainType() == BiomeType.FLAT && this.rand.nextInt(4) != 1) {
            return false;
         }

         if (this.world.getDifficulty() == Difficulty.PEACEFUL) {
            return false;
         }
      }

      // In a swamp, with state zero, height must be strictly between 50 and 70, a half-chance and
      // a moon-phase chance must pass, and light must not exceed a random 0 to 7; failing falls
      // through to the general roll.
      if (this.world.getBiome(new BlockPos3(MathHelper.floor(this.posX), 0, MathHelper.floor(this.posZ))) == Biome.SWAMP) {
         if (state != 0) {
            return this.posY != 50.0;
         }

         if (this.posY > 50.0
            && this.posY < 70.0
            && this.rand.nextFloat() < 0.5F
            && this.rand.nextFloat() < this.world.getMoonPhaseFactor()
            && this.world.getLightFromNeighbors(new BlockPos3(this)) <= this.rand.nextInt(8)) {
            return super.getCanSpawnHere();
         }
      }

      int roll = this.rand.nextInt(10);
      if (state != 0) {
         // With a non-zero state, odd rolls pass, five of ten.
         return (roll & 1) != 0;
      }

      // only chunks whose seeded roll hits allow deep spawns
      if (roll == 0 && chunk.getSeededRandom(987234911L).nextInt(10) == 0 && this.posY < 40.0) {
         return super.getCanSpawnHere();
      }

      return false;
   }

   @Override
   protected float getSoundVolume() {
      // Volume grows with size: size 4 gives 1.6.
      return 0.4F * (float)this.getSlimeSize();
   }

   @Override
   public int getVerticalFaceSpeed() {
      return 0;
   }

   /**
    * Same pattern as canDamagePlayer, but with state zero any size above 0 passes.
    */
   protected boolean makesJumpSound() {
      int size = this.getSlimeSize();
      if (Config.state == 0) {
         if (size > 0) {
            return true;
         }

         size = 0;
      }

      return (size & 1) != 0;
   }

   /**
    * With state zero only sizes above 2 play the landing sound.
    */
   protected boolean makesLandSound() {
      int size = this.getSlimeSize();
      if (Config.state == 0) {
         if (size > 2) {
            return true;
         }

         size = 0;
      }

      return (size & 1) != 0;
   }

   @Override
   protected void jump() {
      // The upward speed is fixed and does not scale with size.
      this.motionY = 0.41999998688697815;
      this.isAirBorne = true;
   }

   @Override
   public Holder2 onInitialSpawn(FadeValue difficulty, Holder2 data) {
      int state = Config.state;
      // With state zero, a roll of 0 to 2 may rise by one with chance 0.5 times clamped
      // difficulty, and 1<<roll gives size 1, 2 or 4; a non-zero state gives 0, 4 or 8.
      int roll = this.rand.nextInt(3);
      int size;
      if (state != 0) {
         size = roll << 2;
      } else {
         if (roll < 2 && this.rand.nextFloat() < 0.5F * difficulty.getClampedValue()) {
            ++roll;
         }

         size = 1 << roll;
      }

      this.setSlimeSize(size);
      return super.onInitialSpawn(difficulty, data);
   }

   // XOR each character with a repeating five-value key
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int index = 0;

      while (index < chars.length) {
         int key;
         switch (index % 5) {
            case 0:
               key = 45;
               break;
            case 1:
               key = 112;
               break;
            case 2:
               key = 81;
               break;
            case 3:
               key = 3;
               break;
            default:
               key = 107;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      }

      // Interned, so equal decoded strings share one instance.
      return new String(chars).intern();
   }

   /**
    * Lets code reach the superclass method.
    */
   private void superOnDataChanged(int id) {
      super.onDataUpdate(id);
   }

   private void superSetDead() {
      super.setDead();
   }

   /**
    * Same value as getSlimeSize.
    */
   public int getSize() {
      return this.getSlimeSize();
   }

   // Other names callers use: the float goal runs while the slime is in water or in lava.

   public boolean hasTarget() {
      // True while in water.
      return this.isInWater();
   }

   /**
    * True while in lava.
    */
   public boolean canSeeTarget() {
      return this.isInLava();
   }

   /** Whether it can hurt what it touches (not the smallest slimes). */
   public boolean canAttack() {
      // With a non-zero state this instead reports whether size is odd, as canDamagePlayer does.
      return this.canDamagePlayer();
   }
}
