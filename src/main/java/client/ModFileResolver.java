package client;

import java.io.File;
import game.FieldAccessor;

public class ModFileResolver
{
    private static ClassHolder classHolder;
    private static FieldAccessor helper;
    private static boolean available;
    private static final String NAME = "";

    public static File resolve(FileResourceSource source)
    {
        if (available)
        {
            try
            {
                return source.file;
            }
            catch (IllegalAccessError e)
            {
                // direct access failed; fall back to the reflective handle only if it can be used
                available = false;
                if (!helper.isPresent())
                {
                    throw e;
                }
            }
        }
        return (File) ReflectionUtil.getValue(source, helper);
    }

    /** The file or folder of a resource pack (as {@link #resolve(FileResourceSource)}). */
    public static File getResourcePackFile(FileResourceSource source)
    {
        return resolve(source);
    }

    public static File getPackFile(FileResourceSource source)
    {
        return resolve(source);
    }

    static
    {
        classHolder = new ClassHolder(FileResourceSource.class);
        helper = new FieldAccessor(classHolder, NAME);
        available = true;
    }
}
