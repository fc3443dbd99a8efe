/*
 * Wraps a class that is looked up by name at most once and caches the result, found or not. The
 * name constructor looks it up at once, while the Class constructor marks it as already loaded.
 */
package client;

public class ClassHolder
{
    private String name = null;
    private boolean loaded = false;
    private Class clazz = null;
    
    private static final String errorPrefix = "".intern();

    public ClassHolder(String className)
    {
        this.name = className;
        this.load();
    }

    public ClassHolder(Class clazz)
    {
        this.clazz = clazz;
        this.name = clazz.getName();
        this.loaded = true;
    }

    /** = {@link #load()}. */
    public Class get()
    {
        return this.load();
    }

    public Class load()
    {
        if (this.loaded)
        {
            return this.clazz;
        }
        else
        {
            // This is set before the lookup so a failed lookup is never retried, and later calls
            // return the cached null.
            this.loaded = true;

            try
            {
                this.clazz = Class.forName(this.name);
            }
            catch (ClassNotFoundException classnotfoundexception)
            {
                Log.warn(errorPrefix + this.name);
            }
            catch (Throwable throwable)
            {
                throwable.printStackTrace();
            }

            return this.clazz;
        }
    }

    /**
     * This is true only when a lookup succeeded; both failure branches leave the class null.
     */
    public boolean exists()
    {
        return this.load() != null;
    }
}
