package game;

import java.io.IOException;
import java.util.List;
import com.mojang.authlib.GameProfile;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.ChatComponentText;
import client.ChatMessage2;
import client.CommandException;
import client.CommandSender;

/** /whitelist &lt;on|off|list|add|remove|reload&gt; [player]: the server's white list. */
public class ActionHandler57 extends CommandBase {

    @Override
    public String getName() {
        return "whitelist";
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 3;
    }

    @Override
    public String getUsage(CommandSender sender) {
        return "commands.whitelist.usage";
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws CommandException {
        if (args.length < 1) {
            throw new CommandException3("commands.whitelist.usage");
        }
        Server server = Server.getInstance();
        ParticleManager players = server.getPlayerList();
        if (args[0].equals("on")) {
            players.getWhitelist().setEnabled(true);
            notifyOperators(sender, this, "commands.whitelist.enabled");
        } else if (args[0].equals("off")) {
            players.getWhitelist().setEnabled(false);
            notifyOperators(sender, this, "commands.whitelist.disabled");
        } else if (args[0].equals("list")) {
            String[] names = players.getWhitelistNames();
            sender.sendMessage(new ChatMessage2("commands.whitelist.list", Integer.valueOf(names.length), Integer.valueOf(server.getPlayerNames().length)));
            sender.sendMessage(new ChatComponentText(joinNicely(names)));
        } else if (args[0].equals("add") || args[0].equals("remove")) {
            if (args.length < 2) {
                throw new CommandException3("commands.whitelist." + args[0] + ".usage");
            }
            boolean add = args[0].equals("add");
            GameProfile profile = add ? server.getProfileCache().getGameProfileForUsername(args[1]) : players.getWhitelist().getProfileByName(args[1]);
            if (profile == null) {
                throw new CommandException("commands.whitelist." + args[0] + ".failed", args[1]);
            }
            if (add) {
                players.addWhitelist(profile);
            } else {
                players.removeWhitelist(profile);
            }
            notifyOperators(sender, this, "commands.whitelist." + args[0] + ".success", args[1]);
        } else if (args[0].equals("reload")) {
            try {
                players.getWhitelist().load();
            } catch (IOException e) {
                throw new CommandException("commands.whitelist.reloaded", e.getMessage());
            }
            notifyOperators(sender, this, "commands.whitelist.reloaded");
        } else {
            throw new CommandException3("commands.whitelist.usage");
        }
    }

    @Override
    public List getTabCompletions(CommandSender sender, String[] args, BlockPos3 pos) {
        if (args.length == 1) {
            return getMatchingOptions(args, new String[] {"on", "off", "list", "add", "remove", "reload"});
        }
        if (args.length == 2 && args[0].equals("remove")) {
            return getMatchingOptions(args, Server.getInstance().getPlayerList().getWhitelistNames());
        }
        if (args.length == 2 && args[0].equals("add")) {
            return getMatchingOptions(args, Server.getInstance().getProfileCache().getAllNames());
        }
        return null;
    }
}
