package game;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import chat.ChatFormat;
import client.ChatMessage2;
import client.Command2;
import client.CommandException;
import client.CommandSender;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;

/**
 * The server's commands: looks up the command by the first word typed (or one of its aliases), checks
 * the sender may use it, runs it with the other words, and tells the sender what went wrong in red.
 * It also carries the commands' feedback to the sender. The server's commands are filed by its subclass
 * client.ActionRegistry.
 */
public class CommandResultSink implements CommandOutput {
   private static final Logger LOGGER = LogManager.getLogger();
   private final Map<String, Command2> commandMap = Maps.newHashMap();
   private final Set<Command2> commandSet = Sets.newHashSet();

   /** The same as executeCommand, under the name the command blocks call. */
   public int execute(CommandSender sender, String rawCommand) {
      return this.executeCommand(sender, rawCommand);
   }

   /**
    * Runs the typed line (a leading "/" is dropped) for the sender and gives how many times the command
    * ran (0 when it failed or is unknown).
    */
   public int executeCommand(CommandSender sender, String rawCommand) {
      rawCommand = rawCommand.trim();
      if (rawCommand.startsWith("/")) {
         rawCommand = rawCommand.substring(1);
      }
      // Splits on single spaces, so doubled spaces give empty arguments. An empty line gives the
      // name "", which no alias can take.
      String[] words = rawCommand.split(" ");
      String name = words[0];
      String[] args = Arrays.copyOfRange(words, 1, words.length);
      Command2 command = this.commandMap.get(name);
      if (command == null) {
         this.sendError(sender, new CommandNotFoundException());
         return 0;
      }
      if (!command.canUse(sender)) {
         this.sendError(sender, new CommandException2());
         return 0;
      }
      try {
         command.execute(sender, args);
         return 1;
      } catch (CommandException3 usage) {
         this.sendError(sender, new CommandException3(command.getUsage(sender), usage.getArgs()));
      } catch (CommandException exception) {
         this.sendError(sender, exception);
      } catch (Throwable throwable) {
         this.sendError(sender, new CommandException(throwable.toString(), new Object[0]));
         LOGGER.warn(rawCommand, throwable);
      }
      return 0;
   }

   private void sendError(CommandSender sender, CommandException exception) {
      ChatMessage2 message = new ChatMessage2(exception.getMessage(), exception.getArgs());
      message.getStyle().setColor(ChatFormat.RED);
      sender.sendMessage(message);
   }

   /** Adds the command under its name and its aliases (an alias does not take a name another command holds). */
   public Command2 registerCommand(Command2 command) {
      // The name always overwrites an earlier entry, even one held as another command's alias.
      this.commandMap.put(command.getName(), command);
      this.commandSet.add(command);
      List aliases = command.getAliases();
      if (aliases != null) {
         for (Object alias : aliases) {
            Command2 other = this.commandMap.get(alias);
            // An alias may replace another command's alias, but never another command's own name.
            // Empty aliases are skipped.
            if (!((String) alias).isEmpty() && (other == null || !other.getName().equals(alias))) {
               this.commandMap.put((String) alias, command);
            }
         }
      }
      return command;
   }

   /** The command names that start with the first word, or what the command offers for its last argument. */
   public List<String> getTabCompletionOptions(CommandSender sender, String input, BlockPos3 pos) {
      // Limit -1 keeps a trailing empty word, so "tp " completes the first argument rather than
      // the name.
      String[] words = input.split(" ", -1);
      String name = words[0];
      if (words.length == 1) {
         List<String> list = Lists.newArrayList();
         for (Map.Entry<String, Command2> entry : this.commandMap.entrySet()) {
            if (CommandBase.startsWithIgnoreCase(name, entry.getKey()) && entry.getValue().canUse(sender)) {
               list.add(entry.getKey());
            }
         }
         return list;
      }
      Command2 command = this.commandMap.get(name);
      if (command != null && command.canUse(sender)) {
         return command.tabComplete(sender, Arrays.copyOfRange(words, 1, words.length), pos);
      }
      // Null when the command is unknown or the sender may not use it.
      return null;
   }

   /** The commands the sender may use. */
   public List<Command2> getPossibleCommands(CommandSender sender) {
      List<Command2> list = Lists.newArrayList();
      // commandSet holds each command once, however many aliases map to it.
      for (Command2 command : this.commandSet) {
         if (command.canUse(sender)) {
            list.add(command);
         }
      }
      return list;
   }

   public Map<String, Command2> getCommands() {
      return this.commandMap;
   }

   /** A command's feedback goes to the sender, unless flag 1 asks for silence. */
   @Override
   public void sendFeedback(CommandSender sender, Command2 command, int flags, String message, Object[] args) {
      // Only bit 1 of flags is looked at here.
      if ((flags & 1) != 1) {
         sender.sendMessage(new ChatMessage2(message, args));
      }
   }
}
