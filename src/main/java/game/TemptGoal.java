/*
 * Makes a path-following creature approach a nearby player who holds a chosen item. canUse picks
 * the closest player within 10 blocks, start records that player's position and turns off water
 * avoidance, and tick steers toward the player. shouldContinue can end the goal when the player
 * moves while close, and stop restores water avoidance and starts a cooldown of 100 calls. The
 * player reference, the recorded position and rotation, and the cooldown are shared across these
 * calls.
 */
package game;

import client.Config;
import client.Goal;
import client.GroundPathNavigator;

/**
 * Executes temptation and attraction behaviors
 */
public class TemptGoal extends Goal {
  private PathAwareEntity creature;
  private double speed;
  private double targetX;
  private double targetY;
  private double targetZ;
  private double targetYaw;
  private double targetPitch;
  private Player2 temptingPlayer;
  private int calmDown;
  private boolean isRunning;
  private Item4 temptItem;
  private boolean scaredByMovement;
  private boolean previousCanSwim;
  private static final String errorMessage;

  /**
   * The fourth argument decides whether the creature gives up when the player moves; any creature
   * whose getNavigator() is not a GroundPathNavigator is rejected.
   */
  public TemptGoal(PathAwareEntity creature, double speed, Item4 tempItem, boolean item) {
    this.creature = creature;
    this.speed = speed;
    this.temptItem = tempItem;
    this.scaredByMovement = item;
    this.setMutexBits(3);
    if (!(creature.getNavigator() instanceof GroundPathNavigator)) {
      throw new IllegalArgumentException(errorMessage);
    }
  }

  @Override
  public boolean canUse() {
    int mode = Config.flag;
    if (mode == 0) {
      // Each refused call counts the cooldown down by one, so after stop sets it to 100 the goal
      // can start again only after 100 further checks.
      if (this.calmDown > 0) {
        --this.calmDown;
        return false;
      }

      this.temptingPlayer = this.creature.world.getClosestPlayer(this.creature, 10.0D);
    }
    if (mode == 0 && this.temptingPlayer == null) {
      return false;
    }

    ItemStack itemStack = this.temptingPlayer.getHeldItem();
    if (mode == 0 && itemStack == null) {
      return false;
    }

    return itemStack.getItem() == this.temptItem;
  }

  @Override
  public boolean shouldContinue() {
    if (Config.flag != 0) {
      return this.scaredByMovement;
    }

    if (this.scaredByMovement) {
      // 36 is 6 squared, so within 6 blocks the goal ends if the player has moved more than 0.1
      // blocks (0.01 squared) from the recorded spot or turned more than 5 degrees; farther away,
      // the recorded spot follows the player instead.
      if (this.creature.getDistanceSqToEntity(this.temptingPlayer) < 36.0D) {
        if (this.temptingPlayer.getDistanceSqTo(this.targetX, this.targetY, this.targetZ) > 0.010000000000000002D) {
          return false;
        }
        if (Math.abs((double) this.temptingPlayer.rotationPitch - this.targetYaw) > 5.0D) {
          return false;
        }
        if (Math.abs((double) this.temptingPlayer.rotationYaw - this.targetPitch) > 5.0D) {
          return false;
        }
      } else {
        this.targetX = this.temptingPlayer.posX;
        this.targetY = this.temptingPlayer.posY;
        this.targetZ = this.temptingPlayer.posZ;
      }

      // targetYaw stores the player's pitch and targetPitch its yaw, and each is compared above
      // against the same rotation it came from, so the rotation snapshot is refreshed on every
      // check.
      this.targetYaw = (double) this.temptingPlayer.rotationPitch;
      this.targetPitch = (double) this.temptingPlayer.rotationYaw;
    }

    return this.canUse();
  }

  @Override
  public void start() {
    this.targetX = this.temptingPlayer.posX;
    this.targetY = this.temptingPlayer.posY;
    this.targetZ = this.temptingPlayer.posZ;
    this.isRunning = true;
    GroundPathNavigator pathnavigatemob = (GroundPathNavigator) this.creature.getNavigation();
    this.previousCanSwim = pathnavigatemob.getAvoidsWater();
    ((GroundPathNavigator) this.creature.getNavigation()).setAvoidsWater(false);
  }

  @Override
  public void stop() {
    this.temptingPlayer = null;
    this.creature.getNavigation().stop();
    this.calmDown = 100;
    this.isRunning = false;
    ((GroundPathNavigator) this.creature.getNavigation()).setAvoidsWater(this.previousCanSwim);
  }

  @Override
  public void tick() {
    int mode = Config.flag;
    this.creature.getLookHelper().setLookAt(this.temptingPlayer, 30.0F, this.creature.getVerticalFaceSpeed());
    double distance = this.creature.getDistanceSqTo(this.temptingPlayer);
    if (mode == 0) {
      // 6.25 is 2.5 squared, so within 2.5 blocks the creature halts, and beyond that it paths to
      // the player at the given speed on each tick.
      if (distance < 6.25D) {
        this.creature.getNavigation().stop();
        return;
      }
      this.creature.getNavigation().setTarget(this.temptingPlayer, this.speed);
    }
  }

  public boolean isRunning() {
    return this.isRunning;
  }

  // Decodes the obfuscated error message.
  static {
    char[] chars = "".toCharArray();
    int index = 0;
    while (index < chars.length) {
      int key;
      // Each character is XORed with a key chosen by its index modulo 5.
      switch (index % 5) {
        case 0:
          key = 45;
          break;
        case 1:
          key = 1;
          break;
        case 2:
          key = 61;
          break;
        case 3:
          key = 118;
          break;
        default:
          key = 45;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
      index++;
    }
    // The interned result becomes the message of the constructor's IllegalArgumentException.
    errorMessage = new String(chars).intern();
  }
}
