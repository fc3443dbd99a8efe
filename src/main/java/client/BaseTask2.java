package client;

/**
 * A task of the mod's panel that runs a job while it is scheduled (ScheduledTask: an animation step); stopping it
 * takes it off the schedule.
 */
public abstract class BaseTask2
{
    protected final Object task;
    protected boolean scheduled;

    protected BaseTask2(Object task)
    {
        this.task = task;
    }

    public void stop()
    {
        // Only clears the flag; the job object stays in task.
        this.scheduled = false;
    }
}
