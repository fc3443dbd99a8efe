package client;

/** The two switches the mod's debug command turns on and off. */
public class DebugSettings
{
    /**
     * Both start false; nothing here ties one switch to the other.
     */
    public boolean primaryDebug;
    public boolean secondaryDebug;
}
