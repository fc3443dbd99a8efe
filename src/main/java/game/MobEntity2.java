/*
 * Keeps a mob's tamed and sitting state as bit flags in synced data slot 16 and its owner id as a
 * string in slot 17, and saves both to the entity's tag and restores them on load. Feeding the
 * taming item runs a one-in-three roll on the server. The result reaches clients as status 7 or 6
 * and shows as success or failure particles. Once the mob is tamed, team, same-team and
 * death-message checks go through the owner found by that id. The sit goal and the sitting flag
 * are set together so they stay in agreement.
 */
package game;

import java.util.UUID;
import client.CompoundTag;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ItemEntity2;
import client.Ownable;
import client.Entity;
import client.LivingEntity2;
import client.ParticleType;
import client.DamageSource;
import registry.Team;

//可被驯服的实体
public abstract class MobEntity2 extends ItemEntity2 implements Ownable {

   /**
    * Sit goal whose sitting state is kept in step with the sitting flag wherever both are set.
    */
   protected SitGoal lookHelper =new SitGoal(this);

   /**
    * Keys for saved fields and a game rule, filled once by the static block through decode.
    */
   private static final String[] strings;
   static {
      String[] encoded = new String[]{"", "", "", ""};
      strings = new String[4];
      for (int index = 0; index < encoded.length; index++) {
         strings[index] = decode(encoded[index]);
      }
   }

   //逐字符异或解码
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      int index = 0;
      while (index < chars.length) {
         int key;
         // The key cycles by position: index 7 gives 7 % 5 = 2, so that char is XORed with 89.
         switch (index % 5) {
            case 0:
               key = 9;
               break;
            case 1:
               key = 99;
               break;
            case 2:
               key = 89;
               break;
            case 3:
               key = 42;
               break;
            default:
               key = 36;
               break;
         }
         chars[index] = (char) (chars[index] ^ key);
         index++;
      }
      // Interned so equal keys share one instance.
      return new String(chars).intern();
   }

   public MobEntity2(World world) {
      super(world);
      // Lets subclasses set up owner-dependent state at construction; setTamed calls it again on
      // every change.
      this.initOwnerFlags();
   }

   @Override
   protected void entityInit() {
      super.entityInit();
      // Slot 16 holds flag bits (1 for sitting, 4 for tamed); slot 17 holds the owner id, blank
      // until the mob is tamed.
      this.dataWatcher.define(16, (byte)0);
      this.dataWatcher.define(17, "");
   }

   @Override
   public void writeEntityToNBT(CompoundTag tag) {
      super.writeEntityToNBT(tag);

      // Writes a blank id when there is no owner, so the key is still saved as a string.
      if (this.getOwnerId() != null) {
         tag.putString(strings[1], this.getOwnerId());
      }else {
         tag.putString(strings[1], "");
      }

      tag.putBoolean(strings[0], this.isSitting());

   }

   @Override
   public void readEntityFromNBT(CompoundTag tag) {
      super.readEntityFromNBT(tag);
      String ownerId = "";

      // When the owner key is stored with type 8, its id is used; otherwise the id comes from
      // LogHolder.nameToUuid on the value under strings[3].
      ownerId = tag.contains(strings[1], 8) ? tag.getString(strings[1]) : LogHolder.nameToUuid(tag.getString(strings[3]));

      // A non-empty id restores the owner and marks the mob tamed; an empty one leaves both as
      // constructed.
      if (ownerId.length() > 0) {
         this.setOwnerUuid(ownerId);
         this.setTamed(true);
      }
      // Goal and flag are restored together so the goal matches the synced state.
      this.lookHelper.setSitting(tag.getBoolean(strings[0]));
      this.setSitting(tag.getBoolean(strings[0]));
   }

   protected void spawnParticles(boolean success) {
      ParticleType particle = ParticleType.SUCCESS;
      if (!success) {
         particle = ParticleType.FAILURE;
      }

      // Seven particles at random points: x and z lie within width on either side of the mob, and
      // y runs from 0.5 above its position up to 0.5 plus its height. Each drifts with a small
      // Gaussian velocity.
      for(int count = 0; count < 7; ++count) {
         double velocityX = rand.nextGaussian() * 0.02D;
         double velocityY = rand.nextGaussian() * 0.02D;
         double velocityZ = rand.nextGaussian() * 0.02D;
         this.world.spawnParticle(particle, this.posX + (double)(rand.nextFloat() * width * 2.0F) - (double)width, this.posY + 0.5D + (double)(rand.nextFloat() * height), this.posZ + (double)(rand.nextFloat() * width * 2.0F) - (double)width, velocityX, velocityY, velocityZ, new int[0]);
      }

   }

   @Override
   public void handleStatusUpdate(byte status) {
      // 7 and 6 are the events interactTaming broadcasts for a won or lost taming roll.
      if (status == 7) {
         this.spawnParticles(true);
      } else if (status == 6) {
         this.spawnParticles(false);
      } else {
         super.handleStatusUpdate(status);
      }

   }

   public boolean isTamed() {
      return (this.dataWatcher.getByte(16) & 4) != 0;
   }

   public void setTamed(boolean tamed) {
      byte flags = this.dataWatcher.getByte(16);
      if (tamed) {
         this.dataWatcher.set(16, (byte)(flags | 4));
      } else {

         // -5 masks out bit 4 only: flags 5 (sitting and tamed) become 1, still sitting.
         this.dataWatcher.set(16, (byte)(flags & -5));
      }

      this.initOwnerFlags();
   }

   protected void initOwnerFlags() {
   }

   public boolean isSitting() {
      return (this.dataWatcher.getByte(16) & 1) != 0;
   }

   public void setSitting(boolean sitting) {
      byte flags = this.dataWatcher.getByte(16);
      if (sitting) {
         this.dataWatcher.set(16, (byte)(flags | 1));
      }else {
         // -2 clears bit 1 and keeps the tamed bit.
         this.dataWatcher.set(16, (byte)(flags & -2));
      }

   }

    @Override
    public String getOwnerId() {
      return this.dataWatcher.getString(17);
    }

    public void setOwnerUuid(String ownerId) {
      this.dataWatcher.set(17, ownerId);
   }

    public LivingEntity2 getOwner() {
      try {
         // A blank or malformed id makes fromString throw, which is caught and yields no owner; an
         // owner not found in the world also gives null.
         UUID uuid = UUID.fromString(this.getOwnerId());
         return uuid == null ? null : (LivingEntity2) this.world.findEntityByUuid(uuid);
      } catch (IllegalArgumentException e) {
         return null;
      }
   }

    public boolean isOwner(LivingEntity2 entity) {
      return entity == this.getOwner();
   }

    public SitGoal getSitGoal() {
      return this.lookHelper;
   }

   /** The player's use: a wild one takes the food and is tamed one time in three (sitting, owned by the player); its owner makes a tame one sit down or stand up. */
   protected boolean interactTaming(Player2 player, Item4 food) {
      ItemStack held = player.inventory.getCurrentItem();
      // The item is consumed on both sides, whether or not taming succeeds.
      if (!this.isTamed() && held != null && held.getItem() == food) {
         this.consumeItem(player, held);
         if (!this.world.isRemote) {
            // Only the server rolls: nextInt(3) is 0 for one value in three.
            boolean tamed = this.rand.nextInt(3) == 0;
            if (tamed) {
               this.setTamed(true);
               this.setOwnerUuid(player.getUniqueID().toString());
               this.lookHelper.setSitting(true);
               this.setSitting(true);
            }
            // Tells clients the result so they show success or failure particles.
            this.world.broadcastEntityEvent(this, (byte) (tamed ? 7 : 6));
         }
         return true;
      }
      if (super.interact(player)) {
         return true;
      }
      // Only the owner, on the server, toggles sitting, and only after the parent's interaction
      // declines.
      if (this.isTamed() && this.isOwner(player) && !this.world.isRemote) {
         boolean sitting = !this.isSitting();
         this.lookHelper.setSitting(sitting);
         this.setSitting(sitting);
         return true;
      }
      return false;
   }

    public boolean canAttack(LivingEntity2 target, LivingEntity2 owner) {
      return true;
   }

    @Override
    public Team getTeam() {
      if (this.isTamed()) {
         LivingEntity2 owner = this.getOwner();
         if (owner != null) {
            return owner.getTeam();
         }
      }

      return super.getTeam();
   }

    @Override
    public boolean isOnSameTeam(LivingEntity2 entity) {
      if (this.isTamed()) {
         LivingEntity2 owner = this.getOwner();
         // The owner counts as a teammate. With the owner loaded, its own team check decides;
         // otherwise the mob's own check does.
         return entity == owner ? true : (owner != null ? owner.isOnSameTeam(entity) : super.isOnSameTeam(entity));
      } else {
         return super.isOnSameTeam(entity);
      }
   }

    @Override
    public void onDeath(DamageSource source) {
      // The death message goes to the owner only on the server, with the game rule under
      // strings[2] on, a custom name, and an owner that is an Entity6.
      if (!this.world.isRemote && this.world.getGameRules().getBoolean(strings[2]) && this.hasCustomName() && this.getOwner() instanceof Entity6) {
         ((Entity6)this.getOwner()).sendMessage(this.getCombatTracker().getDeathMessage());
      }

      super.onDeath(source);
   }

    @Override
    public Entity getOwnerEntity() {
      return this.getOwner();
   }

   /** Sitting mobs do not sit down in water. */
   public boolean isWandering() {
      return this.isInWater();
   }

   public void setLookingAtTarget(boolean sitting) {
      // Sets the flag only; the sit goal is left as it is.
      this.setSitting(sitting);
   }

   // Other names callers use for the members above.

   public boolean isAttacking() {
      return this.isTamed();
   }

   public boolean shouldAttack(LivingEntity2 target, LivingEntity2 owner) {
      return this.canAttack(target, owner);
   }

   /** Whether it is after something now (it has an attack target). */
   public boolean isActive() {
      return this.getAttackTarget() != null;
   }
}
