/*
 * A path-following task limited to 20 ticks: start resets the countdown and calls toggleDoor with
 * true on the target position, tick counts down, and stop calls it with false only when the active
 * flag was set.
 */
package client;

public class ExpiringTask extends AbstractPathFollower
{

    boolean active;
    int timer;

    public ExpiringTask(Entity3 entity3, boolean flag)
    {
        super(entity3);
        entity = entity3;
        active = flag;
    }

    @Override
    public boolean shouldContinue()
    {
        return active && timer > 0 && super.shouldContinue();
    }

    @Override
    public void start()
    {
        timer = 20;
        door.toggleDoor(entity.world, targetPos, true);
    }

    @Override
    public void stop()
    {
        if(active)
        {
            door.toggleDoor(entity.world, targetPos, false);
        }
    }

    @Override
    public void tick()
    {
        timer--;
        super.tick();
    }
}
