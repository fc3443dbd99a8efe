package game;

import client.Config;

/**
 * Creates its value on first access and hands out the same value afterwards.
 */
public abstract class EventLoopGroupProvider
{
    private Object value;
    private boolean initialized = false;

    public Object get()
    {
        if(Config.guard == 0)
        {
            if(!initialized)
            {
                // The flag is set before create runs, so a create that throws is never retried and
                // later calls return null.
                initialized = true;
                value = create();
            }
            return value;
        } else
        {
            return this;
        }
    }

    protected abstract Object create();
}
