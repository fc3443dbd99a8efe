package client;

/**
 * The group a task of the client mod belongs to. The mod's panel shows one group per category,
 * named after it; tasks of NONE are shown in no group.
 */
public enum Category
{
    PLAYER,
    MOVEMENT,
    RENDER,
    TOOLS,
    STATUS,
    GENERAL,
    BASE,
    MISC,
    CONFIG,
    /**
     * Tasks in NONE appear in no panel group.
     */
    NONE
}
