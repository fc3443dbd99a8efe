package client;

/**
 * Readies the mod's stages (Flycoder…/ClientState) before they look at a packet the client is about to send: their
 * handle on the local player (mod.Client.player) is set to the game's current player.
 */
public class ClientStagedHandler
{
    public static void prepare()
    {
        Minecraft2 minecraft = Minecraft2.getInstance();

        // Before the game instance exists nothing is set, and mod.Client.player keeps its old
        // value.
        if (minecraft != null)
        {
            mod.Client.player = minecraft.player;
        }
    }
}
