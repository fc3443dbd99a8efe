/*
 * Active only at night, this goal starts when the entity is within 1.5 blocks of the nearest door
 * of a village found by findNearestVillage(pos, 16). It then turns off door breaking and door
 * entering on the entity's ground navigator. It keeps running until daytime, until the door is
 * detached, or until the entity is no longer inside the door, and stop turns both flags back on.
 * canUse caches the door that shouldContinue, tick and stop rely on, so canUse must succeed before
 * they run.
 */
package client;

import game.BlockPos3;
import game.Village;
import game.VillageDoor;

/** Keeps a villager indoors at night: while it stands at a village door it neither opens nor breaks doors. */
public class RestrictDoorGoal extends Goal {
  /**
   * This is the message of the exception the constructor throws, built once in the static block
   * below.
   */
  private static final String ERROR_MESSAGE;
  
  // decodes the exception message
  static
  {
    char[] chars = ""
        .toCharArray();
    int index = 0;
    while (index < chars.length) {
      int key;
      // Each char is XORed with a key that repeats every five positions, and the result is
      // interned.
      switch (index % 5)
      {
        case 0:
          key = 60;
          break;
        case 1:
          key = 5;
          break;
        case 2:
          key = 74;
          break;
        case 3:
          key = 66;
          break;
        default:
          key = 117;
          break;
      }
      chars[index] = (char)(chars[index] ^ key);
      index++;
    }
    ERROR_MESSAGE = new String(chars).intern();
  }
  
  /**
   * Non-ground navigators are rejected here because start and stop cast the navigator to
   * GroundPathNavigator without checking.
   */
  public RestrictDoorGoal(Entity3 entity)
  {
    this.entity = entity;
    if (!(entity.getNavigator() instanceof GroundPathNavigator)) {
      throw new IllegalArgumentException(ERROR_MESSAGE);
    }
  }
  
  @Override
  public boolean canUse()
  {
    if (this.entity.world.isDaytime()) {
      return false;
    }
    BlockPos3 pos = new BlockPos3(this.entity);
    Village village = this.entity.world.getVillages().findNearestVillage(pos, 16);
    if (village == null) {
      return false;
    }
    this.door = village.getNearestDoor(pos);
    if (this.door == null) {
      return false;
    }
    // 2.25 is a squared distance, so the entity must be within 1.5 blocks of the door.
    return this.door.distanceSq(pos) < 2.25D;
  }
  
  @Override
  public boolean shouldContinue()
  {
    if (this.entity.world.isDaytime()) {
      return false;
    }
    if (this.door.isDetached()) {
      return false;
    }
    return this.door.isInside(new BlockPos3(this.entity));
  }
  
  @Override
  public void start()
  {
    ((GroundPathNavigator)this.entity.getNavigator()).setBreakDoors(false);
    ((GroundPathNavigator)this.entity.getNavigator()).setEnterDoors(false);
  }
  
  @Override
  public void stop()
  {
    ((GroundPathNavigator)this.entity.getNavigator()).setBreakDoors(true);
    ((GroundPathNavigator)this.entity.getNavigator()).setEnterDoors(true);
    // Clearing the door is harmless because canUse assigns a fresh one before the goal can start
    // again.
    this.door = null;
  }
  
  @Override
  public void tick()
  {
    // This raises the door's restriction count once per tick for as long as the goal runs.
    this.door.incrementRestriction();
  }
  
  private Entity3 entity;
  private VillageDoor door;
}
