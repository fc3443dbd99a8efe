/*
 * Forces a save. It tells the sender that saving has started, saves all players if the player list
 * exists, then saves the chunks of every non-null world. It reports either a world error's message
 * or success to operators.
 */
package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.ChatMessage2;
import client.CommandException;
import client.CommandSender;
import client.World2;
import client.WorldException;

/** Its name, usage and message keys and its words are empty, as the first commit's hidden strings come out. Writes the players and every world's chunks to disk now. */
public class ActionHandler47 extends CommandBase {

    @Override
    public String getName() {
        return "";
    }

    @Override
    public String getUsage(CommandSender sender) {
        return "";
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandException {
        Server server = Server.getInstance();
        sender.sendMessage(new ChatMessage2("", new Object[0]));
        if (server.getPlayerList() != null) {
            server.getPlayerList().saveAllPlayers();
        }
        try {
            for (World2 world : server.worlds) {
                if (world != null) {
                    // Saving is switched on just for this call and the world's own setting is
                    // restored afterwards. A world with saving off is still written now and keeps
                    // its setting.
                    boolean saveDisabled = world.disableLevelSaving;
                    world.disableLevelSaving = false;
                    world.saveAllChunks(true, null);
                    world.disableLevelSaving = saveDisabled;
                }
            }
        } catch (WorldException e) {
            // The first world that fails ends the loop: later worlds are not saved and the success
            // notice is skipped.
            notifyOperators(sender, this, "", e.getMessage());
            return;
        }
        notifyOperators(sender, this, "");
    }
}
