/*
 * Holds an optional target position and range that bound where the entity belongs, with -1 meaning
 * no bound, and drives leash behaviour from them. While leashed to a holder in the same world,
 * updateLeash retargets onto the holder, registers the speed goal once, steers and pulls toward
 * the holder and breaks the leash past 10; once unleashed it undoes those changes. The later
 * public methods forward to these members under other names.
 */
package game;

import java.util.UUID;
import client.AttributeModifier;
import client.SpeedGoal;
import client.Entity;
import client.Entity3;
import client.Goal;
import client.GroundPathNavigator;

public abstract class PathAwareEntity extends Entity3 {
  /**
   * Both constants pass through the two decode stages: the String overload flips the low bit only
   * for one-character input, then the char[] overload XORs by index modulo 5.
   */
  private static final String SPEED_MODIFIER_NAME = decode(decode(""));
  public static final UUID SPEED_MODIFIER_UUID = client.HiddenUuid.parse(decode(decode("")), "PathAwareEntity.speed");
  public static final AttributeModifier SPEED_MODIFIER_ATTACKING = new AttributeModifier(PathAwareEntity.SPEED_MODIFIER_UUID, PathAwareEntity.SPEED_MODIFIER_NAME, 2D, 2).setSaved(false);
  private BlockPos3 targetPos = BlockPos3.ORIGIN;
  private float targetRange = -1F;
  /**
   * The same goal object that updateLeash adds is the one it later removes; pathGoalAdded records
   * whether it is registered, so addGoal does not run twice.
   */
  private Goal speedGoal = new SpeedGoal(this, 1D);
  private boolean pathGoalAdded;

  public PathAwareEntity(final World world) {
    super(world);
  }

  public float getPathWeight(final BlockPos3 blockPos) {
    return 0F;
  }

  @Override
  public boolean getCanSpawnHere() {
    // Spawning also needs a non-negative path weight at the feet position; the base weight is 0,
    // so only overrides returning negatives block it.
    return super.getCanSpawnHere() && this.getPathWeight(new BlockPos3(this.posX, this.getBoundingBox().minY, this.posZ)) >= 0F;
  }

  public boolean isNavigating() {
    return !this.navigator.isIdle();
  }

  public boolean isCloseToTarget() {
    return this.isWithinRange(new BlockPos3(this));
  }

  // A range of -1 means there is no limit
  public boolean isWithinRange(final BlockPos3 pos) {
    // Compares squared values: with range 5, the position passes only when distanceSq is below 25.
    return this.targetRange == -1F || this.targetPos.distanceSq(pos) < (double) (this.targetRange * this.targetRange);
  }

  public void setTarget(final BlockPos3 pos, final int range) {
    this.targetPos = pos;
    this.targetRange = range;
  }

  public BlockPos3 getTargetPos() {
    return this.targetPos;
  }

  public float getTargetRange() {
    return this.targetRange;
  }

  public void clearTargetRange() {
    this.targetRange = -1F;
  }

  public boolean hasTargetRange() {
    return this.targetRange != -1F;
  }

  @Override
  protected void updateLeash() {
    super.updateLeash();

    if (this.isLeashed() && this.getLeashHolder() != null && this.getLeashHolder().world == this.world) {
      final Entity target = this.getLeashHolder();
      // While leashed, the target follows the holder with range 5; the int casts truncate toward
      // zero, so -2.7 becomes -2.
      this.setTarget(new BlockPos3((int) target.posX, (int) target.posY, (int) target.posZ), 5);
      final float distance = this.distanceTo(target);

      if (this instanceof MobEntity2) {
        // A sitting mob is neither steered nor pulled; it only loses the leash beyond 10 and
        // returns before the goal setup.
        if (((MobEntity2) this).isSitting()) {
          if (distance > 10F) {
            this.detachLeash(true, true);
          }

          return;
        }
      }

      if (!this.pathGoalAdded) {
        this.tasks.addGoal(2, this.speedGoal);

        if (this.getNavigation() instanceof GroundPathNavigator) {
          ((GroundPathNavigator) this.getNavigation()).setAvoidsWater(false);
        }

        this.pathGoalAdded = true;
      }

      this.onNearTarget(distance);

      if (distance > 4F) {
        this.getNavigation().moveTo(target, 1D);
      }

      // Pull towards the holder when far away
      if (distance > 6F) {
        // The offset is normalised by distance, then squared with its sign kept: offset (4.8, 0,
        // 6.4) at distance 8 gives 0.6 and 0.8, adding 0.144 to motionX and 0.256 to motionZ.
        final double distanceX = (target.posX - this.posX) / distance;
        final double distanceY = (target.posY - this.posY) / distance;
        final double distanceZ = (target.posZ - this.posZ) / distance;

        this.motionX += distanceX * Math.abs(distanceX) * 0.4D;
        this.motionY += distanceY * Math.abs(distanceY) * 0.4D;
        this.motionZ += distanceZ * Math.abs(distanceZ) * 0.4D;
      }

      // Detaching comes after the pull, so a holder beyond 10 still gives one last pull.
      if (distance > 10F) {
        this.detachLeash(true, true);
      }
    }
    else if (!this.isLeashed() && this.pathGoalAdded) {
      this.pathGoalAdded = false;

      this.tasks.removeGoal(this.speedGoal);

      if (this.getNavigation() instanceof GroundPathNavigator) {
        ((GroundPathNavigator) this.getNavigation()).setAvoidsWater(true);
      }

      this.clearTargetRange();
    }
  }

  protected void onNearTarget(final float distance) {

  }

  // Second stage of restoring an encoded string constant
  private static String decode(char[] cA) {
    for (int i = 0; i < cA.length; i++) {
      char c = cA[i];

      switch (i % 5) {
        case 0 -> cA[i] = (char) ((int) c ^ 6);
        case 1 -> cA[i] = (char) ((int) c ^ 31);
        case 2 -> cA[i] = (char) ((int) c ^ 62);
        case 3 -> cA[i] = (char) ((int) c ^ 75);
        default -> cA[i] = (char) ((int) c ^ 1);
      }
    }

    return new String(cA).intern();
  }

  // First stage of restoring an encoded string constant
  private static char[] decode(String s) {
    char[] cA = s.toCharArray();

    if (cA.length == 1) {
      cA[0] ^= 1;
    }

    return cA;
  }

  // Other names callers use for the members above.

  public boolean hasHome() {
    return this.hasTargetRange();
  }

  public float getMaximumHomeDistance() {
    return this.getTargetRange();
  }

  public BlockPos3 getHomePosition() {
    return this.getTargetPos();
  }

  public boolean isWithinHomeDistance(final BlockPos3 pos) {
    return this.isWithinRange(pos);
  }

  public float getBlockPathWeight(final BlockPos3 pos) {
    return this.getPathWeight(pos);
  }

  public void detachHome() {
    this.clearTargetRange();
  }

  public void setHomeArea(final BlockPos3 pos, final int range) {
    this.setTarget(pos, range);
  }

  public boolean isPathClear(final BlockPos3 pos) {
    return this.isWithinRange(pos);
  }

  /** Whether it stands inside its home area (the goal that draws it home then rests). */
  public boolean isBusy() {
    return this.isCloseToTarget();
  }
}
