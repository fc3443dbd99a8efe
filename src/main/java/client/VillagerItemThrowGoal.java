/*
 * Goal that can make a villager toss surplus food out of its inventory while the inherited
 * behaviour runs toward a target. start arms a 10-tick countdown only when this villager can
 * share, the target is a Villager and that villager wants items. Otherwise the countdown is 0 and
 * nothing is thrown during that run. tick decrements the countdown and, on the tick it reaches
 * zero, scans slots in order for the first stack that yields something to throw. That is half of a
 * bread, potato or carrot stack larger than 3, or bread made from an Items.item40 stack larger
 * than 5. It then spawns the result at the villager's eyes, aimed along its head yaw and pitch,
 * and stops.
 */
package client;

import game.Item4;
import Lanbelia.ItemEntity3;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.ItemStack;
import game.Villager;

public class VillagerItemThrowGoal extends WeightedEntity {
   private int cooldown;
   private Villager villager;

   public VillagerItemThrowGoal(Villager villager) {
      super(villager, Villager.class, 3.0F, 0.02F);
      this.villager = villager;
   }

   @Override
   public void start() {
      super.start();
      if(this.villager.canShareItems() && this.target instanceof Villager && ((Villager)this.target).wantsItems()) {
         // Ten ticks pass before the throw; a zero value makes tick skip throwing entirely.
         this.cooldown = 10;
      } else {
         this.cooldown = 0;
      }

   }

   @Override
   public void tick() {
      super.tick();
      if(this.cooldown > 0) {
         --this.cooldown;
         // items are thrown only on the tick the cooldown runs out
         if(this.cooldown == 0) {
            AbstractSlot inventory = this.villager.getVillagerInventory();

            for(int slot = 0; slot < inventory.getSize(); ++slot) {
               ItemStack stack = inventory.getStack(slot);
               ItemStack thrown = null;
               if(stack != null) {
                  Item4 item = stack.getItem();
                  if(item == Items.BREAD || item == Items.POTATO || item == Items.CARROT) {
                     // Stacks of 3 or fewer are kept whole. For 7, half is 3, so 4 stay and 3 are
                     // thrown.
                     if(stack.stackSize > 3) {
                        int half = stack.stackSize / 2;
                        stack.stackSize -= half;
                        thrown = new ItemStack(item, half, stack.getMetadata());
                     }
                  } else if(item == Items.item40 && stack.stackSize > 5) {
                     // three wheat make one bread
                     int used = stack.stackSize / 2 / 3 * 3;
                     // Only whole multiples of 3 are used. For 13, 13 / 2 = 6, then 6 / 3 * 3 = 6
                     // used, giving 2 bread and leaving 7.
                     int breadCount = used / 3;
                     stack.stackSize -= used;
                     thrown = new ItemStack(Items.BREAD, breadCount, 0);
                  }

                  // A slot whose stack has no items left is emptied rather than left holding a
                  // zero-sized stack.
                  if(stack.stackSize <= 0) {
                     inventory.setStack(slot, (ItemStack)null);
                  }
               }

               if(thrown != null) {
                  // The item appears 0.3 below the villager's eye height, at its X and Z position.
                  double spawnY = this.villager.posY - 0.30000001192092896D + (double)this.villager.getEyeHeight();
                  ItemEntity3 itemEntity = new ItemEntity3(this.villager.world, this.villager.posX, spawnY, this.villager.posZ, thrown);
                  float speed = 0.3F;
                  // Yaw and pitch are in degrees and converted to radians. The horizontal
                  // components are scaled by cos(pitch) so that looking up or down shortens the
                  // horizontal throw.
                  itemEntity.motionX = (double)(-MathHelper.sin(this.villager.headYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.villager.rotationPitch / 180.0F * 3.1415927F) * speed);
                  itemEntity.motionZ = (double)(MathHelper.cos(this.villager.headYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.villager.rotationPitch / 180.0F * 3.1415927F) * speed);
                  // The extra 0.1 gives a slight upward lift on top of the pitch-based vertical
                  // speed.
                  itemEntity.motionY = (double)(-MathHelper.sin(this.villager.rotationPitch / 180.0F * 3.1415927F) * speed + 0.1F);
                  itemEntity.setDefaultPickupDelay();
                  this.villager.world.spawnEntity(itemEntity);
                  // Only one stack is thrown per countdown; later slots wait for the goal to start
                  // again.
                  break;
               }
            }
         }

      }
   }
}
