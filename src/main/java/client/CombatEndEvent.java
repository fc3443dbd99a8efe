package client;

/** A broadcast event: the player's fight with a living thing ended. */
public class CombatEndEvent extends StreamMetadata
{
    public CombatEndEvent(PlayerState player, LivingEntity2 opponent)
    {
        super("combat_end");
        this.put("player", player.getName());

        // With no opponent the event carries only the player's name.
        if (opponent != null)
        {
            this.put("opponent", opponent.getName());
        }
    }
}
