package game;

/** What a trigger listener (TriggerListener) is told when the element it listens to is triggered. */
public class TriggerEvent
{
}
