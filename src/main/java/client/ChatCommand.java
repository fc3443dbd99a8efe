package client;

/** A mod command, its name given empty as the first commit hides its own: sets the character that starts a mod command in chat (CommandRegistry.prefix). */
public class ChatCommand extends Command {
    public ChatCommand() {
        super("");
    }

    @Override
    public void execute(String input, String[] args) {
        try {
            // Only the first character of the first argument is used. A missing or empty argument
            // throws, and the usage is printed instead.
            CommandRegistry.prefix = args[0].charAt(0);
            FontRenderer.print("Command prefix: " + CommandRegistry.prefix);
        } catch (Exception e) {
            FontRenderer.print("Usage: " + getUsage());
        }
    }

    @Override
    public String getUsage() {
        return "";
    }
}
