/*
 * Tracks the age of a breedable, growable creature and keeps its size, client view and saved state
 * in step with it. A negative growing age counts up by one per server tick until zero, when
 * onGrowingUp fires, and a positive one counts down to zero. setGrowingAge is the one place
 * growingAge is written: it mirrors the sign into data watcher slot 12, stores the full value and
 * rescales the body, so clients, which read only that slot, see -1, 0 or 1. A spawn egg of the
 * creature's own class used on it spawns a child made by the subclass's createChild.
 */
package game;

import client.CompoundTag;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Config;
import client.ParticleType;

public abstract class AbstractHorseBase extends PathAwareEntity {
   protected int growingAge;
   /**
    * Running total of age changes made with forced set; it is saved to NBT and becomes the growing
    * age again once that age reaches zero.
    */
   protected int forcedAge;
   /**
    * Ticks of love particles left; set to 40 by forced growth when it is zero, and counted down on
    * the client by onLivingUpdate.
    */
   protected int inLove;
   /**
    * Starts below zero so the first setSize call can tell that no size has been recorded yet and
    * apply full scale.
    */
   private float baseWidth = -1.0F;
   private float baseHeight;
   /**
    * Two NBT key names filled in by the static block: index 1 holds the growing age and index 0
    * the forced age.
    */
   private static final String[] NBT_KEYS;

   public AbstractHorseBase(World world) {
      super(world);
   }

   public AbstractHorseBase getBreedOffspring(AbstractHorseBase parent) {
      return this.createChild(parent);
   }

   public void setAge(int age) {
      this.setGrowingAge(age);
   }

   public AbstractHorseBase createOffspring(AbstractHorseBase parent) {
      return this.createChild(parent);
   }

   public abstract AbstractHorseBase createChild(AbstractHorseBase parent);

   @Override
   public boolean interact(Player2 player) {
      // The normal path runs when Config.flowFlag is 0
      int flag = Config.flowFlag;
      ItemStack stack = player.inventory.getCurrentItem();
      if (flag == 0 && stack == null) {
         return false;
      }

      if (stack.getItem() == Items.spawnEgg) {
         boolean result = this.world.isRemote;
         if (flag == 0) {
            if (!result) {
               // The egg's damage value picks the entity class, and only an egg of this creature's
               // own class spawns a child.
               int damage = stack.getItemDamage();
               Class entityClass = EntityUtil.getClassById(damage);
               if (entityClass != null && this.getClass() == entityClass) {
                  AbstractHorseBase child = this.createChild(this);
                  if (child != null) {
                     // -24000 makes the child count up by one per tick in onLivingUpdate, so it
                     // grows up after 24000 ticks.
                     child.setGrowingAge(-24000);
                     child.setLocationAndAngles(this.posX, this.posY, this.posZ, 0.0F, 0.0F);
                     this.world.spawnEntityInWorld(child);
                     if (stack.hasDisplayName()) {
                        child.setCustomNameTag(stack.getDisplayName());
                     }

                     // Outside creative mode one egg is used up, and an emptied slot is cleared to
                     // null.
                     if (!player.capabilities.isCreativeMode) {
                        --stack.stackSize;
                        if (stack.stackSize <= 0) {
                           player.inventory.setInventorySlotContents(player.inventory.currentItem, null);
                        }
                     }
                  }
               }
            }

            // The egg counts as handled on both sides, so the click is consumed even on the
            // client, where nothing spawns.
            result = true;
         }

         return result;
      } else {
         return false;
      }
   }

   @Override
   protected void entityInit() {
      super.entityInit();
      // Slot 12 carries the sign of the growing age to clients, and setGrowingAge keeps it
      // current.
      this.dataWatcher.addObject(12, Byte.valueOf((byte)0));
   }

   public int getGrowingAge() {
      int flag = Config.flowFlag;
      // Clients only have the clamped watcher byte, so there this returns -1, 0 or 1 rather than
      // the real age.
      if (flag == 0 && this.world.isRemote) {
         return this.dataWatcher.getWatchableObjectByte(12);
      }
      return this.growingAge;
   }

   /** Grows it up by the seconds given (a lamb eating grass). */
   public void addGrowth(int amount) {
      this.addGrowingAge(amount, false);
   }

   public void addAge(int amount, boolean forced) {
      this.addGrowingAge(amount, forced);
   }

   public void addGrowingAge(int amount, boolean forced) {
      int flag = Config.flowFlag;
      int age = this.getGrowingAge();
      int oldAge = age;
      // amount is in seconds and is turned into ticks, so 3 gives 60. Example: age -30 plus 60 is
      // 30, which is capped at 0; because the old age was below zero, onGrowingUp fires, and delta
      // is 30.
      age += amount * 20;
      if (flag == 0 && age > 0) {
         age = 0;
         if (oldAge < 0) {
            this.onGrowingUp();
         }
      }

      int delta = age - oldAge;
      this.setGrowingAge(age);
      if (flag == 0) {
         // Forced growth adds the real change to forcedAge and starts a 40-tick particle run
         // unless one is already going.
         if (forced) {
            this.forcedAge += delta;
            if (this.inLove == 0) {
               this.inLove = 40;
            }
         }

         // Once the creature is grown, the stored forced total becomes its new age.
         if (this.getGrowingAge() == 0) {
            this.setGrowingAge(this.forcedAge);
         }
      } else if (!forced) {
         this.setGrowingAge(this.forcedAge);
      }
   }

   public void increaseAge(int amount) {
      this.addGrowingAge(amount, false);
   }

   public void setGrowingAge(int age) {
      // The watcher is written first and setChild runs last, because isChild reads the age back
      // through getGrowingAge on either side. The clamp keeps the value inside a byte.
      this.dataWatcher.updateObject(12, Byte.valueOf((byte)MathHelper.clamp(age, -1, 1)));
      this.growingAge = age;
      this.setChild(this.isChild());
   }

   @Override
   public void writeEntityToNBT(CompoundTag tag) {
      super.writeEntityToNBT(tag);
      tag.setInteger(NBT_KEYS[1], this.getGrowingAge());
      tag.setInteger(NBT_KEYS[0], this.forcedAge);
   }

   @Override
   public void readEntityFromNBT(CompoundTag tag) {
      super.readEntityFromNBT(tag);
      // Going through setGrowingAge also syncs the watcher and resizes the body for the loaded
      // age.
      this.setGrowingAge(tag.getInteger(NBT_KEYS[1]));
      this.forcedAge = tag.getInteger(NBT_KEYS[0]);
   }

   @Override
   public void onLivingUpdate() {
      int flag = Config.flowFlag;
      super.onLivingUpdate();
      boolean remote = this.world.isRemote;
      int age = remote ? 1 : 0;
      if (flag == 0) {
         if (remote) {
            // Example: with inLove at 40, a particle appears at 40, 36 and so on down to 4, ten in
            // all. Each lands within one width either side and up to the height above posY + 0.5.
            if (this.inLove > 0) {
               if (this.inLove % 4 == 0) {
                  this.world.spawnParticle(ParticleType.HAPPY, this.posX + this.rand.nextFloat() * this.width * 2.0F - this.width, this.posY + 0.5D + (double)(this.rand.nextFloat() * this.height), this.posZ + this.rand.nextFloat() * this.width * 2.0F - this.width, 0.0D, 0.0D, 0.0D, new int[0]);
               }

               --this.inLove;
            }

            // Clients resize on every tick, since they return here before any age stepping and
            // only learn the sign from the watcher.
            this.setChild(this.isChild());
            return;
         }

         age = this.getGrowingAge();
         // A child steps toward zero by one tick and fires onGrowingUp exactly when it arrives.
         if (age < 0) {
            ++age;
            this.setGrowingAge(age);
            if (age == 0) {
               this.onGrowingUp();
            }

            return;
         }
      }

      // A positive age drains by one per tick down to zero.
      if (age > 0) {
         --age;
         this.setGrowingAge(age);
      }

   }

   protected void onGrowingUp() {
   }

   @Override
   public boolean isChild() {
      int flag = Config.flowFlag;
      int age = this.getGrowingAge();
      if (flag == 0) {
         if (age < 0) {
            return true;
         }

         age = 0;
      }

      // On the normal path age is 0 here, so this yields false; a creature is a child only while
      // its age is negative.
      return (age & 1) != 0;
   }

   public void setChild(boolean child) {
      // A child is sized at half of the base width and height.
      this.scaleSize(child ? 0.5F : 1.0F);
   }

   @Override
   protected final void setSize(float width, float height) {
      int flag = Config.flowFlag;
      // baseWidth is positive only after a first call, so only that first call applies full scale.
      // Later calls store new base dimensions, which take effect at the next scaleSize.
      boolean sized = this.baseWidth > 0.0F;
      this.baseWidth = width;
      if (flag == 0) {
         this.baseHeight = height;
         if (!sized) {
            this.scaleSize(1.0F);
         }
      } else {
         this.scaleSize(height);
      }

   }

   protected final void scaleSize(float factor) {
      // Calls the superclass setSize directly, because this class's final override only records
      // base dimensions.
      super.setSize(this.baseWidth * factor, this.baseHeight * factor);
   }

   // Decodes the stored keys with a rotating XOR key
   static {
      // Each character is XORed with 20, 62, 36, 64 or 37, picked by its index modulo 5, and the
      // result is interned.
      String[] keys = new String[2];
      String[] encoded = new String[]{"", ""};
      for (int slot = 0; slot < encoded.length; ++slot) {
         char[] chars = encoded[slot].toCharArray();
         for (int index = 0; index < chars.length; ++index) {
            int key;
            switch (index % 5) {
            case 0:
               key = 20;
               break;
            case 1:
               key = 62;
               break;
            case 2:
               key = 36;
               break;
            case 3:
               key = 64;
               break;
            default:
               key = 37;
               break;
            }
            chars[index] = (char)(chars[index] ^ key);
         }
         keys[slot] = new String(chars).intern();
      }

      NBT_KEYS = keys;
   }

   /** The age of an ageable creature: below 0 while it grows up, above 0 while it waits to breed again. */
   @Override
   public int getAge() {
      return this.getGrowingAge();
   }
}
