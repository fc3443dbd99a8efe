package fendenex;

/** An element of the mod's panel that tells listeners about what happens to it (a menu item, a check box). */
public interface EventSource
{
}
