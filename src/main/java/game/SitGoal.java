package game;

import client.LivingEntity2;
import client.Config;
import client.Goal;

/**
 * Goal usable while the mob is sitting, not wandering and on the ground; see {@link #setActive}.
 */
public class SitGoal extends Goal {
  private MobEntity2 mob;
  private boolean active;

  public SitGoal(MobEntity2 mobEntity) {
    this.mob = mobEntity;
    // 5 is bits 0 and 2 set (1 + 4).
    this.setMutexBits(5);
  }

  @Override
  public boolean canUse() {
    // When Config.flag is not 0, only sitting is required. The wandering, ground and
    // owner-under-attack checks are skipped.
    int mode = Config.flag;
    boolean result = this.mob.isSitting();
    if (mode == 0) {
      if (!result) {
        return false;
      }
      if (this.mob.isWandering()) {
        return false;
      }
      result = this.mob.onGround;
    }
    if (!result) {
      return false;
    }

    LivingEntity2 livingEntity = this.mob.getOwner();
    if (livingEntity == null) {
      // A mob with no owner sits whatever active says.
      return true;
    }
    // 144 is 12 squared: an owner under attack within 12 blocks keeps the mob from sitting.
    // Comparing squares avoids a square root.
    if (mode == 0 && mob.getDistanceSqTo(livingEntity) < 144.0D && livingEntity.getAttacker() != null) {
      return false;
    }
    return this.active;
  }

  @Override
  public void start() {
    mob.getNavigation().stop();
    mob.setLookingAtTarget(true);
  }

  @Override
  public void stop() {
    mob.setLookingAtTarget(false);
  }

  /**
   * Sets whether this is eligible to run.
   *
   * @param active if the goal can run
   */
  public void setActive(boolean active) {
    this.active = active;
  }

  public void setSitting(boolean sitting) {
    this.setActive(sitting);
  }
}
