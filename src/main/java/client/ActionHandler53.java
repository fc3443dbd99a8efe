/*
 * With Config.mode at 0, this permission-level-3 command prints the count and the joined keys of
 * the banned-IP list when the first argument matches texts[2], and of the banned-player list
 * otherwise. canUse gates the command on the enabled state of those two lists before deferring to
 * the base check. Tab completion offers texts[5] and texts[2] for the first argument. All
 * user-facing strings come from the texts table.
 */
package client;

import java.util.List;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;

import game.Server;
public class ActionHandler53 extends CommandBase
{
        /**
         * Six slots indexed 0 to 5 by the methods below; the static block fills every slot before
         * any method can read it.
         */
        private static final String[] texts;
        
        static {
        	String[] localTexts = new String[6];
        	for (int index = 0; index < localTexts.length; index++) {
        		localTexts[index] = "".intern();
        	}
        	texts = localTexts;
        }
        
        @Override
        public String getName()
        {
             return texts[4];
        }

        @Override
        public int getRequiredPermissionLevel()
        {
            return 3;
        }

        @Override
        public boolean canUse(CommandSender iCommandSender)
        {
             // With mode 0 the result is false when neither the banned-IP nor the banned-player
             // list is enabled, otherwise whatever super.canUse returns; with any other mode it is
             // just the banned-IP list's enabled state.
             int flag = Config.mode;
             boolean enabled = Server.getServer().getConfigurationManager().getBannedIPs().isEnabled();
             
             if (flag == 0) {
            	  if (!enabled) {
            		  enabled = Server.getServer().getConfigurationManager().getBannedPlayers().isEnabled();
            		  if (!enabled) {
            			  return false;
            		  }
            	  }
            	  enabled = super.canUse(iCommandSender);
             }
             return enabled;
        }

        @Override
        public String getUsage(CommandSender lp)
        {
        	return texts[0];
        	}

        @Override
        public void execute(CommandSender iCommandSender, String[] args)
        {
        	int flag = Config.mode;
        	int length = args.length;
        	if (flag == 0) {
        		// Short-circuit evaluation keeps args[0] from being read on an empty array, e.g.
        		// args {} gives 0 and falls through to the banned-player output.
        		length = length >= 1 && args[0].equalsIgnoreCase(texts[2]) ? 1 : 0;
        	}
        	if (length != 0) {
        		// The count is passed as the single format argument of the texts[1] message,
        		// followed by a second message with all keys joined.
        		iCommandSender.addChatMessage(new ChatMessage2(texts[1], new Object[] { Integer.valueOf(Server.getServer().getConfigurationManager().getBannedIPs().getKeys().length) }));
        		iCommandSender.addChatMessage(new ChatComponentText(joinNiceString(Server.getServer().getConfigurationManager().getBannedIPs().getKeys())));
        		// Returning here in mode 0 keeps the IP report from also printing the player list.
        		if (flag == 0) {
        			return;
        			}
        		}
        
        	iCommandSender.addChatMessage(new ChatMessage2(texts[3], new Object[] { Integer.valueOf(Server.getServer().getConfigurationManager().getBannedPlayers().getKeys().length) }));
        	iCommandSender.addChatMessage(new ChatComponentText(joinNiceString(Server.getServer().getConfigurationManager().getBannedPlayers().getKeys())));
        }
        
        @Override
        public List getTabCompletions(CommandSender iCommandSender, String[] args, BlockPos3 blockPos)
        {
             int flag = Config.mode;
             
             // In mode 0, completions are offered only while the first argument is being typed.
             if (flag == 0 && args.length != 1) {  return null;
            	  }
             return getListOfStringsMatchingLastWord(args, new String[] { texts[5], texts[2] });
        }
}
