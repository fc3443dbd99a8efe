/*
 * Lowercases the JVM's os.name property and matches substrings in a fixed order, so the first
 * check that matches decides the result.
 */
package game;

/**
 * The operating system the game runs on, from the JVM's os.name.
 */
public class OsUtil
{
    public enum OsType
    {
        LINUX,
        SOLARIS,
        WINDOWS,
        OSX,
        UNKNOWN
    }

    public static OsType getOsType()
    {
        String name = System.getProperty("os.name", "").toLowerCase();

        if (name.contains("win"))
        {
            return OsType.WINDOWS;
        }

        if (name.contains("mac"))
        {
            return OsType.OSX;
        }

        if (name.contains("solaris") || name.contains("sunos"))
        {
            return OsType.SOLARIS;
        }

        if (name.contains("linux") || name.contains("unix"))
        {
            return OsType.LINUX;
        }

        // Any name that matches none of the checks above lands here.
        return OsType.UNKNOWN;
    }
}
