/*
 * Defines a hostile mob that is persistent and stays calm until a player damages it or onAffected
 * is called. Either call starts a random anger timer and sets the attacker. Each AI tick then
 * counts the timer down, applies a speed modifier while the mob is angry, and plays a delayed
 * sound. The target's UUID and the timer are saved to NBT, and on load the attacker is looked up
 * again from the UUID.
 */
package client;

import java.util.UUID;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Holder2;
import mod.Items;
import game.Player2;
import game.ItemStack;
import game.World;
import game.Mob;
import game.Difficulty;

public class SpawnTypeB extends Mob {
   private static final AttributeModifier SPEED_BOOST;
   private static final UUID MODIFIER_ID;
   /**
    * Ticks of anger left; the mob counts as angry only while this is above zero, and it counts
    * down only in updateAITasks while angry.
    */
   private int timer;
   /**
    * Ticks until the anger sound plays; it stops at zero.
    */
   private int cooldown;
   /**
    * UUID of the last revenge or loaded target, kept so the attacker can be found again by UUID.
    */
   private UUID targetId;

   /** The same random as rand (the pigman reads it under this name). */
   private final java.util.Random random2 = this.rand;

   public SpawnTypeB(World world) {
      super(world);
      this.persistenceRequired = true;
   }

   @Override
   public void setRevengeTarget(LivingEntity2 entity) {
      super.setRevengeTarget(entity);
      // A null target leaves the stored UUID unchanged.
      if (entity == null) {
         return;
      }
      this.targetId = entity.getUuid();
   }

   @Override
   protected void registerGoals() {
      this.tasks.addGoal(1, new ForwardingListener3(this));
      this.tasks.addGoal(2, new PlayerTargetGoal(this));
   }

   @Override
   protected void applyEntityAttributes() {
      super.applyEntityAttributes();
      this.getAttribute(extraAttribute).setBaseValue(0.0D);
      this.getAttribute(Attributes.movementSpeed).setBaseValue(0.23F);
      this.getAttribute(Attributes.strength).setBaseValue(5.0D);
   }

   @Override
   public void onUpdate() {
      super.onUpdate();
   }

   @Override
   protected void updateAITasks() {
      AttributeInstance2 modifiableattributeinstance = this.getAttribute(Attributes.movementSpeed);
      // The boost is added only to non-young mobs. It is removed as soon as the timer reaches
      // zero, whether or not the mob is young.
      if (this.isAngry()) {
         if (!this.isYoung() && !modifiableattributeinstance.hasModifier(SPEED_BOOST)) {
            modifiableattributeinstance.addModifier(SPEED_BOOST);
         }

         --this.timer;
      } else if (modifiableattributeinstance.hasModifier(SPEED_BOOST)) {
         modifiableattributeinstance.removeModifier(SPEED_BOOST);
      }

      // The short-circuit decrements only a positive cooldown, so the sound plays once. A cooldown
      // of 3 plays it on the third tick, and a cooldown of 0 never plays it. The pitch is 1.8
      // times a value in 0.8 to 1.2, so it falls between 1.44 and 2.16.
      if (this.cooldown > 0 && --this.cooldown == 0) {
         this.playSound(strings[5], this.getSoundVolume() * 2.0F, ((this.random2.nextFloat() - this.random2.nextFloat()) * 0.2F + 1.0F) * 1.8F);
      }

      // While the mob is still angry but has lost its attacker, the player is looked up again from
      // the stored UUID.
      if (this.timer > 0 && this.targetId != null && this.getAttacker() == null) {
         Player2 entityplayer = this.world.getPlayer(this.targetId);
         this.setAttacker(entityplayer);
         this.attackingPlayer = entityplayer;
         this.recentlyHit = this.getRevengeTimer();
      }

      super.updateAITasks();
   }

   @Override
   public boolean getCanSpawnHere() {
      if (this.world.getDifficulty() != Difficulty.PEACEFUL) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean isNotColliding() {
      // All three checks use the current bounding box: no other entity blocks it, no block
      // collides with it, and it holds no fluid.
      return this.world.isFree(this.getBoundingBox(), this) && this.world.getCollidingBoxes(this, this.getBoundingBox()).isEmpty() && !this.world.containsFluid(this.getBoundingBox());
   }

   @Override
   public void writeEntityToNBT(CompoundTag compound) {
      super.writeEntityToNBT(compound);
      // The timer is stored as a short, and values from provoke, which are at most 799, fit
      // without loss.
      compound.putShort(strings[2], (short)this.timer);
      if (this.targetId != null) {
         compound.putString(strings[1], this.targetId.toString());
      } else {
         // An empty string marks that there is no target, and readEntityFromNBT stops early when
         // it finds one.
         compound.putString(strings[1], "");
      }
   }

   @Override
   public void readEntityFromNBT(CompoundTag compound) {
      super.readEntityFromNBT(compound);
      this.timer = compound.getShort(strings[2]);
      String s = compound.getString(strings[1]);
      if (s.length() <= 0) {
         return;
      }
      // UUID.fromString throws IllegalArgumentException for text that is not a UUID.
      this.targetId = UUID.fromString(s);
      Player2 entityplayer = this.world.getPlayer(this.targetId);
      // This runs even when no player is found, and in that case a null attacker is set; the hit
      // fields are updated only for a found player.
      this.setAttacker(entityplayer);
      if (entityplayer == null) {
         return;
      }
      this.attackingPlayer = entityplayer;
      this.recentlyHit = this.getRevengeTimer();
   }

   @Override
   public boolean attackEntityFrom(DamageSource source, float amount) {
      // Invulnerable damage is rejected before provoke, so it neither angers the mob nor passes to
      // the superclass.
      if (this.isInvulnerableTo(source)) {
         return false;
      } else {
         Entity entity = source.getSourceEntity();

         if (entity instanceof Player2) {
            this.provoke(entity);
         }

         return super.attackEntityFrom(source, amount);
      }
   }

   final void provoke(Entity entityIn) {
      // The timer is drawn from 400 to 799 ticks and the cooldown from 0 to 39 ticks. Each provoke
      // replaces both, so repeated hits restart the anger rather than adding to it.
      this.timer = 400 + this.random2.nextInt(400);
      this.cooldown = this.random2.nextInt(40);
      if (entityIn instanceof LivingEntity2) {
         this.setAttacker((LivingEntity2)entityIn);
      }
   }

   /** = {@link #isAngry()} (its player-target goal runs while it is). */
   public boolean isActive() {
      return this.isAngry();
   }

   public boolean isAngry() {
      return this.timer > 0;
   }

   @Override
   protected String getLivingSound() {
      return strings[4];
   }

   @Override
   protected String getHurtSound() {
      return strings[0];
   }

   @Override
   protected String getDeathSound() {
      return strings[3];
   }

   @Override
   protected void dropFewItems(boolean flagIn, int looting) {
      // Each drop count is drawn from 0 to 1 + looting, so looting 2 gives 0 to 3 of each item;
      // Random.nextInt needs 2 + looting to be positive.
      int i = this.random2.nextInt(2 + looting);

      for (int j = 0; j < i; j++) {
         dropItem(Items.lootItem, 1);
      }
      int k = this.random2.nextInt(2 + looting);

      for (int l = 0; l < k; l++) {
         dropItem(Items.bonusLootItem, 1);
      }
   }

   @Override
   public boolean interact(Player2 player) {
      return false;
   }

   @Override
   protected void dropRareItem() {
      dropItem(Items.rareLootItem, 1);
   }

   @Override
   protected void equipGear(FadeValue difficulty) {
      setEquipment(0, new ItemStack(Items.weaponItem));
   }

   @Override
   public Holder2 onInitialSpawn(FadeValue difficulty, Holder2 livingdata) {
      super.onInitialSpawn(difficulty, livingdata);
      // The superclass result is ignored, and the caller's livingdata is returned unchanged.
      setVillager(false);
      return livingdata;
   }
   private static final String[] strings;

   // First decoding stage: a single-character input is masked with a fixed key
   private static char[] decodeChars(String text) {
      char[] chars = text.toCharArray();
      int length;
      do {
         length = chars.length;
         if (length != 1) {
            return chars;
         }
      } while (length == 0);

      chars[0] = (char)(chars[0] ^ 0x73);
      return chars;
   }

   // Second decoding stage: XOR with a repeating five-value key
   private static String decodeString(char[] chars) {
      int length = chars.length;
      int i = 0;
      while (i < length) {
         int key;
         switch(i % 5) {
         case 0:
            key = 'W';
            break;
         case 1:
            key = 4;
            break;
         case 2:
            key = 116;
            break;
         case 3:
            key = 67;
            break;
         default:
            key = 115;
         }

         chars[i] = (char)(chars[i] ^ key);
         i++;
      }

      return (new String(chars)).intern();
   }

   static {
      // Index 0 is the hurt sound, 1 the target NBT key, 2 the timer NBT key, 3 the death sound, 4
      // the living sound, 5 the delayed anger sound, and 6 the modifier name.
      String[] decoded = new String[7];
      decoded[0] = decodeString(decodeChars(""));
      decoded[1] = decodeString(decodeChars(""));
      decoded[2] = decodeString(decodeChars(""));
      decoded[3] = decodeString(decodeChars(""));
      decoded[4] = decodeString(decodeChars(""));
      decoded[5] = decodeString(decodeChars(""));
      decoded[6] = decodeString(decodeChars(""));
      strings = decoded;
      MODIFIER_ID = HiddenUuid.parse(decodeString(decodeChars("")), "SpawnTypeB.speedBoost");
      // This must run after strings is assigned, because the modifier name is read from
      // strings[6]; the modifier adds 0.05 with operation 0.
      SPEED_BOOST = new AttributeModifier(MODIFIER_ID, strings[6], 0.05D, 0).setSaved(false);
   }

   /** Another pigman was hit near it: it gets angry at the attacker too. */
   public void onAffected(Entity attacker) {
      // This restarts the timer and cooldown just as a player hit does.
      this.provoke(attacker);
   }
}
