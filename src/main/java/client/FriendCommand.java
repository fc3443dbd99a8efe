package client;

/** {@code friends}: lists the names in the friend list (the friend toggle command adds and removes them). */
public class FriendCommand extends Command {
    public FriendCommand() {
        super("friends");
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
        return "friends";
    }
}
