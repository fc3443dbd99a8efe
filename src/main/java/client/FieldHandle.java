package client;

import java.lang.reflect.Field;

/** A field of a class looked up by its name once, for reading by reflection where direct access fails. */
public class FieldHandle
{
    private final Field field;

    public FieldHandle(ClassHolder owner, String name)
    {
        Field found = null;
        Class type = owner.load();

        if (type != null)
        {
            try
            {
                found = type.getDeclaredField(name);
                found.setAccessible(true);
            }
            catch (Exception e)
            {
                Log.warn(e.getClass().getName() + ": " + type.getName() + "." + name);
            }
        }

        this.field = found;
    }

    /** Whether the field was found. */
    public boolean isAvailable()
    {
        return this.field != null;
    }

    public Field getField()
    {
        return this.field;
    }
}
