package client;

/** A mod command, its name given empty as the first commit hides its own: leaves whatever screen is open for the title screen (client/Background), the game going on. */
public class BackgroundTask extends Command {
    public BackgroundTask() {
        super("");
    }

    @Override
    public void execute(String input, String[] args) {
        // A fresh title screen every time; it keeps nothing of the screen it replaces.
        Minecraft2.getInstance().displayGuiScreen(new Background());
    }

    @Override
    public String getUsage() {
        return "";
    }
}
