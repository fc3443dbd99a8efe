package client;

/** A mod command, its name given empty as the first commit hides its own: moves the local player straight up (or down, for a negative count). */
public class VClipCommand extends Command {
    public VClipCommand() {
        super("");
    }

    @Override
    public void execute(String input, String[] args) {
        try {
            // A missing or non-numeric argument throws, and the usage text is printed instead.
            double distance = Double.parseDouble(args[0]);
            PlayerState player = Minecraft2.getInstance().player;
            // Only y changes; x and z stay where they are.
            player.setPosition(player.posX, player.posY + distance, player.posZ);
            FontRenderer.print("Moved " + distance + " blocks up.");
        } catch (Exception e) {
            FontRenderer.print("Usage: " + getUsage());
        }
    }

    @Override
    public String getUsage() {
        return "";
    }
}
