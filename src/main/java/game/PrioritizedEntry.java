/*
 * Pairs a goal with its priority and the scheduler it was created with; goal and priority stay
 * public and mutable, while the scheduler is fixed.
 */
package game;

import client.TaskScheduler;
import client.Goal;

public class PrioritizedEntry
{
    public Goal goal;
    public int priority;
    final TaskScheduler taskScheduler;

    public PrioritizedEntry(TaskScheduler scheduler, int priority, Goal goal)
    {
        this.taskScheduler = scheduler;
        this.priority = priority;
        this.goal = goal;
    }
}
