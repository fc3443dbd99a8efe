package client;

import java.util.List;
import game.BlockPos3;

public interface Command2 extends Comparable
{
    
    /**
     * Return the command's name.
     *
     * @return name of the command
     */
    String getName();

    /**
     * Get the usage string for a sender.
     *
     * @param sender The command sender that is getting this string
     * @return Correct command usage
     */
    String getUsage(CommandSender sender);

    /**
     * Get a list of aliases for this command.
     *
     * @return the aliases
     */
    List getAliases();

    /**
     * Execute the command.
     *
     * @param sender The sender of the command
     * @param args The arguments for the command
     */
    void execute(CommandSender sender, String args[]) throws CommandException;

    /**
     * Return whether a sender may use this command.
     *
     * @param sender The sender that is requesting permission
     * @return true if the sender is allowed to use the command
     */
    boolean canUse(CommandSender sender);

    /**
     * Return a list of options for tab completion.
     *
     * @param sender The sender that is tab completing
     * @param args The arguments to the command
     * @param pos The position used for completion
     * @return list of tab completion results
     */
    List tabComplete(CommandSender sender, String args[], BlockPos3 pos);

    /**
     * Returns true if the given parameter index is for a list of usernames.
     *
     * @param args array of arguments passed to the command
     * @param index the parameter index
     */
    boolean isUsernameIndex(String args[], int index);
}
