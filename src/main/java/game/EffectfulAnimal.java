/*
 * Runs an animal entity that drinks potions for itself and throws potions at targets. On each
 * server tick, onLivingUpdate either counts down a drink in progress or picks a potion to fit the
 * situation, and rangedAttack picks a thrown potion for the current target. A watched byte at slot
 * 21 records whether a drink is in progress; setFlag and isFlagSet write and read it, and it both
 * controls drinking and blocks throwing. While a drink lasts, a shared speed modifier is attached.
 * Rare server ticks send state 15, which handleStatusUpdate turns into a burst of particles.
 */
package game;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import client.AbstractEntitySearch;
import client.AttributeInstance2;
import client.AttributeModifier;
import client.Attributes;
import client.DataWatcher;
import client.EffectType;
import client.FishingHookEntity;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.MoveToTargetGoal;
import client.SizedEntity;
import client.SmokeEmitterTask;
import client.LivingEntity2;
import client.Config;
import client.Entity;
import client.ParticleType;
import client.DamageSource;
import client.HiddenUuid;

public class EffectfulAnimal extends AnimalEntity implements ProgressListener2 {
   private static final UUID MODIFIER_UUID;
   private static final String MODIFIER_NAME;
   private static final AttributeModifier SPEED_PENALTY;
   /**
    * Items that dropFewItems picks from at random, one entry per stack.
    */
   private static final Item4[] DROPS;
   /**
    * Ticks left in the current drink. It is set to the potion's use duration when a drink starts
    * and read and lowered only while the flag is set.
    */
   private int fuseTicks;

   /**
    * Sets a 0.6 by 1.95 size and registers goals in three priority tiers (1, 2, 3) and targeting
    * tasks in two. The moveControl field is itself added as a priority 2 goal, so that object acts
    * both as a field and as a registered task.
    */
   public EffectfulAnimal(World world) {
      super(world);
      this.setSize(0.6F, 1.95F);
      this.tasks.addTask(1, new WaitGoal(this));
      this.tasks.addTask(2, new ChaseBehavior(this, 1.0D, 60, 10.0F));
      this.tasks.addTask(2, new MoveToTargetGoal(this, 1.0D));
      this.tasks.addTask(2, this.moveControl);
      this.tasks.addTask(3, new SizedEntity(this, Player2.class, 8.0F));
      this.tasks.addTask(3, new SmokeEmitterTask(this));
      this.targetTasks.addTask(1, new EntityAreaEffect(this, false, new Class[0]));
      this.targetTasks.addTask(2, new AbstractEntitySearch(this, Player2.class, true));
   }

   @Override
   protected void entityInit() {
      super.entityInit();
      // Registers slot 21 as a byte starting at 0, meaning no drink. setFlag and isFlagSet both
      // depend on this slot existing.
      this.getDataWatcher().addObject(21, (byte)0);
   }

   /**
    * Each of the three sound hooks returns null instead of a sound name.
    */
   @Override
   protected String getLivingSound() {
      return null;
   }

   @Override
   protected String getHurtSound() {
      return null;
   }

   @Override
   protected String getDeathSound() {
      return null;
   }

   /**
    * Stores 1 for true and 0 for false in slot 21. Under mode 0 the value is normalized again to 0
    * or 1, which it already is.
    */
   public void setFlag(boolean flag) {
      DataWatcher watcher = this.getDataWatcher();
      int value = flag ? 1 : 0;
      if(Config.mode == 0) {
         value = value != 0 ? 1 : 0;
      }

      watcher.updateObject(21, Byte.valueOf((byte)value));
   }

   /**
    * Under mode 0 only a stored value of exactly 1 counts as set, so a stored 3 reads as false.
    * Otherwise the low bit decides.
    */
   public boolean isFlagSet() {
      byte stored = this.getDataWatcher().getByte(21);
      int value = stored;
      if(Config.mode == 0) {
         if(stored == 1) {
            value = 1;
         } else {
            value = 0;
         }
      }

      return (value & 1) != 0;
   }

   /**
    * The drinking penalty is a modifier on the same movement speed attribute whose base is set to
    * 0.25 here.
    */
   @Override
   protected void applyEntityAttributes() {
      super.applyEntityAttributes();
      this.getAttribute(Attributes.maxHealth).setBaseValue(26.0D);
      this.getAttribute(Attributes.movementSpeed).setBaseValue(0.25D);
   }

   /**
    * The potion logic below runs only on the server side (world.isRemote false) and only when
    * Config.mode is 0. Every path ends in the parent update.
    */
   @Override
   public void onLivingUpdate() {
      int mode = Config.mode;
      EffectfulAnimal self = this;
      if(mode == 0) {
         if(!self.world.isRemote) {
            int drinking = this.isFlagSet() ? 1 : 0;
            int state;
            drinkCheck: {
               potionCheck: {
                  if(mode == 0) {
                     // Before the decrement, the timer value is kept in state. If it was above 0
                     // the drink continues, so with fuseTicks at 1 the drink ends on the next
                     // tick, when the value read is 0.
                     if(drinking != 0) {
                        // the timer is checked before it was decremented
                        this.fuseTicks = (state = this.fuseTicks) - 1;
                        if(mode != 0) {
                           break drinkCheck;
                        }

                        if(state > 0) {
                           break potionCheck;
                        }

                        // Ending a drink clears the flag and empties slot 0 before anything else,
                        // so the held item is removed even if it is not a potion. The speed
                        // penalty is removed whether or not the item was one.
                        this.setFlag(false);
                        ItemStack held = this.getHeldItem();
                        this.setEquipment(0, null);
                        if(mode == 0) {
                           if(held != null && held.getItem() == Items.potion) {
                              List effects = Items.potion.getEffects(held);
                              if(mode == 0) {
                                 if(effects != null) {
                                    // Each effect is wrapped in a new EffectEntry built from it,
                                    // rather than the item's own instance being added.
                                    Iterator iterator = effects.iterator();
                                    boolean checkNext = mode == 0;

                                    while(true) {
                                       if(checkNext) {
                                          if(!iterator.hasNext()) {
                                             break;
                                          }

                                          checkNext = false;
                                       } else {
                                          EffectEntry effect = (EffectEntry)iterator.next();
                                          this.addEffect(new EffectEntry(effect));
                                          checkNext = true;
                                       }
                                    }
                                 }

                                 this.getAttribute(Attributes.movementSpeed).removeModifier(SPEED_PENALTY);
                              }
                           } else {
                              this.getAttribute(Attributes.movementSpeed).removeModifier(SPEED_PENALTY);
                           }
                        }

                        if(mode == 0) {
                           break potionCheck;
                        }
                     }

                     // -1 in potionDamage means no potion has been chosen yet. The chain below
                     // tries each need in turn and stops at the first that matches.
                     drinking = -1;
                  }

                  // Checks run in this order, each behind its own random roll: 15% and in water
                  // without water breathing gives 8237; 5% and burning without fire resistance
                  // gives 16307; 25% and health below max gives 16341; then two separate 25% rolls
                  // each look for an attack target more than 11 away without speed, giving 16274.
                  int potionDamage = drinking;
                  float roll = this.rand.nextFloat();
                  // Comparisons are turned into -1, 0 or 1 for less, equal or greater, so state
                  // below 0 here means the roll came in under 0.15.
                  state = roll < 0.15F ? -1 : (roll == 0.15F ? 0 : 1);
                  choice: {
                     if(mode == 0) {
                        float nextRoll;
                        if(state < 0) {
                           state = this.isInMaterial(Material.water) ? 1 : 0;
                           if(mode == 0) {
                              if(state != 0) {
                                 state = this.hasEffect(EffectType.waterBreathing) ? 1 : 0;
                                 if(mode == 0) {
                                    if(state == 0) {
                                       potionDamage = 8237;
                                       if(mode == 0) {
                                          state = potionDamage;
                                          break choice;
                                       }
                                    }

                                    // Whichever way the water check fails, the roll for the next
                                    // check (fire, 0.05) is drawn here, so every later check still
                                    // gets exactly one fresh roll.
                                    nextRoll = this.rand.nextFloat();
                                    state = nextRoll < 0.15F ? -1 : (nextRoll == 0.15F ? 0 : 1);
                                 }
                              } else {
                                 nextRoll = this.rand.nextFloat();
                                 state = nextRoll < 0.15F ? -1 : (nextRoll == 0.15F ? 0 : 1);
                              }
                           }
                        } else {
                           nextRoll = this.rand.nextFloat();
                           state = nextRoll < 0.15F ? -1 : (nextRoll == 0.15F ? 0 : 1);
                        }
                     }

                     if(mode == 0) {
                        float nextRoll;
                        if(state < 0) {
                           state = this.isBurning() ? 1 : 0;
                           if(mode == 0) {
                              if(state != 0) {
                                 state = this.hasEffect(EffectType.fireResistance) ? 1 : 0;
                                 if(mode == 0) {
                                    if(state == 0) {
                                       potionDamage = 16307;
                                       if(mode == 0) {
                                          state = potionDamage;
                                          break choice;
                                       }
                                    }

                                    nextRoll = this.rand.nextFloat();
                                    state = nextRoll < 0.05F ? -1 : (nextRoll == 0.05F ? 0 : 1);
                                 }
                              } else {
                                 nextRoll = this.rand.nextFloat();
                                 state = nextRoll < 0.05F ? -1 : (nextRoll == 0.05F ? 0 : 1);
                              }
                           }
                        } else {
                           nextRoll = this.rand.nextFloat();
                           state = nextRoll < 0.05F ? -1 : (nextRoll == 0.05F ? 0 : 1);
                        }
                     }

                     if(mode == 0) {
                        float nextRoll;
                        if(state < 0) {
                           float health = this.getHealth();
                           float maxHealth = this.getMaxHealth();
                           // Only health strictly below max qualifies. At full health a fresh 25%
                           // roll is drawn for the first speed check instead.
                           state = health < maxHealth ? -1 : (health == maxHealth ? 0 : 1);
                           if(mode == 0) {
                              if(state < 0) {
                                 potionDamage = 16341;
                                 if(mode == 0) {
                                    state = potionDamage;
                                    break choice;
                                 }
                              }

                              nextRoll = this.rand.nextFloat();
                              state = nextRoll < 0.25F ? -1 : (nextRoll == 0.25F ? 0 : 1);
                           }
                        } else {
                           nextRoll = this.rand.nextFloat();
                           state = nextRoll < 0.25F ? -1 : (nextRoll == 0.25F ? 0 : 1);
                        }
                     }

                     if(mode == 0) {
                        EffectfulAnimal current;
                        float nextRoll;
                        if(state < 0) {
                           current = this;
                           if(mode != 0) {
                              nextRoll = current.rand.nextFloat();
                              state = nextRoll < 0.25F ? -1 : (nextRoll == 0.25F ? 0 : 1);
                           } else if(current.getAttackTarget() != null) {
                              state = this.hasEffect(EffectType.speed) ? 1 : 0;
                              if(mode == 0) {
                                 if(state == 0) {
                                    double distanceSq = this.getAttackTarget().getDistanceSq((Entity)this);
                                    // 121 is 11 squared, so only a target more than 11 away
                                    // qualifies; at exactly 11 it does not.
                                    state = distanceSq > 121.0D ? 1 : (distanceSq == 121.0D ? 0 : -1);
                                    if(mode == 0) {
                                       if(state > 0) {
                                          potionDamage = 16274;
                                          if(mode == 0) {
                                             state = potionDamage;
                                             break choice;
                                          }
                                       }

                                       current = this;
                                       nextRoll = current.rand.nextFloat();
                                       state = nextRoll < 0.25F ? -1 : (nextRoll == 0.25F ? 0 : 1);
                                    }
                                 } else {
                                    current = this;
                                    nextRoll = current.rand.nextFloat();
                                    state = nextRoll < 0.25F ? -1 : (nextRoll == 0.25F ? 0 : 1);
                                 }
                              }
                           } else {
                              current = this;
                              nextRoll = current.rand.nextFloat();
                              state = nextRoll < 0.25F ? -1 : (nextRoll == 0.25F ? 0 : 1);
                           }
                        } else {
                           current = this;
                           nextRoll = current.rand.nextFloat();
                           state = nextRoll < 0.25F ? -1 : (nextRoll == 0.25F ? 0 : 1);
                        }
                     }

                     // Gives a second chance at the same speed potion, using the roll drawn at the
                     // end of the check above. Every path here leaves state equal to potionDamage,
                     // which stays -1 if nothing matched.
                     if(mode == 0) {
                        if(state < 0) {
                           EffectfulAnimal current = this;
                           if(mode == 0) {
                              if(current.getAttackTarget() == null) {
                                 state = potionDamage;
                                 break choice;
                              }

                              current = this;
                           }

                           state = current.hasEffect(EffectType.speed) ? 1 : 0;
                           if(mode == 0) {
                              if(state == 0) {
                                 double distanceSq = this.getAttackTarget().getDistanceSq((Entity)this);
                                 state = distanceSq > 121.0D ? 1 : (distanceSq == 121.0D ? 0 : -1);
                                 if(mode == 0) {
                                    if(state > 0) {
                                       potionDamage = 16274;
                                    }

                                    state = potionDamage;
                                 }
                              } else {
                                 state = potionDamage;
                              }
                           }
                        } else {
                           state = potionDamage;
                        }
                     }
                  }

                  if(mode != 0) {
                     break drinkCheck;
                  }

                  // Starting a drink puts the potion in slot 0, sets the timer to its use duration
                  // and raises the flag. The penalty is removed before it is applied, so any
                  // leftover copy is cleared first.
                  if(state > -1) {
                     this.setEquipment(0, new ItemStack(Items.potion, 1, potionDamage));
                     this.fuseTicks = this.getHeldItem().getMaxUseDuration();
                     this.setFlag(true);
                     AttributeInstance2 speed = this.getAttribute(Attributes.movementSpeed);
                     speed.removeModifier(SPEED_PENALTY);
                     speed.applyModifier(SPEED_PENALTY);
                  }
               }

               self = this;
               if(mode != 0) {
                  super.onLivingUpdate();
                  return;
               }

               // Reached on every server tick under mode 0 once the drink logic is done. A 0.00075
               // chance, about once in 1333 ticks, sends entity state 15 to handleStatusUpdate.
               float particleRoll = self.rand.nextFloat();
               state = particleRoll < 0.00075F ? -1 : (particleRoll == 0.00075F ? 0 : 1);
            }

            if(state < 0) {
               this.world.setEntityState(this, (byte)15);
            }
         }

         self = this;
      }

      super.onLivingUpdate();
   }

   /**
    * Only state 15 is handled here; every other state goes to the parent.
    */
   @Override
   public void handleStatusUpdate(byte state) {
      int mode = Config.mode;
      int start = state;
      if(mode == 0) {
         if(state != 15) {
            super.handleStatusUpdate(state);
            return;
         }

         start = 0;
      }

      int count = start;
      boolean checkEnd;
      if(mode != 0) {
         checkEnd = false;
      } else {
         checkEnd = true;
      }

      // state 15 spawns a burst of particles around the entity
      while(true) {
         while(!checkEnd) {
            // Each particle is spread by a Gaussian scaled by about 0.13 around x and z, and
            // around half a block above the bottom of the bounding box, with zero velocity.
            this.world.spawnParticle(ParticleType.WITCH_SPELL, this.posX + this.rand.nextGaussian() * 0.12999999523162842D, this.getBoundingBox().minY + 0.5D + this.rand.nextGaussian() * 0.12999999523162842D, this.posZ + this.rand.nextGaussian() * 0.12999999523162842D, 0.0D, 0.0D, 0.0D, new int[0]);
            ++count;
            checkEnd = true;
         }

         // The limit nextInt(35)+10 is drawn again at every check, so at least 10 particles appear
         // and the cutoff moves between 10 and 44 while the loop runs.
         if(count >= this.rand.nextInt(35) + 10) {
            return;
         }

         checkEnd = false;
      }
   }

   /**
    * Starts from the parent's result and zeroes damage whose source entity is this animal. It then
    * scales magic damage to 15%, so 10 magic damage from another source becomes 1.5.
    */
   @Override
   protected float applyPotionDamageCalculations(DamageSource source, float damage) {
      float result = super.applyPotionDamageCalculations(source, damage);
      DamageSource current = source;
      if(Config.mode == 0) {
         if(source.getSourceEntity() == this) {
            result = 0.0F;
         }

         current = source;
      }

      if(current.isMagic()) {
         result = (float)((double)result * 0.15D);
      }

      return result;
   }

   /**
    * Drops 1 to 3 stacks (nextInt(3)+1). Each stack picks one DROPS entry and drops it one item at
    * a time, 0 to 2 times, plus 0 to looting more when looting is above 0, so with looting 2 one
    * stack can give up to 4 items. A stack with an amount of 0 drops nothing.
    */
   @Override
   protected void dropFewItems(boolean recentlyHit, int looting) {
      int mode = Config.mode;
      int stacks = this.rand.nextInt(3) + 1;
      int stackIndex = 0;
      boolean checkStacks = mode == 0;

      while(true) {
         if(checkStacks) {
            if(stackIndex >= stacks) {
               return;
            }

            checkStacks = false;
            continue;
         }

         int amount = this.rand.nextInt(3);
         // stick is listed twice, so it is picked with a chance of 2 in 8, while each other entry
         // gets 1 in 8.
         Item4 item = DROPS[this.rand.nextInt(DROPS.length)];
         int dropped = looting;
         if(mode == 0) {
            if(dropped > 0) {
               amount += this.rand.nextInt(looting + 1);
            }

            // The counter starts as looting only to be reset to 0 here before items are counted.
            dropped = 0;
         }

         boolean checkAmount = mode == 0;

         while(true) {
            if(checkAmount) {
               if(dropped >= amount) {
                  ++stackIndex;
                  checkStacks = true;
                  break;
               }

               checkAmount = false;
               continue;
            }

            this.dropItem(item, 1);
            ++dropped;
            checkAmount = true;
         }
      }
   }

   /**
    * Throws only while no drink is in progress. The projectile starts with potion value 32732, and
    * the first match replaces it: a target 8 or more away horizontally without slowness gives
    * 32698; a target with at least 8 health and no poison gives 32660; a target within 3 and
    * without weakness gives 32696 on a 25% roll.
    */
   @Override
   public void rangedAttack(LivingEntity2 target, float strength) {
      int mode = Config.mode;
      if(!this.isFlagSet()) {
         FishingHookEntity potion = new FishingHookEntity(this.world, this, 32732);
         // Aims 1.1 below the target's eye height and leads x and z by one tick of the target's
         // motion. dy is measured from this entity's posY.
         double targetY = target.posY + (double)target.getEyeHeight() - 1.100000023841858D;
         // Subtracting -20 raises rotationPitch by 20.
         potion.rotationPitch -= -20.0F;
         double dx = target.posX + target.motionX - this.posX;
         double dy = targetY - this.posY;
         double dz = target.posZ + target.motionZ - this.posZ;
         // Horizontal distance only; it drives both the potion choice and the upward aim at the
         // throw.
         float distance = MathHelper.sqrt(dx * dx + dz * dz);
         int compare = distance > 8.0F ? 1 : (distance == 8.0F ? 0 : -1);
         choice: {
            if(mode == 0) {
               float health;
               if(compare >= 0) {
                  compare = target.hasEffect(EffectType.slowness) ? 1 : 0;
                  if(mode == 0) {
                     if(compare == 0) {
                        potion.setPotionDamage(32698);
                        if(mode == 0) {
                           break choice;
                        }
                     }

                     health = target.getHealth();
                     compare = health > 8.0F ? 1 : (health == 8.0F ? 0 : -1);
                  }
               } else {
                  health = target.getHealth();
                  compare = health > 8.0F ? 1 : (health == 8.0F ? 0 : -1);
               }
            }

            if(mode == 0) {
               if(compare >= 0) {
                  compare = target.hasEffect(EffectType.poison) ? 1 : 0;
                  if(mode == 0) {
                     if(compare == 0) {
                        potion.setPotionDamage(32660);
                        if(mode == 0) {
                           break choice;
                        }
                     }

                     compare = distance < 3.0F ? -1 : (distance == 3.0F ? 0 : 1);
                  }
               } else {
                  compare = distance < 3.0F ? -1 : (distance == 3.0F ? 0 : 1);
               }
            }

            if(mode != 0) {
               return;
            }

            if(compare <= 0) {
               boolean weakened = target.hasEffect(EffectType.weakness);
               if(mode != 0) {
                  return;
               }

               if(!weakened) {
                  float roll = this.rand.nextFloat();
                  int rollCompare = roll < 0.25F ? -1 : (roll == 0.25F ? 0 : 1);
                  if(mode != 0) {
                     return;
                  }

                  if(rollCompare < 0) {
                     potion.setPotionDamage(32696);
                  }
               }
            }
         }

         // The upward aim grows with distance, so a target 10 away gets dy plus 2. The values 0.75
         // and 8.0 are passed to shoot unchanged.
         potion.shoot(dx, dy + distance * 0.2F, dz, 0.75F, 8.0F);
         this.world.spawnEntity(potion);
      }
   }

   @Override
   public float getEyeHeight() {
      return 1.62F;
   }

   static {
      // The name and UUID must be set before SPEED_PENALTY is built on the next lines. The penalty
      // is -0.25 with operation 0 and has setSaved(false) applied; onLivingUpdate attaches it when
      // a drink starts and removes it when the drink ends.
      MODIFIER_NAME = decode(prepare(""));
      MODIFIER_UUID = HiddenUuid.parse(decode(prepare("")), "EffectfulAnimal.drinkingSpeed");
      SPEED_PENALTY = (new AttributeModifier(MODIFIER_UUID, MODIFIER_NAME, -0.25D, 0)).setSaved(false);
      DROPS = new Item4[]{Items.glowstoneDust, Items.sugar, Items.redstone, Items.spiderEye, Items.glassBottle, Items.gunpowder, Items.stick, Items.stick};
   }

   // A one-character string gets its character masked.
   private static char[] prepare(String value) {
      // Strings of any other length, empty ones included, come back unchanged; the do-while body
      // runs only once. The result then passes through decode, so a single character is XORed with
      // 0x4c and then with 49.
      char[] chars = value.toCharArray();
      int length;

      do {
         length = chars.length;
         if(length != 1) {
            return chars;
         }
      } while(length == 0);

      chars[0] ^= 0x4c;
      return chars;
   }

   // Unmasks every character with a repeating five-value key.
   private static String decode(char[] chars) {
      int length = chars.length;
      int index = 0;
      boolean checkEnd = length != 1;

      while(true) {
         if(checkEnd) {
            if(length <= index) {
               return (new String(chars)).intern();
            }

            checkEnd = false;
            continue;
         }

         int key;
         // The key is picked by position mod 5, so index 6 uses 23. A one-character array skips
         // the first end check but still stops after that character. The array is changed in place
         // and the resulting string is interned.
         switch(index % 5) {
         case 0:
            key = 49;
            break;
         case 1:
            key = 23;
            break;
         case 2:
            key = 101;
            break;
         case 3:
            key = 20;
            break;
         default:
            key = 76;
            break;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
         checkEnd = true;
      }
   }
}
