/*
 * Tracks a player's hunger through a food level capped at 20, a saturation buffer and an
 * exhaustion counter. Eating raises food and saturation through addFood, and activity raises
 * exhaustion through addExhaustion. In mode 0, tick turns each 4 units of exhaustion into a loss
 * of saturation, or of food once saturation is empty, and runs an 80-tick timer that heals at high
 * food or hurts at zero food. The four values are saved and loaded by writeNbt and readNbt under
 * keys held in strings, which also names the game rule that gates healing.
 */
package game;

import client.CompoundTag;
import client.Config;
import client.DamageSource;

public class FoodData {

    /**
     * Starts full at 20; addFood never raises it above 20.
     */
    private int foodLevel = 20;
    private float saturationLevel = 5.0f;
    /**
     * Accumulates up to 40 through addExhaustion; each time it exceeds 4, tick removes 4 and
     * charges one saturation or food point.
     */
    private float exhaustion;
    /**
     * Counts ticks toward the 80-tick heal or starvation step and is reset to 0 whenever neither
     * applies.
     */
    private int tickTimer;
    /**
     * Food level as it was at the start of the latest tick, so callers can compare it against the
     * current value.
     */
    private int prevFoodLevel = 20;
    /**
     * Five keys built once at class load: entries 0 to 3 name the stored tag fields and entry 4
     * names the game rule read by tick.
     */
    private static final String[] strings;
    static {
        String[] s = new String[5];
        int idx = 0;
        String v = "";
        int code = -1;
        // Each pass transforms the current char array in place and stores the result at idx; code
        // steps through -1, 0, 1, 2, 3, so the slots fill in order 0 to 4 and the loop exits after
        // slot 4.
        while (true) {
            char[] chars = v.toCharArray();
            int j = 0;
            while (j < chars.length) {
                switch (j % 5) {
                case 0:
                    chars[j] ^= 104;
                    break;
                case 1:
                    chars[j] ^= 119;
                    break;
                case 2:
                    chars[j] ^= 42;
                    break;
                case 3:
                    chars[j] ^= 23;
                    break;
                default:
                    chars[j] ^= 102;
                    break;
                }
                j++;
            }
            v = new String(chars).intern();
            switch (code) {
            default:
                s[idx] = v;
                idx = 1;
                v = "";
                code = 0;
                continue;
            case 0:
                s[idx] = v;
                idx = 2;
                v = "";
                code = 1;
                continue;
            case 1:
                s[idx] = v;
                idx = 3;
                v = "";
                code = 2;
                continue;
            case 2:
                s[idx] = v;
                idx = 4;
                v = "";
                code = 3;
                continue;
            case 3:
                s[idx] = v;
                break;
            }
            break;
        }
        strings = s;
    }

                                      public void addFood(int i, float f) {
                                                          // Example: food 15 and saturation 2 with addFood(4,
                                                          // 0.6f) give food 19 and saturation min(2 + 4.8, 19)
                                                          // = 6.8.
                                                          foodLevel = Math.min(i + foodLevel, 20);
                                                          // Saturation is capped by the new food level, not by
                                                          // 20 directly.
                                                          saturationLevel = Math.min(saturationLevel + i * f * 2.0f, foodLevel);
                                                      }

       public void eat(BaseFeature item, ItemStack stack) { addFood(item.getHunger(stack), item.getSaturationModifier(stack)); }

                                         public void tick(Player2 player) {if (Config.mode==0) {Difficulty difficulty = player.world.getDifficulty();
            prevFoodLevel = foodLevel;
            // At most one 4-unit step is taken per tick, so a large backlog drains over several
            // ticks.
            if (exhaustion > 4.0f) {
                exhaustion -= 4.0f;
                if (saturationLevel > 0.0f) {
                    saturationLevel = Math.max(saturationLevel - 1.0f, 0.0f);
                } else if (difficulty != Difficulty.NO_HUNGER) {
                    foodLevel = Math.max(foodLevel - 1, 0);
                }
            }


            boolean flag = player.world.getGameRules().getBoolean(strings[4]);
            // Healing needs the game rule named by strings[4] to be on, food of 18 or more and a
            // player that can heal; each heal costs 3 exhaustion.
            int regen = flag && foodLevel >= 18 && player.shouldHeal() ? 1 : 0;
            if (regen != 0) {
                tickTimer++;
                if (tickTimer >= 80) {
                    player.heal(1.0f);
                    addExhaustion(3.0f);
                    tickTimer = 0;
                }
            } else if (foodLevel <= 0) {
                tickTimer++;
                if (tickTimer >= 80) {
                    // Starvation damage stops at 10 health on difficulties other than HARD and
                    // NORMAL, stops at 1 health on NORMAL, and continues without limit on HARD.
                    if (player.getHealth() > 10.0f || difficulty == Difficulty.HARD || player.getHealth() > 1.0f && difficulty == Difficulty.NORMAL) {
                        player.damage(DamageSource.STARVE, 1.0f);
                    }
                    tickTimer = 0;
                }
            } else {
                tickTimer = 0;
            }
            } else {
                // with the mode flag set only the tick timer is touched
                player.world.getDifficulty();
                prevFoodLevel = foodLevel;
                float current = this.exhaustion;
                int order = current > 4.0f ? 1 : current == 4.0f ? 0 : -1;
                if (order <= 0) {
                    this.tickTimer++;
                }
                this.tickTimer = 0;
            }
        
        }

                                                 public void readNbt(CompoundTag tag) {
                                                     // Loading depends on the food-level key being
                                                     // present with type 99; without it all current
                                                     // values stay. prevFoodLevel is not stored, because
                                                     // tick sets it from foodLevel.
                                                     if (tag.hasKey(strings[2], 99)) {
                                                         foodLevel = tag.getInt(strings[2]);
                                                         tickTimer = tag.getInt(strings[3]);
                                                         saturationLevel = tag.getFloat(strings[1]);
                                                         exhaustion = tag.getFloat(strings[0]);
     }
            
                                                 }

                                               public void writeNbt(CompoundTag tag) {
                                                    tag.setInt(strings[2], foodLevel);
                                                    tag.setInt(strings[3], tickTimer);
                                                    tag.setFloat(strings[1], saturationLevel);
                                                    tag.setFloat(strings[0], exhaustion);
                                                        }

                                                  public int getFoodLevel() {
                                                        return foodLevel;
           }
                                                
       public int getPrevFoodLevel() { return prevFoodLevel; }

       public boolean needsFood() {
           if (Config.mode == 0) {
               return foodLevel < 20;
           }
           return (foodLevel & 1) != 0;
       }

       public void addExhaustion(float f) {


           // Example: exhaustion 39 plus 3 is held at 40.
           exhaustion = Math.min(exhaustion + f, 40.0f);
       }


          public float getSaturationLevel() {
              return saturationLevel;
  }

     /**
      * Stores the value as given, without the cap of 20 that addFood applies.
      */
     public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }

       public void setSaturationLevel(float saturationLevel) { this.saturationLevel = saturationLevel; }

       
       /** = {@link #addFood(int, float)} (the saturation effect's name). */
       public void addStats(int food, float saturation) { addFood(food, saturation); }

       /** = {@link #setSaturationLevel(float)} (the client's health update). */
       public void setSaturation(float saturation) { setSaturationLevel(saturation); }
}
