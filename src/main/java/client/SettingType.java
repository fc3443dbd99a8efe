package client;

/** The kind of value a setting of a mod task holds. */
public enum SettingType
{
    /** A number between a lowest and a highest value (a slider on the mod's panel). */
    NUMBER
}
