/*
 * Lets a villager either go to another nearby villager or wander. In mode 0, canUse lets only a
 * villager with negative age pass, on a 1-in-400 roll. It then picks the nearest other villager
 * with negative age that is not active, within the box grown by 6, 3 and 6. start marks the
 * villager active when a target was found and sets a 1000-tick timer that tick counts down. stop
 * clears the active flag and the target.
 */
package game;

import java.util.Iterator;
import java.util.List;
import client.PathFinder;
import client.Entity;
import client.LivingEntity2;
import client.Config;
import client.Vec3;
import client.Goal;

public class VillagerAlertGoal extends Goal {

    private Villager villager;
    private LivingEntity2 target;
    private double speed;
    /**
     * Counts down by one in each tick; in mode 0, shouldContinue holds while it is above zero.
     */
    private int timer;

    public VillagerAlertGoal(Villager villager,
                             double speed) {
        this.villager = villager;
        this.speed = speed;
        this.setFlags(1);
    }

    @Override
    public boolean canUse() {
        int mode = Config.mode;
        if (mode == 0) {
            if (this.villager.getAge() >= 0) {
                return false;
            }

            if (this.villager.getRandom().nextInt(400) != 0) {
                return false;
            }
        } else if (this.villager.getAge() != 0) {
            return false;
        }

        List list = this.villager.world.getEntitiesOfType(Villager.class, this.villager.getBoundingBox().expand(6.0D, 3.0D, 6.0D));
        double d = Double.MAX_VALUE;
        Iterator iterator = list.iterator();
        // with the flag set the first element is taken without checking hasNext
        boolean skipCheck = mode != 0;

        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            Villager villager = (Villager) iterator.next();

            if (villager == this.villager) {
                continue;
            }

            if (mode != 0) {
                // with the flag set the search stops at the first other villager
                break;
            }

            if (villager.isActive()) {
                continue;
            }

            if (villager.getAge() >= 0) {
                continue;
            }

            // Using <= means that among villagers at equal distance, the last one seen wins.
            double d1 = villager.distanceSqTo((Entity) this.villager);

            if (d1 <= d) {
                d = d1;
                this.target = villager;
            }
        }

        // Without a target, the goal can still start when PathFinder finds a random position
        // within 16 horizontally and 3 vertically.
        if (mode == 0 && this.target != null) {
            return true;
        }

        if (PathFinder.findRandomTarget(this.villager, 16, 3) == null) {
            return false;
        }

        return true;
    }

    @Override
    public boolean shouldContinue() {
        if (Config.mode == 0) {
            return this.timer > 0;
        }

        return (this.timer & 1) != 0;
    }

    @Override
    public void start() {
        if (Config.mode == 0) {
            if (this.target != null) {
                this.villager.setActive(true);
            }
        }

        this.timer = 1000;
    }

    @Override
    public void stop() {
        this.villager.setActive(false);
        this.target = null;
    }

    @Override
    public void tick() {
        int mode = Config.mode;
        --this.timer;
        if (mode == 0) {
            if (this.target != null) {
                double d = this.villager.distanceSqTo((Entity) this.target);

                // A squared distance above 4 means more than 2 blocks away; nearer than that, the
                // villager stops closing in.
                if (d > 4.0D) {
                    this.villager.getNavigator().moveToEntity(this.target, this.speed);
                }

                return;
            }

            // Without a target, a new random destination is chosen only once the navigator is
            // idle, so a path already under way is not replaced.
            if (!this.villager.getNavigator().isIdle()) {
                return;
            }
        }

        Vec3 vec3 = PathFinder.findRandomTarget(this.villager, 16, 3);

        if (vec3 == null) {
            return;
        }

        this.villager.getNavigator().moveToPosition(vec3.x, vec3.y, vec3.z, this.speed);
    }
}
