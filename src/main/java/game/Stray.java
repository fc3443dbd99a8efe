/*
 * A cave flyer whose only extra state is one watched byte in slot 16, bit 0 meaning hanging.
 * onUpdate pins it in place while hanging, and updateAITasks either releases it or steers it
 * toward a random nearby target and now and then perches it again under a normal cube. Its sounds
 * and saved tag key come from the strings table built at class load. Many methods branch on
 * Config.mode; the notes below trace mode 0 unless they say otherwise.
 */
package game;

import java.util.Calendar;
import client.CompoundTag;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Entity;
import client.Config;
import client.DamageSource;
import client.Attributes;

/** The bat: a small ambient flyer of caves; hangs under a solid block until a player comes near. */
public class Stray extends AmbientCreature
{
   /**
    * Current flight target: null until the first AI tick, replaced when it stops being air, drops
    * below y 1, is reached, or by chance.
    */
   private BlockPos3 targetPos;
   private static final String[] strings;

   static {
      // Each character is XORed with a key chosen by its index modulo 5 and the result interned;
      // index 0 serves the hurt sound, 1 the tag key, 2 the death sound and 3 the ambient sound.
      String[] encoded = { "", "", "", "" };
      strings = new String[encoded.length];
      for (int n = 0; n < encoded.length; n++) {
         char[] chars = encoded[n].toCharArray();
         int i = 0;
         // the first character is decoded before the length is checked
         while (i < chars.length) {
            int key;
            switch (i % 5) {
               case 0:
                  key = 43;
                  break;
               case 1:
                  key = 23;
                  break;
               case 2:
                  key = 68;
                  break;
               case 3:
                  key = 102;
                  break;
               default:
                  key = 89;
                  break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
         }
         strings[n] = new String(chars).intern();
      }
   }

   public Stray(World world)
   {
      super(world);
      this.setSize(0.5F, 0.9F);
      this.setHanging(true);
   }

   @Override
   protected void entityInit()
   {
      super.entityInit();
      // Slot 16 must be registered before isHanging or setHanging touch it.
      this.dataWatcher.addObject(16, new Byte((byte)0));
   }

   @Override
   protected float getSoundVolume()
   {
      return 0.1F;
   }

   @Override
   protected float getSoundPitch()
   {
      return super.getSoundPitch() * 0.95F;
   }

   @Override
   protected String getLivingSound()
   {
      // With mode 0 a flying bat always gives strings[3], while a hanging one gives it only when
      // nextInt(4) is 0 (one call in four) and otherwise null.
      int value = isHanging() ? 1 : 0;
      if (Config.mode == 0) {
         if (value == 0) {
            return strings[3];
         }
         value = this.rand.nextInt(4);
      }
      if (value != 0) {
         return null;
      }
      return strings[3];
   }

   @Override
   protected String getHurtSound()
   {
      return strings[0];
   }

   @Override
   protected String getDeathSound()
   {
      return strings[2];
   }

   @Override
   public boolean canBeCollidedWith()
   {
      return false;
   }

   @Override
   protected void collideWithEntity(Entity paramEntity) {}

   @Override
   protected void collideWithNearbyEntities() {}

   @Override
   protected void applyEntityAttributes()
   {
      super.applyEntityAttributes();
      getEntityAttribute(Attributes.maxHealth).setBaseValue(6.0D);
   }

   public boolean isHanging()
   {
      // Only bit 0 matters; both branches return it.
      int i1 = this.dataWatcher.getByte(16) & 0x1;
      if (Config.mode == 0) {
         if (i1 != 0) {
            return true;
         }
         i1 = 0;
      }
      return i1 != 0;
   }

   /**
    * With mode 0 this sets or clears bit 0 and keeps the other bits of byte 16; with any other
    * mode the bit ends up cleared.
    */
   public void setHanging(boolean paramBoolean) {
      int i1 = Config.mode;
      byte flags = this.dataWatcher.getByte(16);
      if (i1 == 0) {
         if (!paramBoolean) {
            this.dataWatcher.updateObject(16, Byte.valueOf((byte)(flags & 0xFFFFFFFE)));
            return;
         }
         this.dataWatcher.updateObject(16, Byte.valueOf((byte)(flags | 0x1)));
      }
      if (i1 == 0) return;
      this.dataWatcher.updateObject(16, Byte.valueOf((byte)(flags & 0xFFFFFFFE)));
   }

   @Override
   public void onUpdate()
   {
      int i1 = Config.mode;
      super.onUpdate();
      if (i1 == 0 && isHanging()) {
         this.motionX = (this.motionY = this.motionZ = 0.0D);
         // Snaps the box's top to the top of its block cell, under the ceiling: posY 64.3 with
         // height 0.9 gives 64 + 1 - 0.9 = 64.1, so the top is at 65.0.
         this.posY = (MathHelper.floor(this.posY) + 1.0D - this.height);
         return;
      }
      // In flight, vertical speed decays by 0.6 each tick, so the steering below must keep lifting
      // it.
      this.motionY *= 0.6000000238418579D;
   }

   @Override
   protected void updateAITasks()
   {
      int i1 = Config.mode;
      super.updateAITasks();
      BlockPos3 localCoreBlockPos = new BlockPos3(this);
      BlockPos3 localBlockPos = localCoreBlockPos.up();

      if (i1 == 0 && isHanging()) {
         // The perch is lost once the block above is no longer a normal cube; event 1015 is played
         // at the bat's block.
         if (!this.world.getBlockState(localBlockPos).getBlock().isNormalCube()) {
            setHanging(false);
            this.world.playAuxSFX(null, 1015, localCoreBlockPos, 0);
            return;
         }
         // About one tick in 200 turns the head to a random yaw from 0 to 359.
         if (this.rand.nextInt(200) == 0) {
            this.headYaw = this.rand.nextInt(360);
         }
         // Only a player within 4 blocks wakes it; otherwise it stays hanging this tick.
         if (this.world.getClosestPlayerToEntity(this, 4.0D) == null) {
            return;
         }
         setHanging(false);
         this.world.playAuxSFX(null, 1015, localCoreBlockPos, 0);
         return;
      }

      if (i1 == 0 && this.targetPos != null) {
         // A target that turned solid or lies below y 1 is dropped, so a new one is drawn just
         // below.
         if (!this.world.isAirBlock(this.targetPos) || this.targetPos.getY() < 1) {
            this.targetPos = null;
         }
      }

      // distanceSq under 4 means within 2 blocks of the truncated position; the 1-in-30 roll keeps
      // the path wandering mid-flight.
      if (i1 != 0 || this.targetPos == null || this.rand.nextInt(30) == 0
            || this.targetPos.distanceSq((double)(int)this.posX, (double)(int)this.posY, (double)(int)this.posZ) < 4.0D) {
         // Offsets are nextInt(7) - nextInt(7), in -6..6 horizontally, and nextInt(6) - 2, in
         // -2..3 vertically, so targets lean slightly upward.
         this.targetPos = new BlockPos3((int)this.posX + this.rand.nextInt(7) - this.rand.nextInt(7), (int)this.posY + this.rand.nextInt(6) - 2, (int)this.posZ + this.rand.nextInt(7) - this.rand.nextInt(7));
      }

      double d2 = this.targetPos.getX() + 0.5D - this.posX;
      double d1 = this.targetPos.getY() + 0.1D - this.posY;
      double d3 = this.targetPos.getZ() + 0.5D - this.posZ;

      // Each axis moves 10% of the way toward a fixed speed in the target's direction: from
      // motionX 0 with the target east, 0 + (0.5 - 0) * 0.1 = 0.05; the vertical aim is 0.7.
      this.motionX += (Math.signum(d2) * 0.5D - this.motionX) * 0.10000000149011612D;
      this.motionY += (Math.signum(d1) * 0.699999988079071D - this.motionY) * 0.10000000149011612D;
      this.motionZ += (Math.signum(d3) * 0.5D - this.motionZ) * 0.10000000149011612D;
      // atan2 gives the motion's heading in degrees, and minus 90 turns it into yaw; adding the
      // wrapped difference sets rotationYaw to that heading within one tick.
      float f1 = (float)(Math.atan2(this.motionZ, this.motionX) * 180.0D / 3.141592653589793D) - 90.0F;
      float f2 = MathHelper.wrapAngleTo180(f1 - this.rotationYaw);

      this.moveForward = 0.5F;
      this.rotationYaw += f2;

      int roll = this.rand.nextInt(100);
      if (i1 == 0) {
         if (roll != 0) {
            return;
         }
         // One tick in 100 it tries to perch, which works only under a normal cube.
         roll = this.world.getBlockState(localBlockPos).getBlock().isNormalCube() ? 1 : 0;
      }
      if (roll == 0) {
         return;
      }
      setHanging(true);
   }

   @Override
   protected boolean canTriggerWalking()
   {
      return false;
   }

   /**
    * The empty fall handlers mean no fall damage or landing effects.
    */
   @Override
   public void fall(float paramFloat1, float paramFloat2)
   {
   }

   @Override
   protected void updateFallState(double paramDouble, boolean paramBoolean, Config paramBlock, BlockPos3 paramCoreBlockPos)
   {}

   @Override
   public boolean canBePushed()
   {
      return true;
   }

   @Override
   public boolean attackEntityFrom(DamageSource paramDamageSource, float paramFloat)
   {
      int i1 = Config.mode;
      boolean bool = isInvulnerableTo(paramDamageSource);
      if (i1 == 0) {
         if (bool) {
            return false;
         }
         // Only the server clears the flag; a hit knocks the bat off its perch before damage is
         // applied.
         if (!this.world.isRemote && isHanging()) {
            setHanging(false);
         }
         bool = super.attackEntityFrom(paramDamageSource, paramFloat);
      }
      return bool;
   }

   @Override
   public void readEntityFromNBT(CompoundTag paramNBTTagCompound)
   {
      super.readEntityFromNBT(paramNBTTagCompound);
      // Restores the whole flag byte, so bits beyond bit 0 survive a save and load.
      this.dataWatcher.updateObject(16, Byte.valueOf(paramNBTTagCompound.getByte(strings[1])));
   }

   @Override
   public void writeEntityToNBT(CompoundTag paramNBTTagCompound)
   {
      super.writeEntityToNBT(paramNBTTagCompound);
      paramNBTTagCompound.setByte(strings[1], this.dataWatcher.getByte(16));
   }

   @Override
   public boolean getCanSpawnHere()
   {
      int i1 = Config.mode;
      // Uses the bottom of the box, judging the bat by where its feet are.
      BlockPos3 localCoreBlockPos = new BlockPos3(this.posX, getEntityBoundingBox().minY, this.posZ);

      int j = localCoreBlockPos.getY();
      if (i1 == 0) {
         if (j >= 63) {
            return false;
         }
         // From here on, j holds the light value instead of the height.
         j = this.world.getLightValue(localCoreBlockPos);
      }
      int k = 4;

      boolean validDate = isValidBatDate(this.world.getCalendar());
      if (i1 != 0) {
         return validDate;
      }
      if (validDate) {
         k = 7;
      }
      else if (this.rand.nextBoolean()) {
         return false;
      }
      // Spawning needs light at most a random roll below k: with light 3 and k 4, one roll in four
      // passes, or one in eight after the 50% cut; with k 7, four rolls in seven pass.
      if (j > this.rand.nextInt(k)) {
         return false;
      }
      return super.getCanSpawnHere();
   }

   // late October or the first days of November
   private boolean isValidBatDate(Calendar paramCalendar) {
      int i1 = Config.mode;
      // Field 2 is Calendar.MONTH, counted from zero, hence + 1; field 5 is DAY_OF_MONTH.
      int i2 = paramCalendar.get(2) + 1;
      int month = 10;
      if (i1 == 0) {
         if (i2 == 10 && paramCalendar.get(5) >= 20) {
            return true;
         }
         i2 = paramCalendar.get(2) + 1;
         month = 11;
      }
      if (i2 != month) {
         return false;
      }
      return paramCalendar.get(5) <= 3;
   }

   @Override
   public float getEyeHeight()
   {
      // Eyes sit at mid-height, 0.45 for the 0.9-tall box.
      return this.height / 2.0F;
   }
}
