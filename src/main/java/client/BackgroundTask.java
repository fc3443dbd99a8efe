package client;

/** {@code menu}: leaves whatever screen is open for the title screen (client/Background), the game going on. */
public class BackgroundTask extends Command {
    public BackgroundTask() {
        super("menu");
    }

    @Override
    public void execute(String input, String[] args) {
        Minecraft2.getInstance().displayGuiScreen(new Background());
    }

    @Override
    public String getUsage() {
        return "menu";
    }
}
