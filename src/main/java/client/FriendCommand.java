package client;

/** A mod command, its name given empty as the first commit hides its own: lists the names in the friend list (the friend toggle command adds and removes them). */
public class FriendCommand extends Command {
    public FriendCommand() {
        super("");
    }

    @Override
    public void execute(String input, String[] args) {
        if (FriendRegistry.friends.isEmpty()) {
            FontRenderer.print("No friends.");
            return;
        }

        for (Object friend : FriendRegistry.friends) {
            FontRenderer.print(String.valueOf(friend));
        }
    }

    @Override
    public String getUsage() {
        return "";
    }
}
