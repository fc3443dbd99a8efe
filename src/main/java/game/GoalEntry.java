package game;

public class GoalEntry
{
public int counter;
public final int priority;
public int interval;
public Class goalClass;

public GoalEntry(Class goalClass, int priority, int interval)
{
this.goalClass = goalClass;
this.priority = priority;
this.interval = interval;
}


public boolean canUse(int tick)
{
return (interval == 0) || (counter < interval);
}

public boolean canUseNow()
{
return (interval == 0) || (counter < interval);
}

/** Whether another piece of this kind may go at the given depth; subclasses narrow it. */
public boolean matches(int depth)
{
return this.canUse(depth);
}

public boolean canPlace(int depth)
{
return this.matches(depth);
}

/** Whether more pieces of this kind may still be placed. */
public boolean isAvailable()
{
return this.canUseNow();
}
}
