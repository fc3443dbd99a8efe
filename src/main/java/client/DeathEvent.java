package client;

import game.Player2;

/** A broadcast event: a player died, perhaps at the hands of another living thing. */
public class DeathEvent extends StreamMetadata
{
    public DeathEvent(Player2 player, LivingEntity2 killer)
    {
        super("death");
        this.put("player", player.getName());

        // With no killer the "killer" key is left out, not set empty.
        if (killer != null)
        {
            this.put("killer", killer.getName());
        }
    }
}
