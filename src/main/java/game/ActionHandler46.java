package game;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.CommandException;
import client.CommandSender;

/** Its name, usage and message keys and its words are empty, as the first commit's hidden strings come out. Stops the server (it saves the worlds on the way down). */
public class ActionHandler46 extends CommandBase {

    /**
     * No permission level is set here, so the base class's level applies.
     */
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
        // Operators are told only when worlds exist. Shutdown is started either way.
        if (Server.getInstance().worlds != null) {
            notifyOperators(sender, this, "");
        }
        Server.getInstance().initiateShutdown();
    }
}
