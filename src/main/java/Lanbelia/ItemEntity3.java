/*
 * Models a dropped item stack lying in the world: it falls, slides, bounces, escapes lava, merges
 * with matching stacks nearby and despawns after enough ticks. The stack itself lives in
 * data-watcher slot 10 through getItem and setItem, while age, pickup delay, health, thrower and
 * owner are plain fields that are saved to and read from a compound tag. onUpdate drives movement
 * and ageing each tick and calls mergeNearbyItems on the server, and onCollideWithPlayer moves the
 * stack into a player's inventory once the pickup delay has reached zero. Most methods branch on
 * Config.mode, and the full behaviour runs when it is 0.
 */
package Lanbelia;

import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import game.BlockPos3;
import Lorvilix.Blocks;
import client.CompoundTag;
import game.Item4;
import mod.Items;
import game.Material;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Entity;
import game.Player2;
import client.Config;
import game.ItemStack;
import game.Translations;
import client.DamageSource;
import game.World;
import game.Checks;
import game.Effects;

public class ItemEntity3 extends Entity {
   private static final Logger LOGGER;
   /**
    * Counts ticks up toward 6000, where the server removes the entity; -32768 stops the counting
    * and blocks merging, and negative starts such as -6000 lengthen the lifetime.
    */
   private int age;
   /**
    * Counts down once per tick in mode 0, and a player can collect the item only at 0; 32767 is
    * never decremented and also prevents merging.
    */
   private int pickupDelay;
   /**
    * Starts at 5; it is saved as a byte, so only the low eight bits survive a save.
    */
   private int health = 5;
   /**
    * Name of the player who dropped the item, used to award the diamond-giving achievement when
    * someone else picks up diamonds.
    */
   private String thrower;
   /**
    * While more than 200 ticks of lifetime remain, only the player with this name may pick the
    * item up.
    */
   private String ownerName;
   /**
    * Random phase in the range from 0 up to 2π, fixed when the entity is constructed.
    */
   public float hoverStart = (float)(Math.random() * Math.PI * (double)2.0F);

   /** Made by its id when read back from a saved world (the saved item then fills it in). */
   public ItemEntity3(World world) {
      super(world);
      this.setSize(0.25F, 0.25F);
   }

   public ItemEntity3(World world, double x, double y, double z) {
      super(world);
      this.setSize(0.25F, 0.25F);
      this.setPosition(x, y, z);
      // Random yaw, a horizontal speed between -0.1 and 0.1 on each axis, and a fixed upward kick
      // of 0.2 so the item pops up when spawned.
      this.rotationYaw = (float)(Math.random() * (double)360.0F);
      this.motionX = (double)((float)(Math.random() * (double)0.2F - (double)0.1F));
      this.motionY = (double)0.2F;
      this.motionZ = (double)((float)(Math.random() * (double)0.2F - (double)0.1F));
   }

   public ItemEntity3(World world, double x, double y, double z, ItemStack stack) {
      this(world, x, y, z);
      this.setItem(stack);
   }

   @Override
   protected boolean canTriggerWalking() {
      return false;
   }

   @Override
   protected void entityInit() {
      // Registers slot 10, the slot that getItem reads and setItem writes.
      this.getDataWatcher().addObjectByDataType(10, 5);
   }

   @Override
   public void onUpdate() {
      int mode = Config.mode;
      boolean moved;
      if (mode == 0) {
         if (this.getItem() == null) {
            this.setDead();
            return;
         }

         super.onUpdate();
         // The 32767 exclusion keeps an infinite delay from ever reaching 0.
         if (this.pickupDelay > 0 && this.pickupDelay != 32767) {
            --this.pickupDelay;
         }

         this.prevPosX = this.posX;
         this.prevPosY = this.posY;
         this.prevPosZ = this.posZ;
         this.motionY -= (double)0.04F;
         // The push-out test is taken at the vertical centre of the box, and its result becomes
         // noClip for the move that follows.
         this.noClip = this.pushOutOfBlocks(this.posX, (this.getBoundingBox().minY + this.getBoundingBox().maxY) / 2.0, this.posZ);
         this.move(this.motionX, this.motionY, this.motionZ);
         // Casting to int truncates the coordinates, so this is true whenever the item crosses an
         // integer coordinate: x going from 3.9 to 4.1 changes 3 to 4.
         moved = (int)this.prevPosX != (int)this.posX || (int)this.prevPosY != (int)this.posY || (int)this.prevPosZ != (int)this.posZ;
      } else {
         // alternate path: compares the pickup delay with the truncated x position
         moved = this.pickupDelay != (int)this.posX;
      }

      // Even an item that is lying still rechecks for lava and merges every 25th tick.
      if (moved || mode == 0 && this.ticksExisted % 25 == 0) {
         if (mode == 0 && this.world.getBlockState(new BlockPos3(this)).getBlock().getMaterial() == Material.lava) {
            this.motionY = (double)0.2F;
            this.motionX = (double)((this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F);
            this.motionZ = (double)((this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F);
            this.playSound(STRINGS[1], 0.4F, 2.0F + this.rand.nextFloat() * 0.4F);
         }

         if (!this.world.isRemote) {
            // Merging runs only on the server, so clients never remove stacks on their own.
            this.mergeNearbyItems();
         }
      }

      if (mode != 0) {
         return;
      }

      float friction = 0.98F;
      if (this.onGround) {
         // Reads the slipperiness of the block just below the box's bottom; a slipperiness of 0.6
         // gives a horizontal factor of 0.588 per tick.
         friction = this.world.getBlockState(new BlockPos3(MathHelper.floor(this.posX), MathHelper.floor(this.getBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlock().slipperiness * 0.98F;
      }

      this.motionX *= (double)friction;
      this.motionY *= (double)0.98F;
      this.motionZ *= (double)friction;
      if (this.onGround) {
         // Flips and halves vertical speed on the ground, which gives a small bounce that dies
         // out.
         this.motionY *= -0.5;
      }

      if (this.age != -32768) {
         ++this.age;
      }

      this.updateInWater();
      if (this.world.isRemote) {
         return;
      }

      // Despawning is decided only on the server.
      if (this.age >= 6000) {
         this.setDead();
      }
   }

   private void mergeNearbyItems() {
      // The search box grows by 0.5 horizontally but not vertically, and the result can include
      // this entity itself, which mergeWith rejects.
      Iterator iterator = this.world.getEntitiesWithinAABB(ItemEntity3.class, this.getBoundingBox().expand(0.5, (double)0.0F, 0.5)).iterator();
      // alternate path: the first element is taken without checking for one
      if (Config.mode != 0) {
         this.mergeWith((ItemEntity3)iterator.next());
      }

      while(iterator.hasNext()) {
         ItemEntity3 other = (ItemEntity3)iterator.next();
         this.mergeWith(other);
      }
   }

   /**
    * Returns true when one of the two entities absorbed the other; it refuses frozen delays or
    * ages, a different item, differing tags or subtypes, and combined sizes above the maximum
    * stack size.
    */
   private boolean mergeWith(ItemEntity3 other) {
      int mode = Config.mode;
      if (mode == 0 && other == this) {
         return false;
      }

      boolean alive = other.isAlive();
      if (mode != 0) {
         return alive;
      }

      if (alive && this.isAlive()) {
         ItemStack stack = this.getItem();
         ItemStack otherStack = other.getItem();
         if (this.pickupDelay == 32767 || other.pickupDelay == 32767) {
            return false;
         }

         if (this.age == -32768 || other.age == -32768) {
            return false;
         }

         if (otherStack.getItem() != stack.getItem()) {
            return false;
         }

         // The XOR rejects the pair when only one of the two stacks has a tag.
         if (otherStack.hasTagCompound() ^ stack.hasTagCompound()) {
            return false;
         }

         if (otherStack.hasTagCompound() && !otherStack.getTagCompound().equals(stack.getTagCompound())) {
            return false;
         }

         Item4 item = otherStack.getItem();
         if (item == null) {
            return false;
         }

         item = otherStack.getItem();
         if (item.getHasSubtypes() && otherStack.getMetadata() != stack.getMetadata()) {
            return false;
         }

         // Swaps roles so the larger stack absorbs the smaller: with this at 10 and other at 5,
         // other.mergeWith(this) runs, this entity grows to 15 and the other dies; with equal
         // sizes, other absorbs this.
         if (otherStack.stackSize < stack.stackSize) {
            return other.mergeWith(this);
         }

         // With a maximum of 64, stacks of 40 and 30 (70) stay separate.
         if (otherStack.stackSize + stack.stackSize > otherStack.getMaxStackSize()) {
            return false;
         }

         otherStack.stackSize += stack.stackSize;
         // The surviving entity keeps the longer pickup delay and the younger age of the two.
         other.pickupDelay = Math.max(other.pickupDelay, this.pickupDelay);
         other.age = Math.min(other.age, this.age);
         other.setItem(otherStack);
         this.setDead();
         return true;
      }

      return false;
   }

   public void shortenLifetime() {
      // Leaves 6000 - 4800 = 1200 ticks before despawn.
      this.age = 4800;
   }

   /** = {@link #shortenLifetime()}: an item dropped from the creative inventory lasts a minute. */
   public void setCreativeDespawn() {
      this.shortenLifetime();
   }

   @Override
   public boolean handleWaterMovement() {
      if (Config.mode == 0 && this.world.handleMaterialAcceleration(this.getBoundingBox(), Material.water, this)) {
         // Height is reset only on first entering water, and not during the entity's first update.
         if (!this.inWater && !this.firstUpdate) {
            this.resetHeight();
         }

         this.inWater = true;
      } else {
         this.inWater = false;
      }

      return this.inWater;
   }

   @Override
   protected void dealFireDamage(int amount) {
      // Fire damage goes through damage, which the base class is expected to route to
      // attackEntityFrom.
      this.damage(DamageSource.inFire, (float)amount);
   }

   @Override
   public boolean attackEntityFrom(DamageSource source, float amount) {
      // alternate path: reports only the lowest bit of the health
      if (Config.mode != 0) {
         return (this.health & 1) != 0;
      }

      if (this.isInvulnerableTo(source)) {
         return false;
      }

      // A nether star ignores explosion damage.
      if (this.getItem() != null && this.getItem().getItem() == Items.netherStar && source.isExplosion()) {
         return false;
      }

      this.setBeenAttacked();
      // The float result is truncated: health 5 hit for 2.5 becomes 2.
      this.health = (int)((float)this.health - amount);
      if (this.health <= 0) {
         this.setDead();
      }

      // Every mode-0 branch reports false, whether or not damage was taken.
      return false;
   }

   @Override
   public void writeEntityToNBT(CompoundTag tag) {
      // The byte cast keeps the low eight bits: health 300 is stored as 44, and reading masks with
      // 255 to restore an unsigned value.
      tag.setShort(STRINGS[6], (short)((byte)this.health));
      tag.setShort(STRINGS[10], (short)this.age);
      tag.setShort(STRINGS[9], (short)this.pickupDelay);
      String name = this.getThrower();
      if (Config.mode == 0) {
         if (name != null) {
            tag.setString(STRINGS[5], this.thrower);
         }

         name = this.getOwnerName();
      }

      // on the alternate path the owner is written whenever a thrower is set
      if (name != null) {
         tag.setString(STRINGS[7], this.ownerName);
      }

      if (this.getItem() != null) {
         tag.setTag(STRINGS[8], this.getItem().writeToNBT(new CompoundTag()));
      }
   }

   @Override
   public void readEntityFromNBT(CompoundTag tag) {
      int mode = Config.mode;
      this.health = tag.getShort(STRINGS[6]) & 255;
      // age and health are always read, so a tag lacking them leaves these fields at 0.
      this.age = tag.getShort(STRINGS[10]);
      boolean present = tag.hasKey(STRINGS[9]);
      if (mode == 0) {
         if (present) {
            // If the tag has no delay entry, the current pickup delay is kept.
            this.pickupDelay = tag.getShort(STRINGS[9]);
         }

         if (tag.hasKey(STRINGS[7])) {
            this.ownerName = tag.getString(STRINGS[7]);
         }

         present = tag.hasKey(STRINGS[5]);
      }

      if (present) {
         this.thrower = tag.getString(STRINGS[5]);
      }

      CompoundTag itemTag = tag.getCompoundTag(STRINGS[8]);
      // The item's compound tag is turned back into a stack and stored in the watched slot.
      this.setItem(ItemStack.loadItemStackFromNBT(itemTag));
      if (mode != 0 || this.getItem() == null) {
         this.setDead();
      }
   }

   @Override
   public void onCollideWithPlayer(Player2 player) {
      int mode = Config.mode;
      // In mode 0, pickup is decided only on the server.
      if (mode == 0 && this.world.isRemote) {
         return;
      }

      ItemStack stack = this.getItem();
      int count = stack.stackSize;
      // count is taken before the inventory call, which may shrink the stack, so the pickup notice
      // reports the original amount.
      if (mode == 0 && this.pickupDelay != 0) {
         return;
      }

      boolean collected;
      if (this.ownerName != null) {
         int remaining = 6000 - this.age;
         if (mode != 0) {
            collected = remaining != 0;
         } else if (remaining > 200) {
            if (!this.ownerName.equals(player.getName())) {
               return;
            }

            // Returns whether any of the stack went in; part of it may stay on the ground.
            collected = player.inventory.addItemStackToInventory(stack);
         } else {
            collected = player.inventory.addItemStackToInventory(stack);
         }
      } else {
         collected = player.inventory.addItemStackToInventory(stack);
      }

      if (collected) {
         // alternate path: no achievements or sound, removal depends only on silence
         if (mode != 0) {
            if (!this.isSilent()) {
               this.setDead();
            }

            return;
         }

         if (stack.getItem() == Item4.getItemFromBlock(Blocks.log)) {
            player.triggerAchievement(Effects.collectLog);
         }

         if (stack.getItem() == Item4.getItemFromBlock(Blocks.log2)) {
            player.triggerAchievement(Effects.collectLog);
         }

         if (stack.getItem() == Items.leather) {
            player.triggerAchievement(Effects.collectLeather);
         }

         if (stack.getItem() == Items.diamond) {
            player.triggerAchievement(Effects.collectDiamond);
         }

         if (stack.getItem() == Items.blazeRod) {
            player.triggerAchievement(Effects.collectBlazeRod);
         }

         // Gives the thrower the diamond-giving achievement when a different player collects
         // diamonds.
         if (stack.getItem() == Items.diamond && this.getThrower() != null) {
            Player2 throwingPlayer = this.world.getPlayerEntityByName(this.getThrower());
            if (throwingPlayer != null && throwingPlayer != player) {
               throwingPlayer.triggerAchievement(Effects.giveDiamond);
            }
         }

         if (!this.isSilent()) {
            this.world.playSoundAtEntity((Entity)player, STRINGS[4], 0.2F, ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.7F + 1.0F) * 2.0F);
         }

         // The player is notified of the pickup with the original count, and the entity is removed
         // only if the whole stack was taken.
         player.onItemPickup(this, count);
         if (stack.stackSize <= 0) {
            this.setDead();
         }
      }
   }

   @Override
   public String getName() {
      if (Config.mode == 0) {
         if (!this.hasCustomName()) {
            // The translation key is STRINGS[0] followed by the item's unlocalized name; a custom
            // name takes precedence.
            return Checks.translate((new StringBuilder(STRINGS[0])).append(this.getItem().getUnlocalizedName()).toString());
         }

         return this.getCustomName();
      } else {
         return this.getCustomName();
      }
   }

   @Override
   public boolean canAttackWithItem() {
      return false;
   }

   @Override
   public void changeDimension(int dimension) {
      super.changeDimension(dimension);
      if (Config.mode == 0) {
         if (this.world.isRemote) {
            return;
         }
      }

      // After changing dimension the item tries to merge with stacks already lying at its new
      // position, on the server in mode 0.
      this.mergeNearbyItems();
   }

   /** = {@link #getItem()} (the block's inventory dropper). */
   public ItemStack getEntityItem() {
      return this.getItem();
   }

   public ItemStack getItem() {
      // In mode 0 an empty slot logs an error with the entity id and yields a new stone stack, so
      // callers do not receive null.
      ItemStack stack = this.getDataWatcher().getWatchableObjectItemStack(10);
      if (Config.mode == 0) {
         if (stack == null) {
            if (this.world != null) {
               LOGGER.error((new StringBuilder(STRINGS[2])).append(this.getEntityId()).append(STRINGS[3]).toString());
            }

            return new ItemStack(Blocks.stone);
         } else {
            return stack;
         }
      } else {
         return stack;
      }
   }

   public void setItem(ItemStack stack) {
      this.getDataWatcher().updateObject(10, stack);
      // Marks the slot as changed so the new stack is sent to watchers.
      this.getDataWatcher().setObjectWatched(10);
   }

   public String getOwnerName() {
      return this.ownerName;
   }

   public void setOwnerName(String ownerName) {
      this.ownerName = ownerName;
   }

   public String getThrower() {
      return this.thrower;
   }

   public void setThrower(String thrower) {
      this.thrower = thrower;
   }

   public int getAge() {
      return this.age;
   }

   public void setDefaultPickupDelay() {
      // Ten ticks must pass before the item can be picked up.
      this.pickupDelay = 10;
   }

   public void setNoPickupDelay() {
      this.pickupDelay = 0;
   }

   // 32767 keeps the delay from counting down and blocks merging
   public void setInfinitePickupDelay() {
      this.pickupDelay = 32767;
   }

   public void setPickupDelay(int pickupDelay) {
      this.pickupDelay = pickupDelay;
   }

   public boolean hasPickupDelay() {
      int delay = this.pickupDelay;
      if (Config.mode == 0) {
         return delay > 0;
      }

      return (delay & 1) != 0;
   }

   public void extendLifetime() {
      // From -6000 the item lives 12000 ticks before reaching 6000.
      this.age = -6000;
   }

   public void makeUncollectable() {
      this.setInfinitePickupDelay();
      // Age 5999 reaches 6000 on the next update, so the server removes the item then; with the
      // infinite delay, nobody can collect it in the meantime.
      this.age = 5999;
   }

   private static final String[] STRINGS;

   static {
      // each entry is XOR-decoded with a five-value key; entries of at most one character are decoded before the length check
      String[] encoded = new String[]{"", "", "", "", "", "", "", "", "", "", ""};
      String[] decoded = new String[11];
      for (int index = 0; index < encoded.length; ++index) {
         char[] chars = encoded[index].toCharArray();
         int length = chars.length;
         int position = 0;
         boolean skipCheck = length == 1;
         while (skipCheck || position < length) {
            skipCheck = false;
            int key;
            // The key cycles every five positions, so position 7 uses the same key as position 2.
            switch(position % 5) {
               case 0:
                  key = 107;
                  break;
               case 1:
                  key = 54;
                  break;
               case 2:
                  key = 68;
                  break;
               case 3:
                  key = 82;
                  break;
               default:
                  key = 85;
            }

            chars[position] = (char)(chars[position] ^ key);
            ++position;
         }

         // Interning makes equal decoded entries share one instance.
         decoded[index] = (new String(chars)).intern();
      }

      STRINGS = decoded;
      // The logger is created after the strings are decoded, and getItem depends on both.
      LOGGER = LogManager.getLogger();
   }

   public ItemStack getStack() {
      return this.getItem();
   }

   public void setStack(ItemStack stack) {
      this.setItem(stack);
   }

   /** The give command's copy of a handed-out stack: nobody can pick it up and it is gone in the next tick. */
   public void makeFake() {
      // Sets the same values as makeUncollectable, assigning the delay directly.
      this.pickupDelay = 32767;
      this.age = 5999;
   }

   public void setOwner(String owner) {
      // Does the same thing as setOwnerName.
      this.ownerName = owner;
   }
}
